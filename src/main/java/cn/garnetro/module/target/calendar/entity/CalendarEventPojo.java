/*
 * Holds a row built by SystemCalendarController.queryCalendarEvents; the constructor sets every
 * field, and since there are no setters the getters only read them afterwards.
 */
package cn.garnetro.module.target.calendar.entity;

/**
 * One event read from the phone's calendar: its id, title and start time in seconds.
 */
public class CalendarEventPojo {
    private String id;
    private String title;
    private long startTime;

    public CalendarEventPojo(String id, String title, long startTime) {
        this.id = id;
        this.title = title;
        this.startTime = startTime;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }
}
