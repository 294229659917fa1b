/*
 * Formats the current moment with SimpleDateFormat, making a new formatter on each call through
 * now, so callers on different threads never share one. The public methods only choose the
 * pattern. Locale.CHINA fixes the symbols and digits, while the time zone is the device default.
 */
package cn.garnetro.library.mvvmbase.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date and time as text, in the phone's time zone.
 */
public class TimeUtils {

    public enum FormatType {
        /**
         * HH is the 24-hour clock, so half past two in the afternoon reads 14:30.
         */
        HOUR_TO_MINUTE("HH:mm");

        private final String pattern;

        FormatType(String pattern) {
            this.pattern = pattern;
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return getCurrentDate(false);
    }

    /**
     * "yyyy-MM-dd", with " HH:mm:ss" after it when withTime is set.
     */
    public static String getCurrentDate(boolean withTime) {
        return now(withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
    }

    /**
     * "yyyy".
     */
    public static String getCurrentYear() {
        return now("yyyy");
    }

    public static String getCurrentTime(FormatType type) {
        return now(type.pattern);
    }
}
