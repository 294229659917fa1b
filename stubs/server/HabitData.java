// Stand-in for the app's backend: one user's habits, situations and moods, and the packed actions on them.
package server;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Replies are the decoded JSON the callers parse: BaseEntity {result, msg, data:[...]},
 * BaseTargetEntity {result, msg, data:{...}, donetype, url, bigurl}, or flat objects.
 * Success is result "suc", any fault result "fail" with the message to show.
 */
final class HabitData {
    /** Clock and mood ids, unique over every user. */
    private static int seq = 100;

    private final Map<String, Clock> clocks = new LinkedHashMap<>();
    /** {id, name} in the user's order; "7" is the default one and can't be deleted. */
    private final List<String[]> situations = new ArrayList<>();
    private final List<Mood> moods = new ArrayList<>();
    private int situationSeq = 8;

    private static final class Mood {
        String id, clockId, text, address;
        LocalDate date;
        LocalTime time;
        List<String> urls = new ArrayList<>();

        /** time: "HH:mm" for a mood of today, "yyyy/MM/dd" for an older one (the time axis shows either). */
        Map<String, Object> json(LocalDate today) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("desc", text);
            m.put("address", address);
            m.put("time", date.equals(today) ? DateTimeFormatter.ofPattern("HH:mm").format(time)
                    : DateTimeFormatter.ofPattern("yyyy/MM/dd").format(date));
            m.put("urls", urls);
            return m;
        }
    }

    HabitData() {
        String[] names = {"起床", "早上", "上午", "中午", "下午", "晚上", "随时"};
        for (int i = 0; i < names.length; i++) {
            situations.add(new String[]{String.valueOf(i + 1), names[i]});
        }
    }

    static Map<String, Object> result(boolean ok, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", ok ? "suc" : "fail");
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> data(Object data) {
        Map<String, Object> m = result(true, "");
        m.put("data", data);
        return m;
    }

    private static String arg(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    /** The reply to a packed action, or null for a type this class doesn't serve. */
    Map<String, Object> act(String type, Map<String, String> p, LocalDate today, String base) {
        Clock clock = clocks.get(arg(p, "clockid"));
        switch (type) {
            case "getsystemclock":
                String page = arg(p, "page");
                return page.equals("shouye") || page.equals("xiguanku") ? data(HabitLibrary.page(page, base))
                        : result(false, "页面不存在");
            case "addsystemclock3":
                return addSystemClocks(arg(p, "data"), today, base);
            case "addclock":
                return saveClock(null, p, base);
            case "updateclock":
                return clock == null ? result(false, "习惯不存在") : saveClock(clock, p, base);
            case "deleteclock":
                if (clock == null) {
                    return result(false, "习惯不存在");
                }
                clocks.remove(clock.id);
                moods.removeIf(mood -> mood.clockId.equals(clock.id));
                return result(true, "删除成功");
            case "getclockcount":
                Map<String, Object> count = result(true, "");
                count.put("count", String.valueOf(clocks.size()));
                return count;
            case "getclocklist":
                List<Object> ongoing = new ArrayList<>(), ended = new ArrayList<>();
                for (Clock c : clocks.values()) {
                    boolean over = c.endDate() != null && c.endDate().isBefore(today);
                    (over ? ended : ongoing).add(c.punchEntity(today, today, moodOn(c, today, today)));
                }
                Map<String, Object> list = result(true, "");
                list.put("data_ing", ongoing);
                list.put("data_end", ended);
                return list;
            case "getclocksbydate":
                LocalDate date = HabitServer.parseDate(arg(p, "currentdate"));
                return date == null ? result(false, "日期格式错误") : data(byDate(date, today));
            case "getclockdetail":
                String[] ym = arg(p, "month").split("-");
                if (clock == null || ym.length < 2 || HabitServer.parseDate(ym[0] + "-" + ym[1] + "-1") == null) {
                    return result(false, clock == null ? "习惯不存在" : "月份格式错误");
                }
                return detail(clock, YearMonth.of(Integer.parseInt(ym[0]), Integer.parseInt(ym[1])), today, "", "");
            case "clock":
                return punch(clock, HabitServer.parseDate(arg(p, "date")), today);
            case "cancleclock":
                LocalDate day = HabitServer.parseDate(arg(p, "date"));
                if (clock == null || day == null || !clock.punched.remove(day)) {
                    return result(false, clock == null ? "习惯不存在" : "该日期未打卡");
                }
                return result(true, "已取消打卡");
            case "getsituation":
                List<Object> all = new ArrayList<>();
                for (String[] s : situations) {
                    all.add(situation(s));
                }
                return data(all);
            case "addsituation":
                return addSituation(arg(p, "situation"));
            case "delsituation":
                return deleteSituation(arg(p, "id"));
            case "updatesort":
                return sortSituations(arg(p, "sort"));
            case "addclockmood":
                return addMood(clock, p, today);
            case "getmoodlist":
                if (clock == null) {
                    return result(false, "习惯不存在");
                }
                List<Object> rows = new ArrayList<>();
                for (Mood mood : moods) {
                    if (mood.clockId.equals(clock.id)) {
                        rows.add(0, mood.json(today));
                    }
                }
                return data(rows);
            case "deleteclockmood":
                return deleteMoods(arg(p, "moodid"));
            default:
                return null;
        }
    }

    /** data = "groupId|itemId,...": one daily habit per library item, from today on. */
    private Map<String, Object> addSystemClocks(String data, LocalDate today, String base) {
        List<String[]> picked = new ArrayList<>();
        for (String pair : data.split(",")) {
            String[] ids = pair.trim().split("\\|");
            String[] item = ids.length == 2 ? HabitLibrary.item(ids[0], ids[1]) : null;
            if (item == null) {
                return result(false, "习惯不存在：" + pair);
            }
            picked.add(item);
        }
        for (String[] item : picked) {
            Clock c = new Clock(String.valueOf(++seq));
            c.name = item[1];
            c.desc = item[2];
            c.situation = item[3];
            c.start = today.toString();
            c.end = c.typeValue = c.remind = c.music = c.timestamp = "";
            c.type = "1";
            c.url = base + "img/icon/" + item[0] + ".png";
            c.color = HabitLibrary.COLORS[clocks.size() % HabitLibrary.COLORS.length];
            clocks.put(c.id, c);
        }
        return result(true, "添加成功");
    }

    private Map<String, Object> saveClock(Clock clock, Map<String, String> p, String base) {
        boolean add = clock == null;
        String name = arg(p, "name"), situation = arg(p, "situation");
        String fault = name.isEmpty() ? "请输入标题"
                : Clock.check(HabitServer.parseDate(arg(p, "starttime")), arg(p, "endtime"), arg(p, "clocktype"), arg(p, "clocktypevalue"));
        if (fault == null && situationAt(situation) < 0) {
            fault = "情境不存在";
        }
        if (fault != null) {
            return result(false, fault);
        }
        if (add) {
            clock = new Clock(String.valueOf(++seq));
            clock.color = HabitLibrary.COLORS[clocks.size() % HabitLibrary.COLORS.length];
            clocks.put(clock.id, clock);
        }
        clock.name = name;
        clock.desc = arg(p, "desc");
        clock.situation = situation;
        clock.start = HabitServer.parseDate(arg(p, "starttime")).toString();
        clock.end = arg(p, "endtime").isEmpty() ? "" : HabitServer.parseDate(arg(p, "endtime")).toString();
        clock.type = arg(p, "clocktype");
        clock.typeValue = arg(p, "clocktypevalue");
        clock.remind = arg(p, "remindtime");
        clock.music = arg(p, "music");
        clock.timestamp = arg(p, "timestamp");
        clock.url = base + "img/icon/" + HabitLibrary.groupOf(name) + ".png";
        return result(true, add ? "添加成功" : "修改成功");
    }

    /** The punch page for date: groups by situation, in the user's order, of the habits due or punched that day. */
    private List<Object> byDate(LocalDate date, LocalDate today) {
        List<Object> groups = new ArrayList<>();
        for (String[] s : situations) {
            List<Object> list = new ArrayList<>();
            for (Clock c : clocks.values()) {
                if (c.situation.equals(s[0]) && (c.due(date) || c.punched.contains(date))) {
                    list.add(c.punchEntity(date, today, moodOn(c, date, today)));
                }
            }
            if (!list.isEmpty()) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("id", s[0]);
                group.put("title", s[1]);
                group.put("list", list);
                groups.add(group);
            }
        }
        return groups;
    }

    private Map<String, Object> moodOn(Clock clock, LocalDate date, LocalDate today) {
        Map<String, Object> found = null;
        for (Mood mood : moods) {
            found = mood.clockId.equals(clock.id) && mood.date.equals(date) ? mood.json(today) : found;
        }
        return found;
    }

    private Map<String, Object> detail(Clock clock, YearMonth month, LocalDate today, String msg, String doneType) {
        int moodCount = 0;
        for (Mood mood : moods) {
            moodCount += mood.clockId.equals(clock.id) ? 1 : 0;
        }
        int at = situationAt(clock.situation);
        Map<String, Object> m = result(true, msg);
        m.put("data", clock.detail(month, today, moodCount, at < 0 ? "" : situations.get(at)[1]));
        m.put("donetype", doneType);
        return m;
    }

    private Map<String, Object> punch(Clock clock, LocalDate date, LocalDate today) {
        if (clock == null || date == null) {
            return result(false, clock == null ? "习惯不存在" : "日期格式错误");
        }
        String refused = clock.refusePunch(date, today);
        if (refused != null) {
            return result(false, refused);
        }
        clock.punched.add(date);
        return detail(clock, YearMonth.from(date), today, "打卡成功", clock.doneType(date));
    }

    private int situationAt(String id) {
        for (int i = 0; i < situations.size(); i++) {
            if (situations.get(i)[0].equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private Map<String, Object> situation(String[] s) {
        int count = 0;
        for (Clock c : clocks.values()) {
            count += c.situation.equals(s[0]) ? 1 : 0;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s[0]);
        m.put("name", s[1]);
        m.put("count", count);
        return m;
    }

    private Map<String, Object> addSituation(String name) {
        if (name.isEmpty()) {
            return result(false, "请输入情境名称");
        }
        for (String[] s : situations) {
            if (s[1].equals(name)) {
                return result(false, "情境已存在");
            }
        }
        String[] s = {String.valueOf(situationSeq++), name};
        situations.add(s);
        Map<String, Object> m = result(true, "添加成功");
        m.putAll(situation(s));
        return m;
    }

    /** Its habits move to the default situation "7". */
    private Map<String, Object> deleteSituation(String id) {
        int at = situationAt(id);
        if (at < 0 || id.equals("7")) {
            return result(false, at < 0 ? "情境不存在" : "默认情境不能删除");
        }
        situations.remove(at);
        for (Clock c : clocks.values()) {
            c.situation = c.situation.equals(id) ? "7" : c.situation;
        }
        return result(true, "删除成功");
    }

    /** sort = "3,7,1": these first, in that order; the ones not named keep their order after them. */
    private Map<String, Object> sortSituations(String sort) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : sort.split(",")) {
            if (!id.trim().isEmpty() && (situationAt(id.trim()) < 0 || !ids.add(id.trim()))) {
                return result(false, "情境不存在：" + id);
            }
        }
        List<String[]> sorted = new ArrayList<>();
        for (String id : ids) {
            sorted.add(situations.get(situationAt(id)));
        }
        for (String[] s : situations) {
            if (!ids.contains(s[0])) {
                sorted.add(s);
            }
        }
        situations.clear();
        situations.addAll(sorted);
        return result(true, "排序成功");
    }

    private Map<String, Object> addMood(Clock clock, Map<String, String> p, LocalDate today) {
        List<String> urls = new ArrayList<>();
        for (String url : arg(p, "imgurls").split(",")) {
            if (!url.trim().isEmpty()) {
                urls.add(url.trim());
            }
        }
        if (clock == null || (arg(p, "mood").isEmpty() && urls.isEmpty())) {
            return result(false, clock == null ? "习惯不存在" : "请输入心情内容");
        }
        Mood mood = new Mood();
        mood.id = String.valueOf(++seq);
        mood.clockId = clock.id;
        mood.date = today;
        mood.time = LocalTime.now();
        mood.text = arg(p, "mood");
        mood.address = arg(p, "address");
        mood.urls = urls;
        moods.add(mood);
        return result(true, "发布成功");
    }

    /** moodid = "5,9"; nothing is deleted when one of them is not this user's. */
    private Map<String, Object> deleteMoods(String ids) {
        List<String> wanted = new ArrayList<>(Arrays.asList(ids.split(",")));
        wanted.removeAll(Collections.singleton(""));
        List<Mood> gone = new ArrayList<>();
        for (Mood mood : moods) {
            if (wanted.contains(mood.id)) {
                gone.add(mood);
            }
        }
        if (wanted.isEmpty() || gone.size() != new LinkedHashSet<>(wanted).size()) {
            return result(false, "心情不存在");
        }
        moods.removeAll(gone);
        return result(true, "删除成功");
    }
}
