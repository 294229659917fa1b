/*
 * Gson fills these fields from a reply by name. Which fields are set depends on the reply, and the
 * others stay null; T is the element type of data.
 */
package cn.garnetro.library.mvvmbase.net.pojo;

import java.util.List;

/**
 * A reply: the packed envelope {"d": ...} or {"rows": [{"d": ...}]}, and the decoded result
 * {"result": "suc"|..., "msg": ..., "data": [...]}.
 */
public class BaseEntity<T> {

    private String result;
    private String msg;
    private List<T> data;
    private String d;
    /**
     * Each row is itself an envelope, so a row can carry its own d.
     */
    private List<BaseEntity<T>> rows;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }

    public String getD() {
        return d;
    }

    public List<BaseEntity<T>> getRows() {
        return rows;
    }
}
