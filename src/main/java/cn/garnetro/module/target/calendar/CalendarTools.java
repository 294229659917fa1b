/*
 * Converts between timestamps, date text and recurrence rule strings. Parsing methods return
 * seconds and give 0 on bad input. formatDateTime takes milliseconds. buildRRule and
 * parseFrequency share the codes 1 to 5, so a rule built for one of them maps back to the same
 * code. Codes 7 and 8 build rules that parseFrequency reads back as 2 and 4, because they begin
 * with "FREQ=WEEKLY;" and "FREQ=MONTHLY;". All formatters are shared static instances in the
 * default zone, except the one used for UNTIL.
 */
package cn.garnetro.module.target.calendar;

import android.text.TextUtils;

import cn.garnetro.library.mvvmbase.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CalendarTools {

    private static String TAG = "CalendarTools";
    private static SimpleDateFormat DATE_TIME_SECONDS_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat DATE_TIME_MINUTES_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat UNTIL_FORMAT = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");

    static {
        // The format appends a literal Z, so it is fixed to UTC here to make the written time
        // match that suffix.
        UNTIL_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    // Duration between two millisecond timestamps in the form "P<seconds>S"
    public static String buildDuration(long startMillis, long endMillis) {
        // Integer division truncates. For example, 0 and 90,500 ms give "P90S". parseDuration
        // reads this back as 90.
        return "P" + (int) ((endMillis - startMillis) / 1000L) + "S";
    }

    public static String formatDateTime(long dtStart) {
        return DATE_TIME_SECONDS_FORMAT.format(new Date(dtStart));
    }

    public static long parseDateTimeMinutes(String text) {
        try {
            // The text is read in the default time zone. Because 0 is returned on failure, a bad
            // string cannot be told apart from the epoch.
            return DATE_TIME_MINUTES_FORMAT.parse(text).getTime() / 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public static long parseDateTimeSeconds(String text) {
        try {
            return DATE_TIME_SECONDS_FORMAT.parse(text).getTime() / 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    // Maps an rrule to its frequency type; 0 for none, 6 for any other rule
    public static int parseFrequency(String rrule) {
        if (TextUtils.isEmpty(rrule)) {
            return 0;
        }
        String upperRule = rrule.toUpperCase();
        if (upperRule.startsWith("FREQ=DAILY;")) {
            return 1;
        }
        // This must stay before the plain weekly check, because that prefix also matches here and
        // would return 2.
        if (upperRule.startsWith("FREQ=WEEKLY;INTERVAL=2;")) {
            return 3;
        }
        if (upperRule.startsWith("FREQ=WEEKLY;")) {
            return 2;
        }
        if (upperRule.startsWith("FREQ=MONTHLY;")) {
            return 4;
        }
        if (upperRule.startsWith("FREQ=YEARLY;")) {
            return 5;
        }
        return 6;
    }

    public static long getStartOfDaySeconds(Calendar calendar) {
        long time = calendar.getTime().getTime();
        String timeZoneId = calendar.getTimeZone().getID();
        // An empty zone id falls back to GMT+8.
        if (TextUtils.isEmpty(timeZoneId)) {
            timeZoneId = "GMT+8";
        }

        TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
        // The time is floored to 00:00 of its day in the zone's raw offset. With GMT+8
        // (28,800,000 ms) this is 16:00 UTC of the previous UTC day. Daylight saving is ignored.
        return (time - (time + (long) timeZone.getRawOffset()) % TimeUnit.DAYS.toMillis(1L)) / 1000L;
    }


    public static String buildRRule(int frequency, long untilSeconds) {
        // No day list is given, so nothing is added for codes 7 and 8.
        return buildRRule(frequency, untilSeconds, null);
    }

    public static String buildRRule(int frequency, long untilSeconds, List<Integer> days) {
        String rrule = null;
        // Codes 7 and 8 end with "BYDAY=" or "BYMONTHDAY=" and rely on the day list appended
        // below.
        switch (frequency) {
            case 1:
                rrule = "FREQ=DAILY;";
                break;
            case 2:
                rrule = "FREQ=WEEKLY;";
                break;
            case 3:
                rrule = "FREQ=WEEKLY;INTERVAL=2;";
                break;
            case 4:
                rrule = "FREQ=MONTHLY;";
                break;
            case 5:
                rrule = "FREQ=YEARLY;";
                break;
            case 7:
                rrule = "FREQ=WEEKLY;BYDAY=";
                break;
            case 8:
                rrule = "FREQ=MONTHLY;BYMONTHDAY=";
        }

        // The day list is used only with codes 7 and 8. For any other code it is ignored.
        if (days != null && frequency == 7) {
            rrule = rrule + CalendarConstantData.getByDay(days);
        } else if (days != null && frequency == 8) {
            rrule = rrule + CalendarConstantData.getByMonthDay(days);
        }
        // UNTIL is added only for a non-zero time, after the day list. That time is moved to its
        // start of day and written in UTC as "yyyyMMdd'T'HHmmss'Z'".
        if (untilSeconds != 0L) {
            // Seconds become a Calendar, which is floored to its day start and then turned back
            // into milliseconds. For a time on day D with a GMT+8 calendar, this writes 16:00 UTC
            // of D-1, as "...T160000Z".
            String until = UNTIL_FORMAT.format(new Date(getStartOfDaySeconds(toCalendar(untilSeconds)) * 1000L));
            if (!TextUtils.isEmpty(until)) {
                rrule = rrule + "UNTIL=" + until + ";";
            }
        }
        LogUtils.debug("rrule -> " + rrule);
        return rrule;

    }

    public static long parseHourMinute(String text) {
        try {
            // Only "HH:mm" is parsed, so the date is 1 January 1970 in the default zone. In a UTC
            // zone, "08:30" gives 30600.
            return TIME_FORMAT.parse(text).getTime() / 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }


    public static Calendar toCalendar(long seconds) {
        Calendar calendar = Calendar.getInstance();
        // The input is in seconds, so it is scaled to milliseconds.
        calendar.setTimeInMillis(seconds * 1000L);
        return calendar;
    }


    /**
     * The passed calendar is changed in place. It is set to 23:59:59.000, then moved back one day.
     */
    public static long getEndOfPreviousDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        // The day is stepped back only after the time fields are set, so the result is 23:59:59 of
        // the previous day.
        calendar.add(Calendar.DATE, -1);
        return calendar.getTimeInMillis() / 1000L;
    }

    public static long parseDuration(String duration) {
        if (TextUtils.isEmpty(duration)) {
            // Both empty text and text that is not a number after "P" and "S" are removed give -1.
            // For example, "P3600S" gives 3600.
            return -1;
        }
        long value = -1;
        try {
            value = Long.valueOf(duration.replace("P", "").replace("S", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
