/*
 * LitePal entity with a single text column, clockid, filled through the setter before it is saved.
 */
package cn.garnetro.module.target.model.dao;

import org.litepal.crud.LitePalSupport;

/**
 * Persisted through LitePal. One row per habit whose punch-success dialog the user switched off.
 */
public class TargetNotShowDialogDB extends LitePalSupport {
    String clockid;

    public String getClockid() {
        return clockid;
    }

    public void setClockid(String clockid) {
        this.clockid = clockid;
    }
}
