/*
 * LitePal maps this class to a table whose columns are the three package-private fields. Rows are
 * saved and queried through the methods inherited from LitePalSupport.
 */
package cn.garnetro.module.target.model.dao;

import org.litepal.crud.LitePalSupport;

/**
 * Persisted through LitePal. One row per event and reminder written to the phone's calendar,
 * keyed by the habit's reminder time stamp (milliseconds, as text).
 */
public class TargetCalendarDb extends LitePalSupport {
    /**
     * Stored as text, so lookups must compare against the same string form.
     */
    String starttime;
    /**
     * Ids of the event and its reminder as the phone's calendar returned them.
     */
    long eventid;
    long remindid;

    /**
     * No-argument constructor that LitePal uses to build instances when reading rows.
     */
    public TargetCalendarDb() {
    }

    public TargetCalendarDb(String starttime, long eventid, long remindid) {
        this.starttime = starttime;
        this.eventid = eventid;
        this.remindid = remindid;
    }

    public String getStarttime() {
        return starttime;
    }

    public long getEventid() {
        return eventid;
    }

    public long getRemindid() {
        return remindid;
    }
}
