package server;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The server's repeat rules and date marks, over the wire format (POST api, packed d). */
public class HabitServerRepeatRuleTest {
    private static final Gson GSON = new Gson();
    private final HabitServer server = new HabitServer();
    private String token;

    @Before
    public void setUp() throws Exception {
        server.start(0);
        server.setToday("2025-03-12");
        token = server.createUser("13800001111");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject call(String... keyValues) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", token);
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "api").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("d=" + URLEncoder.encode(ServerCodec.encrypt(GSON.toJson(params)), "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        String reply = GSON.fromJson(body, JsonObject.class).get("d").getAsString();
        return GSON.fromJson(ServerCodec.decrypt(reply), JsonObject.class);
    }

    private String addClock(String name, String start, String end, String type, String value) throws Exception {
        call("type", "addclock", "name", name, "desc", "", "situation", "7", "starttime", start, "endtime", end,
                "clocktype", type, "clocktypevalue", value, "remindtime", "", "music", "", "timestamp", "");
        for (JsonElement e : call("type", "getclocklist").getAsJsonArray("data_ing")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject().get("clockid").getAsString();
            }
        }
        throw new AssertionError(name);
    }

    /** Names of the habits the punch page lists for date, each with its punched flag. */
    private List<String> due(String date) throws Exception {
        List<String> names = new ArrayList<>();
        for (JsonElement group : call("type", "getclocksbydate", "currentdate", date).getAsJsonArray("data")) {
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject clock = e.getAsJsonObject();
                names.add(clock.get("name").getAsString() + clock.get("colckcurrentdate").getAsString());
            }
        }
        return names;
    }

    private static String field(JsonObject reply, String key) {
        return reply.getAsJsonObject("data").get(key).getAsString();
    }

    @Test
    public void rulesDecideTheDueDaysPunchesAndMarks() throws Exception {
        String weekly = addClock("周", "2025-03-03", "2025-03-30", "2", "周一,周三,");
        addClock("月", "2025-01-01", "", "3", "1,31");
        String twice = addClock("次", "2025-03-01", "", "4", "2");

        assertEquals(List.of("周0", "次0"), due("2025-3-10"));
        assertEquals(List.of("次0"), due("2025-03-11"));
        assertEquals(List.of("月0", "次0"), due("2025-03-01"));
        assertEquals(List.of(), due("2025-02-28"));
        assertEquals(List.of("月0"), due("2025-01-31"));

        JsonObject marks = call("type", "getclockdetail", "clockid", weekly, "month", "2025-03");
        assertEquals("2025-03-03,2025-03-05,2025-03-10", field(marks, "noclockdate"));
        assertEquals("2025-03-12", field(marks, "canclockdate"));
        assertEquals("8", field(marks, "totaldays"));
        JsonObject punched = call("type", "clock", "clockid", weekly, "date", "2025-03-12");
        assertEquals("2025-03-12", field(punched, "clockdate"));
        assertEquals("", field(punched, "canclockdate"));
        assertEquals("该日期无需打卡", call("type", "clock", "clockid", weekly, "date", "2025-03-11").get("msg").getAsString());
        assertEquals("不能提前打卡", call("type", "clock", "clockid", twice, "date", "2025-03-13").get("msg").getAsString());
        call("type", "clock", "clockid", weekly, "date", "2025-03-05");
        JsonObject detail = call("type", "getclockdetail", "clockid", weekly, "month", "2025-03");
        assertEquals("1", field(detail, "keepdays"));
        assertEquals("6", field(detail, "remaindays"));

        assertEquals("", call("type", "clock", "clockid", twice, "date", "2025-03-10").get("donetype").getAsString());
        assertEquals("1", call("type", "clock", "clockid", twice, "date", "2025-03-11").get("donetype").getAsString());
        assertEquals("本周打卡次数已完成", call("type", "clock", "clockid", twice, "date", "2025-03-12").get("msg").getAsString());
        assertEquals(List.of("周0", "次1"), due("2025-03-10"));
        assertEquals(List.of("周1"), due("2025-03-12"));
        JsonObject counted = call("type", "getclockdetail", "clockid", twice, "month", "2025-03");
        assertEquals("2025-03-10,2025-03-11", field(counted, "clockdate"));
        assertEquals("2025-03-01,2025-03-02,2025-03-03,2025-03-04,2025-03-05,2025-03-06,2025-03-07,2025-03-08,2025-03-09",
                field(counted, "canclockdate"));

        assertEquals("suc", call("type", "cancleclock", "clockid", twice, "date", "2025-03-11").get("result").getAsString());
        assertEquals(List.of("周1", "次0"), due("2025-03-12"));
    }
}
