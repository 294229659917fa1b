/*
 * Converts repeat days between the stored comma list, 0-based indices and RRULE parts.
 * toIntervalList parses the stored text, and getByDay and getByMonthDay turn indices back into
 * BYDAY and BYMONTHDAY values, each ending in ';'.
 */
package cn.garnetro.module.target.calendar;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Repeat days of a habit for the calendar's RRULE. Day indices are 0-based as the create page
 * picks them: 0 = 周一 … 6 = 周日 for weekly habits, 0 = day "1" … 27 = day "28" for monthly ones.
 */
public class CalendarConstantData {

    /**
     * Index i of WEEK_NAMES and index i of BY_DAY name the same weekday, so both arrays must keep
     * this order and length.
     */
    private static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[] BY_DAY = {"MO", "TU", "WE", "TH", "FR", "SA", "SU"};

    /** The day indices of a stored clocktypevalue ("周一,周三" or "1,5"). */
    public static List<Integer> toIntervalList(String clockTypeValue) {
        List<Integer> days = new ArrayList<>();
        if (TextUtils.isEmpty(clockTypeValue)) {
            return days;
        }
        // Each trimmed item is tested both as a week name and as a number, and a match adds its
        // index while anything else is skipped, e.g. "1, 5" gives [0, 4] and "周三,x" gives [2].
        for (String item : clockTypeValue.split(",")) {
            item = item.trim();
            for (int i = 0; i < WEEK_NAMES.length; i++) {
                if (WEEK_NAMES[i].equals(item)) {
                    days.add(i);
                }
            }
            // isDigitsOnly is true for an empty item, so the isEmpty test stops "1,,5" from
            // reaching parseInt with "".
            if (TextUtils.isDigitsOnly(item) && !item.isEmpty()) {
                days.add(Integer.parseInt(item) - 1);
            }
        }
        return days;
    }

    /** BYDAY value of weekly day indices, e.g. "MO,WE;". */
    public static String getByDay(List<Integer> days) {
        StringBuilder sb = new StringBuilder();
        for (int day : days) {
            // Indices must lie in 0..6; an empty list gives just ";".
            sb.append(sb.length() == 0 ? "" : ",").append(BY_DAY[day]);
        }
        return sb.append(';').toString();
    }

    /** BYMONTHDAY value of monthly day indices, e.g. "1,5;". */
    public static String getByMonthDay(List<Integer> days) {
        StringBuilder sb = new StringBuilder();
        for (int day : days) {
            sb.append(sb.length() == 0 ? "" : ",").append(day + 1);
        }
        return sb.append(';').toString();
    }
}
