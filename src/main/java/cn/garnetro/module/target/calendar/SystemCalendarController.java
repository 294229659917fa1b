/*
 * Stores and removes habit reminders as events of the device calendar and lists events in a time
 * window. addCalendarEvent first finds or creates a calendar through getCalendarId, inserts the
 * event and then its alert reminder, and returns both ids in an OnCalendarListener.
 * deleteCalendarEvent takes an event id kept from that result. Every method converts seconds to
 * the provider's milliseconds on the way in and back on the way out, and catches every exception,
 * so callers only see the returned status or list.
 */
package cn.garnetro.module.target.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.module.target.calendar.entity.CalendarEventPojo;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Reads and writes habit reminders in the phone's calendar (Android's CalendarContract provider).
 * Times are passed in seconds. Needs READ_CALENDAR / WRITE_CALENDAR; without them every call
 * fails quietly (empty list, status other than _SUCCESS).
 */
public class SystemCalendarController {

    /**
     * Used as the account name, calendar name, display name and owner of the local calendar that
     * getCalendarId creates.
     */
    private static final String ACCOUNT_NAME = "habit";

    /** Events starting between startSeconds and endSeconds, of calendarId or of every calendar for 0. */
    public static List<CalendarEventPojo> queryCalendarEvents(Context context, long calendarId, long startSeconds, long endSeconds) {
        List<CalendarEventPojo> events = new ArrayList<>();
        // Deleted rows are dropped, and both time bounds are inclusive and compared in
        // milliseconds, e.g. startSeconds 1700000000 becomes "1700000000000".
        String selection = Events.DELETED + " = 0 AND " + Events.DTSTART + " >= ? AND " + Events.DTSTART + " <= ?";
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(startSeconds * 1000L));
        args.add(String.valueOf(endSeconds * 1000L));
        // A calendarId of 0 or below adds no calendar filter, so events of every calendar are
        // returned.
        if (calendarId > 0) {
            selection += " AND " + Events.CALENDAR_ID + " = ?";
            args.add(String.valueOf(calendarId));
        }
        try {
            // Rows come sorted by DTSTART ascending, and the projection order fixes the column
            // indices 0..2 read below.
            Cursor cursor = context.getContentResolver().query(Events.CONTENT_URI,
                    new String[]{Events._ID, Events.TITLE, Events.DTSTART}, selection, args.toArray(new String[0]), Events.DTSTART);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Integer division turns the start back into seconds and drops any leftover
                    // milliseconds.
                    events.add(new CalendarEventPojo(cursor.getString(0), cursor.getString(1), cursor.getLong(2) / 1000L));
                }
                cursor.close();
            }
        } catch (Exception e) {
            LogUtils.error("queryCalendarEvents -> " + e.getMessage());
        }
        return events;
    }

    /**
     * Adds an event with one reminder advanceMinutes before it. rruleType and days make its repeat
     * rule (CalendarTools.buildRRule; none for other types), repeating until untilSeconds (0 = no end).
     */
    public static OnCalendarListener addCalendarEvent(Context context, String title, String description, long startSeconds,
                                                      long endSeconds, int advanceMinutes, int rruleType, String note,
                                                      String location, long untilSeconds, List<Integer> days) {
        OnCalendarListener listener = new OnCalendarListener();
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentValues event = new ContentValues();
            // getCalendarId runs first and may insert a new calendar even if the event insert
            // later fails.
            event.put(Events.CALENDAR_ID, getCalendarId(resolver));
            event.put(Events.TITLE, title);
            // A null or empty note leaves the description as it is; otherwise the note is appended
            // on a new line.
            event.put(Events.DESCRIPTION, TextUtils.isEmpty(note) ? description : description + "\n" + note);
            event.put(Events.EVENT_LOCATION, location);
            event.put(Events.DTSTART, startSeconds * 1000L);
            event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            event.put(Events.HAS_ALARM, 1);
            String rrule = CalendarTools.buildRRule(rruleType, untilSeconds, days);
            // The calendar provider expects DTEND for a one-off event and DURATION in place of
            // DTEND for a repeating one, so exactly one of the two is set.
            if (TextUtils.isEmpty(rrule)) {
                event.put(Events.DTEND, endSeconds * 1000L);
            } else {
                event.put(Events.RRULE, rrule);
                event.put(Events.DURATION, CalendarTools.buildDuration(startSeconds * 1000L, endSeconds * 1000L));
            }
            // A failed insert ends in the catch below, so status stays _FAILURE and no ids are
            // recorded.
            long eventId = ContentUris.parseId(resolver.insert(Events.CONTENT_URI, event));

            // If the reminder insert fails after the event insert succeeded, the event stays in
            // the calendar while the result reports _FAILURE with no ids.
            ContentValues reminder = new ContentValues();
            reminder.put(Reminders.EVENT_ID, eventId);
            reminder.put(Reminders.MINUTES, advanceMinutes);
            reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
            long reminderId = ContentUris.parseId(resolver.insert(Reminders.CONTENT_URI, reminder));

            listener.eventIdAndReminderIds.add(new OnCalendarListener.EventIdAndReminderId(eventId, reminderId));
            listener.status = OnCalendarListener.Status._SUCCESS;
        } catch (Exception e) {
            LogUtils.error("addCalendarEvent -> " + e.getMessage());
        }
        return listener;
    }

    /** Deletes the event (and with it its reminders). */
    public static OnCalendarListener deleteCalendarEvent(Context context, String eventId) {
        OnCalendarListener listener = new OnCalendarListener();
        try {
            // A non-numeric eventId throws NumberFormatException, which is caught below and leaves
            // _FAILURE.
            Uri uri = ContentUris.withAppendedId(Events.CONTENT_URI, Long.parseLong(eventId));
            // Success needs at least one deleted row, so an id that no longer exists gives
            // _FAILURE.
            if (context.getContentResolver().delete(uri, null, null) > 0) {
                listener.status = OnCalendarListener.Status._SUCCESS;
            }
        } catch (Exception e) {
            LogUtils.error("deleteCalendarEvent -> " + e.getMessage());
        }
        return listener;
    }

    /** The first calendar of the phone; a local one is made when there is none. */
    private static long getCalendarId(ContentResolver resolver) {
        // Sorted by _ID, so the calendar with the lowest id is used whatever its account or access
        // level.
        Cursor cursor = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID}, null, null, Calendars._ID);
        if (cursor != null) {
            // The finally block closes the cursor on the early return path too.
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        ContentValues calendar = new ContentValues();
        calendar.put(Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        calendar.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(Calendars.NAME, ACCOUNT_NAME);
        calendar.put(Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        calendar.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        calendar.put(Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        calendar.put(Calendars.VISIBLE, 1);
        calendar.put(Calendars.SYNC_EVENTS, 1);
        // Only a sync adapter may create a calendar row, so the insert marks itself as one and
        // names the local account.
        Uri uri = Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        return ContentUris.parseId(resolver.insert(uri, calendar));
    }

    /** Outcome of a calendar write: its status and the ids it made. */
    public static class OnCalendarListener {
        public enum Status {
            _SUCCESS, _FAILURE
        }

        private Status status = Status._FAILURE;
        private final List<EventIdAndReminderId> eventIdAndReminderIds = new ArrayList<>();

        public Status getStatus() {
            return status;
        }

        public List<EventIdAndReminderId> getEventIdAndReminderIds() {
            return eventIdAndReminderIds;
        }

        public static class EventIdAndReminderId {
            private final long eventId;
            private final long reminderId;

            EventIdAndReminderId(long eventId, long reminderId) {
                this.eventId = eventId;
                this.reminderId = reminderId;
            }

            public long getEventId() {
                return eventId;
            }

            public long getReminderId() {
                return reminderId;
            }
        }
    }
}
