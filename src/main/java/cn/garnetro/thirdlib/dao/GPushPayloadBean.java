/*
 * Gson builds it from the payload JSON. The receiving service then sets the two local fields and
 * saves it through LitePal.
 */
package cn.garnetro.thirdlib.dao;

import org.litepal.crud.LitePalSupport;

/**
 * One received push payload (JSON keys pid, title, msg, code), stored for the user who was logged
 * in when it came ("" for nobody). isclick is "0" until its alert is tapped.
 */
public class GPushPayloadBean extends LitePalSupport {
    /**
     * Not in the payload; set from the stored login just before saving.
     */
    private String ClientUserID;
    private String isclick;
    /**
     * A primitive int, so a missing pid reads as 0.
     */
    private int pid;
    private String title;
    private String msg;
    private String code;

    public void setClientUserID(String clientUserID) {
        ClientUserID = clientUserID;
    }

    public void setIsclick(String isclick) {
        this.isclick = isclick;
    }

    public int getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
