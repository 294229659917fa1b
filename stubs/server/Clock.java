// Stand-in for the app's backend: one habit ("clock") of a user, its repeat rule and its punches.
package server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeSet;

/**
 * clocktype: 1 every day, 2 the week days named in clocktypevalue ("周一,周三"), 3 the month days
 * listed there ("1,15"), 4 a count per week, 5 a count per month (clocktypevalue holds the count).
 * Dates are yyyy-MM-dd; an empty endtime means open-ended.
 */
final class Clock {
    static final List<String> WEEK = Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日");

    final String id;
    String name, desc, situation, start, end, type, typeValue, remind, music, timestamp, url, color;
    final TreeSet<LocalDate> punched = new TreeSet<>();

    Clock(String id) {
        this.id = id;
    }

    /** Checks the rule fields as a create/update sends them; returns the message of the first fault or null. */
    static String check(LocalDate start, String end, String type, String value) {
        if (start == null) {
            return "开始时间格式错误";
        }
        if (!end.isEmpty() && (HabitServer.parseDate(end) == null || HabitServer.parseDate(end).isBefore(start))) {
            return "结束时间不能早于开始时间";
        }
        switch (type) {
            case "1":
                return null;
            case "2":
            case "3":
                int n = 0;
                for (String v : value.split(",")) {
                    if (v.trim().isEmpty()) {
                        continue;
                    }
                    int day = type.equals("2") ? WEEK.indexOf(v.trim()) + 1 : number(v);
                    if (day < 1 || day > (type.equals("2") ? 7 : 31)) {
                        return "重复周期格式错误";
                    }
                    n++;
                }
                return n == 0 ? "请选择重复打卡周期" : null;
            case "4":
            case "5":
                int count = number(value);
                return count < 1 || count > (type.equals("4") ? 7 : 31) ? "打卡次数格式错误" : null;
            default:
                return "重复类型错误";
        }
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    LocalDate startDate() {
        return HabitServer.parseDate(start);
    }

    LocalDate endDate() {
        return end.isEmpty() ? null : HabitServer.parseDate(end);
    }

    boolean inRange(LocalDate d) {
        return !d.isBefore(startDate()) && (endDate() == null || !d.isAfter(endDate()));
    }

    private boolean counted() {
        return type.equals("4") || type.equals("5");
    }

    /** The week day / month day rules (1-3); the count rules match every day. */
    private boolean ruleDay(LocalDate d) {
        if (type.equals("2") || type.equals("3")) {
            int want = type.equals("2") ? d.getDayOfWeek().getValue() : d.getDayOfMonth();
            for (String v : typeValue.split(",")) {
                if (!v.trim().isEmpty() && (type.equals("2") ? WEEK.indexOf(v.trim()) + 1 : number(v)) == want) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private LocalDate periodStart(LocalDate d) {
        return type.equals("4") ? d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) : d.withDayOfMonth(1);
    }

    private LocalDate periodEnd(LocalDate d) {
        return type.equals("4") ? periodStart(d).plusDays(6) : d.with(TemporalAdjusters.lastDayOfMonth());
    }

    /** Punches a count rule asks for in d's period: the count, or fewer where the range cuts the period. */
    private int quota(LocalDate d) {
        LocalDate from = periodStart(d).isBefore(startDate()) ? startDate() : periodStart(d);
        LocalDate to = endDate() != null && endDate().isBefore(periodEnd(d)) ? endDate() : periodEnd(d);
        return (int) Math.min(number(typeValue), Math.max(0, to.toEpochDay() - from.toEpochDay() + 1));
    }

    private int punchesIn(LocalDate d) {
        return punched.subSet(periodStart(d), true, periodEnd(d), true).size();
    }

    /** On the punch page for d: a rule day in range, for the count rules while the period is open or punched that day. */
    boolean due(LocalDate d) {
        if (!inRange(d)) {
            return false;
        }
        return counted() ? punched.contains(d) || punchesIn(d) < quota(d) : ruleDay(d);
    }

    /** Why d can't be punched today, or null when it can. */
    String refusePunch(LocalDate d, LocalDate today) {
        if (d.isAfter(today)) {
            return "不能提前打卡";
        }
        if (!inRange(d)) {
            return "不在习惯的时间范围内";
        }
        if (punched.contains(d)) {
            return "该日期已打卡";
        }
        if (!due(d)) {
            return counted() ? (type.equals("4") ? "本周打卡次数已完成" : "本月打卡次数已完成") : "该日期无需打卡";
        }
        return null;
    }

    /** After a punch on d: "1" when it fills the week's count, "2" the month's, else "". */
    String doneType(LocalDate d) {
        return counted() && punchesIn(d) >= quota(d) ? (type.equals("4") ? "1" : "2") : "";
    }

    /** Punches the rule asks for over the whole range; -1 when open-ended. */
    int planned() {
        if (endDate() == null) {
            return -1;
        }
        int n = 0;
        for (LocalDate d = startDate(); !d.isAfter(endDate()); d = d.plusDays(1)) {
            if (counted() ? d.equals(startDate()) || d.equals(periodStart(d)) : ruleDay(d)) {
                n += counted() ? quota(d) : 1;
            }
        }
        return n;
    }

    /**
     * {current, longest} run of kept days up to today. Rules 1-3: punched rule days in a row; a
     * missed rule day before today breaks the run, today itself is still open. Count rules: the
     * punches of consecutive periods whose count was reached; an ended period short of it breaks.
     */
    int[] streaks(LocalDate today) {
        int run = 0, max = 0;
        LocalDate last = endDate() != null && endDate().isBefore(today) ? endDate() : today;
        for (LocalDate d = startDate(); !d.isAfter(last); d = counted() ? periodEnd(d).plusDays(1) : d.plusDays(1)) {
            if (counted()) {
                int n = punchesIn(d);
                run += n;
                max = Math.max(max, run);
                if (periodEnd(d).isBefore(today) && n < quota(d)) {
                    run = 0;
                }
            } else if (ruleDay(d)) {
                if (punched.contains(d)) {
                    max = Math.max(max, ++run);
                } else if (d.isBefore(today)) {
                    run = 0;
                }
            }
        }
        return new int[]{run, max};
    }

    /** The TargetPunchEntity of this habit for date, with that day's newest mood (or none). */
    Map<String, Object> punchEntity(LocalDate date, LocalDate today, Object mood) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("clockid", id);
        m.put("name", name);
        m.put("url", url);
        m.put("color", color);
        m.put("clockdays", String.valueOf(punched.size()));
        m.put("keepdays", String.valueOf(streaks(today)[0]));
        m.put("totaldays", String.valueOf(planned()));
        m.put("colckcurrentdate", punched.contains(date) ? "1" : "0");
        m.put("timestamp", timestamp);
        m.put("clocktype", Integer.parseInt(type));
        m.put("clocktypevalue", typeValue);
        m.put("desc", desc);
        m.put("mood", mood);
        return m;
    }

    /**
     * The TargetDetailEntity for month: figures, rule fields, and the month's marks: clockdate
     * punched days; noclockdate missed rule days (rules 1-3) before today; canclockdate the
     * other days that can still be punched (today, and for the count rules past days of periods
     * short of their count).
     */
    Map<String, Object> detail(YearMonth month, LocalDate today, int moodCount, String situationName) {
        StringJoiner done = new StringJoiner(","), missed = new StringJoiner(","), open = new StringJoiner(",");
        for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) {
            if (punched.contains(d)) {
                done.add(d.toString());
            } else if (refusePunch(d, today) == null) {
                (counted() || d.equals(today) ? open : missed).add(d.toString());
            }
        }
        int[] runs = streaks(today);
        int planned = planned();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("moodcount", String.valueOf(moodCount));
        m.put("clockdays", String.valueOf(punched.size()));
        m.put("remaindays", planned < 0 ? "-1" : String.valueOf(Math.max(0, planned - punched.size())));
        m.put("keepdays", String.valueOf(runs[0]));
        m.put("maxclockdays", String.valueOf(runs[1]));
        m.put("name", name);
        m.put("desc", desc);
        m.put("starttime", start);
        m.put("endtime", end);
        m.put("remindtime", remind);
        m.put("clocktypevalue", typeValue);
        m.put("timestamp", timestamp);
        m.put("clocktype", type);
        m.put("clockid", id);
        m.put("totaldays", String.valueOf(planned));
        m.put("music", music);
        m.put("situation", situationName);
        m.put("situationid", situation);
        m.put("clockdate", done.toString());
        m.put("noclockdate", missed.toString());
        m.put("canclockdate", open.toString());
        m.put("url", url);
        m.put("color", color);
        return m;
    }
}
