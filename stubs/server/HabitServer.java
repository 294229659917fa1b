// Stand-in for the app's backend: an in-memory HTTP server for every action the app sends.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Wire format: every call is POST {server}api, form-urlencoded. Packed actions carry one field d =
 * Base64(AES(JSON of the parameters)) and get {"d": Base64(AES(JSON reply))}; login actions get
 * {"rows":[{"d": Base64(AES({"rows":[LoginBean]}))}]}; plain actions (getcidstart, exit_log) send
 * their fields as they are and get {"result","msg"} in clear. A packed request whose token is
 * not empty and unknown gets {"code":911,"msg":...} in clear; an empty token works on one
 * anonymous bucket. GET {server}pages/daily.html is the update JSON, GET {server}img/... the
 * uploaded images and the library's icons.
 */
public final class HabitServer {
    private static final String EXPIRED = "登录已失效，请重新登录";

    private static final class Account {
        String userid, phone, nickname, headimg, uid, unionid, openid, token;
        final HabitData data = new HabitData();
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HabitData anonymous = new HabitData();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private HttpServer http;
    private String updateVersion = "1.1";
    private LocalDate today;

    /** Starts on the loopback port (0 = any free one) and returns the port bound. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    /** Not synchronized: stopping waits for the request being handled, which holds the lock. */
    public void stop() {
        HttpServer server = http;
        if (server != null) {
            server.stop(0);
            http = null;
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        HabitServer server = new HabitServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("[server] listening at " + server.url());
    }

    // ---- hooks for tests and the start command

    /** A user with this phone number, logged in: returns its token. */
    public synchronized String createUser(String phone) {
        Account account = newAccount();
        account.phone = phone;
        account.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        return issueToken(account);
    }

    /** The parameters of every request of this type so far, oldest first. */
    public synchronized List<Map<String, String>> received(String type) {
        return new ArrayList<>(received.getOrDefault(type, Collections.emptyList()));
    }

    /** The last SMS code sent to this phone and not yet used, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The version the update page announces (default 1.1, the app's own). */
    public synchronized void setUpdateVersion(String version) {
        updateVersion = version;
    }

    /** The date the server takes for today, yyyy-MM-dd (default: the real date). */
    public synchronized void setToday(String date) {
        today = parseDate(date);
    }

    /** yyyy-M-d with or without zero padding; null when it isn't a date. */
    static LocalDate parseDate(String s) {
        String[] parts = s == null ? new String[0] : s.trim().split("-");
        try {
            return parts.length == 3 ? LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                    Integer.parseInt(parts[2])) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- HTTP

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            boolean post = exchange.getRequestMethod().equals("POST");
            byte[] icon = !post && path.startsWith("/img/icon/") && path.endsWith(".png")
                    ? HabitLibrary.icon(path.substring(10, path.length() - 4)) : null;
            if (post && path.equals("/api")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                send(exchange, 200, "application/json; charset=utf-8", api(form(body)).getBytes(StandardCharsets.UTF_8));
            } else if (!post && path.equals("/pages/daily.html")) {
                Map<String, Object> android = new LinkedHashMap<>();
                android.put("version", updateVersion);
                android.put("title", "发现新版本");
                android.put("content", "新版本 " + updateVersion + " 已发布，请更新后使用。");
                android.put("url", url() + "pages/download.html");
                send(exchange, 200, "application/json; charset=utf-8",
                        gson.toJson(Collections.singletonMap("android", android)).getBytes(StandardCharsets.UTF_8));
            } else if (!post && path.equals("/pages/download.html")) {
                send(exchange, 200, "text/html; charset=utf-8",
                        ("<html><body>" + updateVersion + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (icon != null) {
                send(exchange, 200, "image/png", icon);
            } else if (!post && path.startsWith("/img/") && images.containsKey(path.substring(5))) {
                send(exchange, 200, "image/jpeg", images.get(path.substring(5)));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            log("bad request: " + e);
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void log(String line) {
        System.out.println("[server] " + line);
    }

    // ---- actions

    private String api(Map<String, String> fields) throws Exception {
        if (!fields.containsKey("d")) {
            String type = String.valueOf(fields.get("type"));
            received.computeIfAbsent(type, k -> new ArrayList<>()).add(fields);
            log(type + " (plain)");
            boolean known = type.equals("getcidstart") || type.equals("exit_log");
            return gson.toJson(HabitData.result(known, known ? "ok" : "未知操作：" + type));
        }
        Map<String, String> p = gson.fromJson(ServerCodec.decrypt(fields.get("d")),
                new TypeToken<Map<String, String>>() {}.getType());
        String type = String.valueOf(p.get("type"));
        String token = p.get("token") == null ? "" : p.get("token");
        received.computeIfAbsent(type, k -> new ArrayList<>()).add(p);
        log(type + (token.isEmpty() ? " (anonymous)" : ""));
        // Login actions: third-party login (two names), SMS code, code login and the supplement.
        if (type.equals("VerifyThirdPartyUsers_NoMobie") || type.equals("thirdlogin") || type.equals("getsms")
                || type.equals("smslogin") || type.equals("supplement")) {
            Map<String, Object> rows = Collections.singletonMap("rows", Collections.singletonList(
                    type.equals("VerifyThirdPartyUsers_NoMobie") || type.equals("thirdlogin") ? thirdPartyLogin(p) : phoneLogin(type, p)));
            return gson.toJson(Collections.singletonMap("rows", Collections.singletonList(
                    Collections.singletonMap("d", ServerCodec.encrypt(gson.toJson(rows))))));
        }
        HabitData data = token.isEmpty() ? anonymous : byToken.containsKey(token) ? byToken.get(token).data : null;
        if (data == null) {
            Map<String, Object> expired = new LinkedHashMap<>();
            expired.put("code", 911);
            expired.put("msg", EXPIRED);
            return gson.toJson(expired);
        }
        Map<String, Object> reply = type.equals("uploadimgtoserver") ? upload(p.get("img"))
                : data.act(type, p, today == null ? LocalDate.now() : today, url());
        if (reply == null) {
            reply = HabitData.result(false, "未知操作：" + type);
        }
        return gson.toJson(Collections.singletonMap("d", ServerCodec.encrypt(gson.toJson(reply))));
    }

    /** img = Base64 of the picture; it is served back at {server}img/<id>.jpg. */
    private Map<String, Object> upload(String img) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(img == null ? "" : img);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return HabitData.result(false, "图片上传失败");
        }
        String name = (images.size() + 1) + ".jpg";
        images.put(name, bytes);
        Map<String, Object> reply = HabitData.result(true, "上传成功");
        reply.put("url", url() + "img/" + name);
        reply.put("bigurl", url() + "img/" + name);
        return reply;
    }

    /**
     * The account of unionid (or uid when there is none) is found or made from the profile sent.
     * With a phone it is logged in ("suc" and a fresh token); without one the app must supplement
     * it first ("replenish").
     */
    private Map<String, Object> thirdPartyLogin(Map<String, String> p) {
        String unionid = p.getOrDefault("unionid", ""), uid = p.getOrDefault("uid", "");
        Map<String, Object> bean = new LinkedHashMap<>();
        if (uid.isEmpty() && unionid.isEmpty()) {
            bean.put("result", "fail");
            bean.put("msg", "授权信息不完整");
            return bean;
        }
        Account account = thirdPartyAccount(uid, unionid);
        if (account == null) {
            account = newAccount();
            account.uid = uid;
            account.unionid = unionid;
            account.openid = p.getOrDefault("openid", "");
            account.nickname = p.getOrDefault("name", "");
            account.headimg = p.getOrDefault("iconurl", "");
        }
        if (account.phone == null || account.phone.isEmpty()) {
            bean.put("result", "replenish");
            bean.put("msg", "请绑定手机号");
            return bean;
        }
        return loggedIn(account);
    }

    private Account thirdPartyAccount(String uid, String unionid) {
        Account account = null;
        for (Account a : accounts) {
            if (unionid.isEmpty() ? uid.equals(a.uid) : unionid.equals(a.unionid)) {
                account = a;
            }
        }
        return account;
    }

    /**
     * getsms sends a 4-digit code (the log stands in for the SMS gateway). smslogin and supplement
     * take the phone's last code once: smslogin logs in the phone's account, made on first login;
     * supplement links the third-party ids to it (or gives their account the phone) and logs in.
     */
    private Map<String, Object> phoneLogin(String type, Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (!phone.matches("1[0-9]{10}")) {
            return HabitData.result(false, "请输入正确的手机号");
        }
        if (type.equals("getsms")) {
            String code = String.format("%04d", random.nextInt(10000));
            smsCodes.put(phone, code);
            log("SMS to " + phone + ": " + code);
            return HabitData.result(true, "验证码已发送");
        }
        if (!p.getOrDefault("code", "").equals(smsCodes.get(phone))) {
            return HabitData.result(false, "验证码错误，请重新输入");
        }
        String uid = p.getOrDefault("uid", ""), unionid = p.getOrDefault("unionid", "");
        if (type.equals("supplement") && uid.isEmpty() && unionid.isEmpty()) {
            return HabitData.result(false, "授权信息不完整");
        }
        smsCodes.remove(phone);
        Account account = null;
        for (Account a : accounts) {
            if (phone.equals(a.phone)) {
                account = a;
            }
        }
        if (type.equals("supplement")) {
            Account third = thirdPartyAccount(uid, unionid);
            if (account == null) {
                account = third;
            } else if (third != null && third != account) {
                third.uid = third.unionid = null;
            }
        }
        if (account == null) {
            account = newAccount();
            account.nickname = type.equals("supplement") ? p.getOrDefault("name", "") : "用户" + phone.substring(7);
        }
        if (type.equals("supplement")) {
            account.uid = uid;
            account.unionid = unionid;
            account.openid = p.getOrDefault("openid", "");
            if (account.headimg == null) {
                account.headimg = p.getOrDefault("iconurl", "");
            }
        }
        account.phone = phone;
        return loggedIn(account);
    }

    private Map<String, Object> loggedIn(Account account) {
        Map<String, Object> bean = new LinkedHashMap<>();
        issueToken(account);
        bean.put("result", "suc");
        bean.put("msg", "登录成功");
        bean.put("token", account.token);
        bean.put("userid", account.userid);
        bean.put("phone", account.phone);
        bean.put("username", account.nickname);
        bean.put("nickname", account.nickname);
        bean.put("account", account.phone);
        bean.put("headimg", account.headimg == null ? "" : account.headimg);
        return bean;
    }

    private Account newAccount() {
        Account account = new Account();
        account.userid = String.valueOf(10001 + accounts.size());
        accounts.add(account);
        return account;
    }

    /** A new login: the account's earlier token stops working. */
    private String issueToken(Account account) {
        byToken.remove(account.token);
        account.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(account.token, account);
        return account.token;
    }
}
