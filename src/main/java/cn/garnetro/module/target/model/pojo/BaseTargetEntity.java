/*
 * Generic wrapper holding a donetype string, a message, a result string, a payload of type T and
 * two URL strings, all reached through plain getters and setters.
 */
package cn.garnetro.module.target.model.pojo;

public class BaseTargetEntity<T> {
    private String donetype;
    private String msg;
    private String result;
    private T data;
    private String bigurl;
    private String url;

    public String getBigurl() {
        return bigurl;
    }

    public T getData() {
        return data;
    }

    /**
     * A null donetype becomes "", so callers can call equals on the value without a null check.
     */
    public String getDonetype() {
        return donetype == null ? "" : donetype;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * getRuselt and setRuselt read and write the field named result.
     */
    public String getRuselt() {
        return result;
    }

    public String getUrl() {
        return url;
    }

    public void setBigurl(String bigurl) {
        this.bigurl = bigurl;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDonetype(String donetype) {
        this.donetype = donetype;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRuselt(String result) {
        this.result = result;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
