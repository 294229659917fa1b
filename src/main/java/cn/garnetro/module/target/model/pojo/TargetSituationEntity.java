/*
 * Filled by Gson and Serializable, so it can be carried in an Intent extra. id, name and count
 * have setters, while result and msg are only read from a reply.
 */
package cn.garnetro.module.target.model.pojo;

import java.io.Serializable;

/**
 * A situation (情境): id, name and count (its number of habits) under their own names. The
 * addsituation reply is this object flat, with result and msg beside the new id.
 */
public class TargetSituationEntity implements Serializable {
    private String id;
    private String name;
    /**
     * A primitive int, so a missing count reads as 0, not null.
     */
    private int count;
    private String result;
    private String msg;

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getResult() {
        return result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
