/*
 * Filled by Gson. The ongoing list is declared as ArrayList and the ended list as List, and each
 * getter returns null when its key is absent.
 */
package cn.garnetro.module.target.model.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getclocklist, not wrapped in a BaseEntity: result, msg, data_ing (ongoing habits) and
 * data_end (ended habits) under their own names.
 */
public class TargetXgEntity {
    private String result;
    private String msg;
    private ArrayList<TargetPunchEntity> data_ing;
    private List<TargetPunchEntity> data_end;

    public List<TargetPunchEntity> getData_end() {
        return data_end;
    }

    public ArrayList<TargetPunchEntity> getData_ing() {
        return data_ing;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
