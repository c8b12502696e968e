// Stand-in for the app's servers (user, common, buyer/order, deals, pay, messages, firewall captcha,
// translation token and translation, tracking query, version check), for tests and the launcher.
// One HTTP server on 127.0.0.1, every base URL of the app pointed at it; it routes by path only and
// works on its own in-memory state. Deals come from data/deals.json, carrier events from
// data/tracks.json (see loadData). Purchases are never paid: validation always refuses.
package belmevo.app.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class StandInServer {
    /** Paths served (all under one base URL). */
    public static final String USER = "/userapi", ORDER = "/orderapi", DEALS = "/dealsapi", PAY = "/payapi",
            MSG = "/msgapi", CAPTCHA = "/v5r/f/firewallcaptchahandler.ashx", TOKEN = "/rest/handlerbing.ashx",
            TRANSLATE = "/V2/Http.svc/TranslateArray", TRACK = "/rest/track/query", VERSION = "/v5/app/version";

    /** A mail the stand-in would have sent. */
    public static class Mail {
        public final String to, subject, body, code;
        Mail(String to, String subject, String body, String code) {
            this.to = to; this.subject = subject; this.body = body; this.code = code;
        }
        @Override public String toString() { return to + ": " + subject + " / " + body; }
    }

    static class Account {
        int id; String email, password, nickname, language = "en", gid; int country;
        int memberLevel; String memberExpiry = "";
        final Map<Integer, String> oauth = new LinkedHashMap<>();          // platform -> identity
        final Map<String, JsonObject> tracks = new LinkedHashMap<>();      // number -> sync model
        final Map<String, JsonObject> orders = new HashMap<>();            // tid -> order info
        final List<String[]> trackEmails = new ArrayList<>();              // {id, email}
        final Map<String, JsonObject> favourites = new LinkedHashMap<>();  // merchant id -> item
        final List<JsonObject> history = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        boolean oldEmailChecked;
        int failedLogins;
    }

    static class Fail extends RuntimeException {
        final int code; final Object json;
        Fail(int code, String message) { this(code, message, null); }
        Fail(int code, String message, Object json) { super(message); this.code = code; this.json = json; }
    }

    /** One envelope or plain call: parameters, cookies in and out, the signed-in account. */
    static class Req {
        JsonObject p = new JsonObject();
        Map<String, String> cookies = new HashMap<>();
        final List<String> setCookies = new ArrayList<>();
        Account user;
        HttpExchange ex;
    }

    interface Call { Object run(Req r) throws Exception; }

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final int PAGE = 20, MAX_FAVOURITES = 20, MAX_TRACK_EMAILS = 3, BASE_TRACK_LIMIT = 40;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final Map<String, Object[]> calls = new HashMap<>();  // "prefix:Method" -> {version, Call}
    private final File dataDir;
    private HttpServer server;
    private ExecutorService executor;

    // state
    private final Map<String, Account> accounts = new LinkedHashMap<>();   // lower-case email -> account
    private final Map<String, Account> sessions = new HashMap<>();         // uid cookie -> account
    private final Map<String, String[]> codes = new HashMap<>();           // purpose:email -> {code, sentAt}
    private final Map<String, String> captchas = new HashMap<>();          // client or token -> text
    private final Map<String, String> pendingOauth = new HashMap<>();      // oa cookie -> identity
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final Map<String, Map<String, Object>> trackQueries = new HashMap<>(); // guid -> number -> polls
    private final Map<String, String> firstQueried = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();              // translation token -> expiry
    private final Map<String, JsonObject> payOrders = new HashMap<>();
    private final Map<String, Integer> searchCounts = new HashMap<>();
    private final List<Mail> mails = new ArrayList<>();
    private int seq = 1000;
    private String lastCaptcha;
    private int minVersion = 1, newVersion = 1;
    private boolean firewall;                                              // tracking queries blocked until a captcha is solved
    private JsonObject deals, tracks;

    public StandInServer() { this(null); }

    /** @param dataDir folder holding deals.json and tracks.json; null looks in the usual places. */
    public StandInServer(File dataDir) { this.dataDir = dataDir; registerCalls(); }

    public synchronized StandInServer start() throws IOException {
        if (server != null) return this;
        System.setProperty("java.awt.headless", "true");
        deals = loadData("deals.json");
        tracks = loadData("tracks.json");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    /** Every mail the stand-in would have sent, oldest first. */
    public synchronized List<Mail> mails() { return new ArrayList<>(mails); }

    /** The latest mail sent to the address, or null. */
    public synchronized Mail lastMailTo(String email) {
        for (int i = mails.size() - 1; i >= 0; i--) if (mails.get(i).to.equalsIgnoreCase(email)) return mails.get(i);
        return null;
    }

    /** Text of the latest captcha image handed out (account or firewall captcha). */
    public synchronized String lastCaptchaText() { return lastCaptcha; }

    /** Version numbers the version check answers. */
    public synchronized void setVersions(int min, int latest) { minVersion = min; newVersion = latest; }

    /** The firewall blocks tracking queries (code -8) until a firewall captcha is solved. */
    public synchronized void blockTrackQueries() { firewall = true; }

    /** Member level of an account, as a paid plan would set it. */
    public synchronized void setMemberLevel(String email, int level) { accounts.get(email.toLowerCase(Locale.ENGLISH)).memberLevel = level; }

    /** The tracking numbers an account holds on the server. */
    public synchronized Set<String> trackNosOf(String email) { return new TreeSet<>(accounts.get(email.toLowerCase(Locale.ENGLISH)).tracks.keySet()); }

    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer().start();
        System.out.println("Stand-in server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = readAll(ex.getRequestBody());
            Req r = new Req();
            r.ex = ex;
            r.cookies = cookies(ex);
            synchronized (this) {
                r.user = sessions.get(r.cookies.get("uid"));
                if (path.endsWith("/call") && "POST".equals(ex.getRequestMethod())) {
                    envelope(r, path.substring(0, path.length() - 5), new String(in, StandardCharsets.UTF_8));
                } else if (path.startsWith(DEALS + "/")) {
                    String[] parts = path.substring(DEALS.length() + 1).split("/");
                    for (Map.Entry<String, String> e : query(ex).entrySet()) r.p.addProperty(e.getKey(), e.getValue());
                    dispatch(r, DEALS, parts[0], parts.length > 1 ? parts[1] : "");
                } else if (path.equals(CAPTCHA)) {
                    firewallCaptcha(r, query(ex));
                } else if (path.equals(TOKEN)) {
                    String t = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(t, System.currentTimeMillis() + 600_000L);
                    send(ex, 200, "application/json", gson.toJson(map("Bing", t, "BingApp", "standin-app", "TTL", 600)));
                } else if (path.equals(TRANSLATE)) {
                    translate(r, in);
                } else if (path.equals(TRACK)) {
                    send(ex, 200, "application/json", gson.toJson(trackQuery(parse(new String(in, StandardCharsets.UTF_8)).getAsJsonObject())));
                } else if (path.equals(VERSION)) {
                    send(ex, 200, "application/json", gson.toJson(map("MIN_VERSION", minVersion, "NEW_VERSION", newVersion,
                            "FEATURES", map("GA_SAMPLE_RATE", 5, "MAX_REFRESH_COUNT", 20))));
                } else {
                    send(ex, 404, "text/plain", "no such path " + path);
                }
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** POST prefix/call with {"Method","Version","SourceType","Param"}. */
    private void envelope(Req r, String prefix, String body) throws IOException {
        JsonObject in = parse(body).getAsJsonObject();
        JsonElement param = in.get("Param");
        if (param != null && param.isJsonObject()) r.p = param.getAsJsonObject();
        dispatch(r, prefix, s(in, "Method"), s(in, "Version"));
    }

    private void dispatch(Req r, String prefix, String method, String version) throws IOException {
        Object[] call = calls.get(prefix + ":" + String.valueOf(method).toLowerCase(Locale.ENGLISH));
        Object reply;
        if (call == null) {
            reply = map("Code", -1, "Message", "Unknown method " + method, "Json", new JsonObject());
        } else if (!call[0].equals(version)) {
            reply = map("Code", -2, "Message", "Unsupported version " + version + " of " + method, "Json", new JsonObject());
        } else {
            try {
                Object json = ((Call) call[1]).run(r);
                reply = map("Code", 0, "Message", "", "Json", json == null ? new JsonObject() : json);
            } catch (Fail f) {
                reply = map("Code", f.code, "Message", f.getMessage(), "Json", f.json == null ? new JsonObject() : f.json);
            } catch (Exception e) {
                reply = map("Code", -10000, "Message", "Service error: " + e, "Json", new JsonObject());
            }
        }
        for (String c : r.setCookies) r.ex.getResponseHeaders().add("Set-Cookie", c);
        send(r.ex, 200, "application/json; charset=utf-8", gson.toJson(reply));
    }

    private void on(String prefix, String method, String version, Call call) {
        calls.put(prefix + ":" + method.toLowerCase(Locale.ENGLISH), new Object[]{version, call});
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> cookies(HttpExchange ex) {
        Map<String, String> result = new HashMap<>();
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.<String>emptyList()))
            for (String pair : header.split("[;,]")) {   // also RFC 2965 form: $Version="1", uid="x";$Path="/"
                int eq = pair.indexOf('=');
                String k = eq > 0 ? pair.substring(0, eq).trim() : "";
                if (!k.isEmpty() && !k.startsWith("$")) result.put(k, pair.substring(eq + 1).trim().replace("\"", ""));
            }
        return result;
    }

    /** Query values may come unencoded (deals GetRequest), so decoding is lenient. */
    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> result = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try { v = URLDecoder.decode(v, "UTF-8"); } catch (Exception ignored) { /* kept raw */ }
            result.put(k, v);
        }
        return result;
    }

    private JsonObject loadData(String name) throws IOException {
        List<File> places = new ArrayList<>();
        if (dataDir != null) places.add(new File(dataDir, name));
        if (System.getProperty("standin.data") != null) places.add(new File(System.getProperty("standin.data"), name));
        places.add(new File("stubs/server/data", name));
        for (File f : places)
            if (f.isFile()) return parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        InputStream in = StandInServer.class.getResourceAsStream("/stubs/server/data/" + name);
        if (in == null) throw new IOException("stand-in data file not found: " + name);
        try (InputStream i = in) { return parse(new String(readAll(i), StandardCharsets.UTF_8)).getAsJsonObject(); }
    }

    // ---------------------------------------------------------------- small helpers

    @SuppressWarnings("deprecation")
    static JsonElement parse(String json) { return new JsonParser().parse(json); }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k, int def) {
        try { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : def; } catch (Exception e) { return def; }
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()));
    }

    static String now() { return new SimpleDateFormat(TIME, Locale.ENGLISH).format(new Date()); }

    static Date parseTime(String text) {
        if (text == null) return null;
        // the last two: java.util.Date as default Gson writes it (older and CLDR forms; newer JDKs put U+202F before AM/PM)
        for (String f : new String[]{TIME, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "MMM d, yyyy h:mm:ss a", "MMM d, yyyy, h:mm:ss a"})
            try { return new SimpleDateFormat(f, Locale.ENGLISH).parse(text.replace('\u202f', ' ').trim()); } catch (ParseException ignored) { }
        try { return new Date(Long.parseLong(text.trim())); } catch (NumberFormatException e) { return null; }
    }

    private String next(String prefix) { return prefix + (++seq); }

    private Account need(Req r) {
        if (r.user == null) throw new Fail(-6, "Please sign in again");
        return r.user;
    }

    static String required(JsonObject p, String k) {
        String v = s(p, k);
        if (v == null || v.trim().isEmpty()) throw new Fail(-10010101, "Missing " + k);
        return v.trim();
    }

    private static String email(JsonObject p, String k) {
        String e = required(p, k);
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(-10010101, "Invalid email address");
        if (e.length() > 64) throw new Fail(-10010106, "Email address too long");
        return e;
    }

    private static <T> List<T> page(List<T> all, int count, int pageNum) {
        int from = Math.max(0, (pageNum - 1) * count);
        return count <= 0 || from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
    }

    // ---------------------------------------------------------------- mail codes and captcha

    private String sendCode(String purpose, String to, boolean insist, String subject) {
        String[] old = codes.get(purpose + ":" + to.toLowerCase(Locale.ENGLISH));
        if (old != null && !insist && System.currentTimeMillis() - Long.parseLong(old[1]) < 60_000L)
            throw new Fail(-10010109, "A code was sent less than a minute ago. Send another one?");
        String code = String.format(Locale.ENGLISH, "%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + to.toLowerCase(Locale.ENGLISH), new String[]{code, String.valueOf(System.currentTimeMillis())});
        mails.add(new Mail(to, subject, "Your verification code is " + code + ". It is valid for 30 minutes.", code));
        return code;
    }

    private void checkCode(String purpose, String to, String code, boolean consume) {
        String key = purpose + ":" + String.valueOf(to).toLowerCase(Locale.ENGLISH);
        String[] sent = codes.get(key);
        if (sent == null || code == null || !sent[0].equals(code.trim())
                || System.currentTimeMillis() - Long.parseLong(sent[1]) > 30 * 60_000L)
            throw new Fail(-10010402, "The verification code is wrong or has expired");
        if (consume) codes.remove(key);
    }

    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11111000100010000010000011000101110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    /** Draws the text (digits) with a 5x7 pixel font, so no font files are needed. */
    private byte[] captchaPng(String text) throws IOException {
        BufferedImage img = new BufferedImage(30 + 24 * text.length(), 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        for (int n = 0; n < 6; n++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(img.getWidth()), random.nextInt(40), random.nextInt(img.getWidth()), random.nextInt(40));
        }
        for (int c = 0; c < text.length(); c++) {
            String glyph = DIGITS[text.charAt(c) - '0'];
            int x0 = 15 + c * 24, y0 = 5 + random.nextInt(10);
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            for (int k = 0; k < 35; k++) if (glyph.charAt(k) == '1') g.fillRect(x0 + (k % 5) * 3, y0 + (k / 5) * 3, 3, 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private String newCaptchaText() {
        lastCaptcha = String.format(Locale.ENGLISH, "%04d", random.nextInt(10_000));
        return lastCaptcha;
    }

    /** Account captcha: keyed by the "cc" cookie of the client (set here when it has none). */
    private Map<String, Object> accountCaptcha(Req r) throws IOException {
        String client = r.cookies.get("cc");
        if (client == null) {
            client = UUID.randomUUID().toString();
            r.setCookies.add("cc=" + client + "; Path=/");
        }
        String text = newCaptchaText();
        captchas.put("cc:" + client, text);
        captchas.put("cc:" + r.cookies.get("cc"), text);   // also for clients that keep no cookies
        return map("Base64", Base64.getEncoder().encodeToString(captchaPng(text)));
    }

    private boolean accountCaptchaOk(Req r, String typed) {
        String expected = captchas.remove("cc:" + r.cookies.get("cc"));
        return expected != null && typed != null && expected.equalsIgnoreCase(typed.trim());
    }

    private void firewallCaptcha(Req r, Map<String, String> q) throws IOException {
        String token = q.get("t");
        if ("image".equals(q.get("get")) && token != null) {
            String text = newCaptchaText();
            captchas.put("fw:" + token, text);
            send(r.ex, 200, "image/png", captchaPng(text));
        } else if ("validationresult".equals(q.get("get"))) {
            String expected = captchas.remove("fw:" + token);   // single use
            String typed = q.get("i");
            boolean solved = expected != null && typed != null && expected.equalsIgnoreCase(typed.trim());
            if (solved) firewall = false;
            send(r.ex, 200, "text/plain", String.valueOf(solved));
        } else {
            send(r.ex, 400, "text/plain", "bad captcha request");
        }
    }

    // ---------------------------------------------------------------- accounts

    private Map<String, Object> userInfo(Account a) {
        List<Object> ms = new ArrayList<>();
        ms.add(map("ml", a.memberLevel, "et", a.memberExpiry, "mt", 40));
        return map("FUserRole", 4, "FUserId", String.valueOf(a.id), "FNickname", a.nickname, "FEmail", a.email,
                "FLanguage", a.language, "FCountry", a.country, "gid", a.gid, "ms", ms);
    }

    private Map<String, Object> login(Req r, Account a, boolean remember) {
        String uid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(uid, a);
        r.user = a;
        // Expires rather than Max-Age: java.net.HttpCookie takes Max-Age as an RFC 2965 cookie
        SimpleDateFormat expires = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
        expires.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        r.setCookies.add("uid=" + uid + "; Path=/" + (remember ? "; Expires=" + expires.format(new Date(System.currentTimeMillis() + 30L * 86_400_000L)) : ""));
        return userInfo(a);
    }

    private Account create(String email, String password, String language) {
        Account a = new Account();
        a.id = ++seq;
        a.email = email;
        a.password = password;
        a.nickname = email.substring(0, email.indexOf('@'));
        a.language = language == null ? "en" : language;
        a.gid = UUID.nameUUIDFromBytes(("gid" + a.id).getBytes(StandardCharsets.UTF_8)).toString();
        accounts.put(email.toLowerCase(Locale.ENGLISH), a);
        message(a, "Welcome", "Welcome, " + a.nickname + "! Your account " + email + " is ready.");
        return a;
    }

    private Account find(String email) { return email == null ? null : accounts.get(email.toLowerCase(Locale.ENGLISH)); }

    private static void passwords(String password, String confirm) {
        if (password == null || !password.equals(confirm)) throw new Fail(-10010403, "The passwords do not match");
        if (password.length() < 6) throw new Fail(-10010405, "The password needs at least 6 characters");
    }

    private String oauthId(JsonObject p) { return i(p, "PlatformType", 0) + ":" + required(p, "AccessToken"); }

    private Account byOauth(String identity) {
        for (Account a : accounts.values())
            for (Map.Entry<Integer, String> e : a.oauth.entrySet())
                if (identity.equals(e.getKey() + ":" + e.getValue())) return a;
        return null;
    }

    private void registerAccountCalls() {
        on(USER, "Signin", "a1.1", r -> {
            Account a = find(required(r.p, "Email"));
            if (a != null && a.failedLogins >= 3 && !accountCaptchaOk(r, s(r.p, "CaptchaCode")))
                throw new Fail(-10010203, "Please enter the characters shown in the image", accountCaptcha(r));
            if (a == null || !a.password.equals(s(r.p, "Password"))) {
                if (a != null && ++a.failedLogins >= 3)
                    throw new Fail(-10010201, "Wrong email or password", accountCaptcha(r));
                throw new Fail(-10010201, "Wrong email or password");
            }
            a.failedLogins = 0;
            return login(r, a, b(r.p, "RememberMe"));
        });
        on(USER, "GetCodeImg", "a1.1", this::accountCaptcha);
        on(USER, "RegEmail", "a1.1", r -> {
            String e = email(r.p, "Email");
            Account a = find(e);
            if (a != null && !b(r.p, "IsOAuth")) throw new Fail(-10010105, "This email is already registered");
            sendCode("reg", e, b(r.p, "IsInsist"), "Your sign-up code");
            if (a != null) throw new Fail(-10010104, "This email is registered; enter the code to link it", map("Arg0", e));
            return map();
        });
        on(USER, "CheckCode", "a1.0", r -> {
            int type = i(r.p, "CodeType", 1);
            checkCode(type == 3 ? "reset" : "reg", required(r.p, "Email"), s(r.p, "Code"), false);
            return null;
        });
        on(USER, "PostUser", "a1.1", r -> {
            String e = email(r.p, "Email");
            checkCode("reg", e, s(r.p, "Code"), false);
            if (find(e) != null) throw new Fail(-10010105, "This email is already registered");
            passwords(s(r.p, "Password"), s(r.p, "ConfirmPassword"));
            codes.remove("reg:" + e.toLowerCase(Locale.ENGLISH));
            Account a = create(e, s(r.p, "Password"), s(r.p, "Language"));
            String identity = pendingOauth.remove(String.valueOf(r.cookies.get("oa")));   // a social sign-up links its pending sign-in
            if (identity != null) a.oauth.put(Integer.parseInt(identity.substring(0, identity.indexOf(':'))), identity.substring(identity.indexOf(':') + 1));
            return login(r, a, true);
        });
        on(USER, "SendResetPwdEmail", "a1.1", r -> {
            String e = email(r.p, "Email");
            if (find(e) == null) throw new Fail(-10010107, "No account uses this email");
            sendCode("reset", e, true, "Reset your password");
            return map();
        });
        on(USER, "ResetPwd", "a1.1", r -> {
            Account a = find(required(r.p, "Email"));
            checkCode("reset", required(r.p, "Email"), s(r.p, "Code"), false);
            passwords(s(r.p, "NewPassword"), s(r.p, "ConfirmPassword"));
            if (a == null) throw new Fail(-10010107, "No account uses this email");
            codes.remove("reset:" + a.email.toLowerCase(Locale.ENGLISH));
            a.password = s(r.p, "NewPassword");
            a.failedLogins = 0;
            message(a, "Password reset", "The password of your account was reset on " + now() + ".");
            return null;
        });
        on(USER, "UpdateDevice", "a1.0", r -> {
            JsonObject d = r.p.deepCopy();
            d.addProperty("updated", now());
            if (r.user != null) d.addProperty("userId", r.user.id);
            devices.put(required(r.p, "FDeviceId"), d);
            return map("FDeviceId", s(r.p, "FDeviceId"));
        });
        on(USER, "GetUser", "a1.0", r -> userInfo(need(r)));
        on(USER, "SetUserInfo", "a1.0", r -> {
            Account a = need(r);
            if (r.p.has("Nickname")) a.nickname = required(r.p, "Nickname");
            a.country = i(r.p, "Country", a.country);
            return null;
        });
        on(USER, "ModifyPwd", "a1.1", r -> {
            Account a = need(r);
            if (!a.password.equals(s(r.p, "OldPassword"))) throw new Fail(-10010404, "The current password is wrong");
            passwords(s(r.p, "NewPassword"), s(r.p, "ConfirmPassword"));
            a.password = s(r.p, "NewPassword");
            message(a, "Password changed", "The password of your account was changed on " + now() + ".");
            return null;
        });
        on(USER, "SetLanguage", "a1.0", r -> { need(r).language = required(r.p, "Language"); return null; });
        on(USER, "OAuthCallback", "a1.2", r -> {
            String identity = oauthId(r.p);
            Account a = byOauth(identity);
            if (a == null) {
                String pending = UUID.randomUUID().toString();
                pendingOauth.put(pending, identity);
                pendingOauth.put(String.valueOf(r.cookies.get("oa")), identity);   // clients without cookies
                r.setCookies.add("oa=" + pending + "; Path=/");
                throw new Fail(-10010503, "This account is not linked yet; sign up with your email");
            }
            return login(r, a, true);
        });
        on(USER, "PostOAuthBindEmail", "a1.0", r -> {
            String e = email(r.p, "Email");
            String pending = String.valueOf(r.cookies.get("oa"));
            String identity = pendingOauth.get(pending);
            if (identity == null) throw new Fail(-10010502, "The social sign-in has expired; start again");
            checkCode("reg", e, s(r.p, "Code"), true);
            pendingOauth.remove(pending);
            Account a = find(e);
            if (a == null) a = create(e, UUID.randomUUID().toString(), null);
            a.oauth.put(Integer.parseInt(identity.substring(0, identity.indexOf(':'))), identity.substring(identity.indexOf(':') + 1));
            return login(r, a, true);
        });
        on(USER, "GetOAuths", "a1.0", r -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, String> e : need(r).oauth.entrySet()) list.add(map("PlatformType", e.getKey()));
            return list;
        });
        on(USER, "BindOAuth", "a1.0", r -> {
            Account a = need(r);
            Account other = byOauth(oauthId(r.p));
            if (other != null && other != a) throw new Fail(-10010504, "This social account is linked to another user");
            a.oauth.put(i(r.p, "PlatformType", 0), required(r.p, "AccessToken"));
            return userInfo(a);
        });
        on(USER, "UnbindOAuth", "a1.0", r -> {
            if (need(r).oauth.remove(i(r.p, "PlatformType", -1)) == null) throw new Fail(-10010505, "Not linked");
            return null;
        });
        on(USER, "SendModifyEmailCode", "a1.0", r -> {
            Account a = need(r);
            if (!b(r.p, "isnew")) {
                sendCode("modify", a.email, b(r.p, "isin"), "Confirm the email change");
                return map();
            }
            String e = email(r.p, "e");
            if (!a.oldEmailChecked) throw new Fail(-10010402, "Confirm the current email first");
            if (find(e) != null) throw new Fail(-10010105, "This email is already registered");
            sendCode("modify", e, b(r.p, "isin"), "Confirm your new email");
            return map();
        });
        on(USER, "CheckModifyEmailCode", "a1.0", r -> {
            Account a = need(r);
            if (!b(r.p, "isnew")) {
                checkCode("modify", a.email, s(r.p, "c"), true);
                a.oldEmailChecked = true;
                return null;
            }
            String e = email(r.p, "e");
            if (!a.oldEmailChecked) throw new Fail(-10010402, "Confirm the current email first");
            if (find(e) != null) throw new Fail(-10010105, "This email is already registered");
            checkCode("modify", e, s(r.p, "c"), true);
            accounts.remove(a.email.toLowerCase(Locale.ENGLISH));
            message(a, "Email changed", "Your account email changed from " + a.email + " to " + e + ".");
            a.email = e;
            a.oldEmailChecked = false;
            accounts.put(e.toLowerCase(Locale.ENGLISH), a);
            return null;
        });
        on(USER, "GetCountryByIp", "a1.0", r -> {
            String ip = r.ex.getRemoteAddress().getAddress().getHostAddress();
            JsonObject byIp = deals.getAsJsonObject("countryByIp");
            return map("FCountry", byIp.has(ip) ? byIp.get(ip).getAsInt() : i(byIp, "default", 0));
        });
    }

    // ---------------------------------------------------------------- messages

    private void message(Account a, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", next("M"));
        m.addProperty("title", title);
        m.addProperty("content", content);
        // one second apart at least, so a row's time (the app's paging mark) names one message
        long at = Math.max(System.currentTimeMillis(), a.messages.isEmpty() ? 0L : parseTime(s(a.messages.get(0), "createTime")).getTime() + 1000L);
        m.addProperty("createTime", new SimpleDateFormat(TIME, Locale.ENGLISH).format(new Date(at)));
        m.addProperty("readState", 0);
        a.messages.add(0, m);
    }

    private JsonObject findMessage(Account a, String id) {
        for (JsonObject m : a.messages) if (s(m, "id").equals(id)) return m;
        throw new Fail(-12010101, "No such message " + id);
    }

    private static List<String> strings(JsonObject p, String k) {
        List<String> out = new ArrayList<>();
        if (p.has(k) && p.get(k).isJsonArray()) for (JsonElement e : p.getAsJsonArray(k)) out.add(e.getAsString());
        return out;
    }

    private void registerMessageCalls() {
        on(MSG, "HasUnreadMessage", "a1.0", r -> {
            for (JsonObject m : need(r).messages) if (i(m, "readState", 0) == 0) return true;
            return false;
        });
        on(MSG, "GetMessageList", "a1.0", r -> {
            Account a = need(r);
            List<JsonObject> all = a.messages;   // newest first
            String last = s(r.p, "LastId");
            int from = 0;
            // LastId: "0" for the first page, else the time of the last row shown (MessageListViewModel.loadMore)
            if (last != null && !"0".equals(last)) while (from < all.size() && !parseTime(s(all.get(from), "createTime")).before(parseTime(last))) from++;
            List<Object> out = new ArrayList<>();
            for (JsonObject m : all.subList(from, Math.min(all.size(), from + i(r.p, "PageSize", 10))))
                out.add(map("id", s(m, "id"), "title", s(m, "title"), "content", s(m, "content"), "time", s(m, "createTime"), "read", i(m, "readState", 0)));
            return out;
        });
        on(MSG, "GetMessageDetail", "a1.0", r -> {
            List<Object> out = new ArrayList<>();
            Account a = need(r);
            for (String id : strings(r.p, "Ids")) {
                JsonObject m = findMessage(a, id);
                if (b(r.p, "SetRead")) m.addProperty("readState", 1);
                out.add(map("id", id, "content", s(m, "content")));
            }
            return out;
        });
        on(MSG, "DelMessage", "a1.0", r -> {
            Account a = need(r);
            for (String id : strings(r.p, "Ids")) a.messages.remove(findMessage(a, id));
            return null;
        });
        on(MSG, "SetMessageRead", "a1.0", r -> {
            Account a = need(r);
            for (String id : strings(r.p, "Ids")) findMessage(a, id).addProperty("readState", i(r.p, "ReadState", 1));
            return null;
        });
        on(MSG, "SetAllMessageRead", "a1.0", r -> {
            Date upTo = parseTime(s(r.p, "Time"));
            for (JsonObject m : need(r).messages)
                if (upTo == null || !parseTime(s(m, "createTime")).after(upTo)) m.addProperty("readState", 1);
            return null;
        });
    }

    // ---------------------------------------------------------------- buyer / orders / sync

    private int trackLimit(Account a) { return a.memberLevel > 0 ? BASE_TRACK_LIMIT * 5 : BASE_TRACK_LIMIT; }

    /** Fills the server-known tracking state of a synced number from the carrier event table. */
    private void enrich(JsonObject model) {
        JsonObject t = tracks.getAsJsonObject("tracks").getAsJsonObject(s(model, "no"));
        if (t == null) return;
        Map<String, Object> result = trackResult(s(model, "no"), t, 0, 0);
        model.addProperty("e", i(t, "e", 0));
        model.addProperty("isfe", i(t, "e", 0) >= 40);
        model.addProperty("isse", i(t, "e", 0) == 40);
        if (result.get("z0") != null) {
            model.addProperty("z0", gson.toJson(result.get("z0")));
            model.addProperty("tt", String.valueOf(((Map<?, ?>) result.get("z0")).get("a")));
        }
    }

    private void registerOrderCalls() {
        on(ORDER, "GetOrderByUser", "a2.2", r -> {
            Account a = need(r);
            List<Object> out = new ArrayList<>();
            if (!r.p.has("TrackNos")) {
                for (JsonObject t : a.tracks.values()) out.add(map("no", s(t, "no"), "ut", s(t, "ut")));
            } else {
                for (String no : strings(r.p, "TrackNos")) if (a.tracks.containsKey(no)) out.add(a.tracks.get(no));
            }
            return map("TrackInfos", out);
        });
        on(ORDER, "SetOrderTrackNo", "a2.2", r -> {
            Account a = need(r);
            List<Object> ok = new ArrayList<>(), failed = new ArrayList<>();
            for (JsonElement e : r.p.getAsJsonArray("TrackInfos")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                String no = s(item, "no");
                int ot = i(item, "ot", 1);
                item.remove("ot");
                if (no == null || no.trim().isEmpty() || (!a.tracks.containsKey(no) && ot != 4 && a.tracks.size() >= trackLimit(a))) {
                    failed.add(item);
                } else if (ot == 4) {
                    JsonObject gone = a.tracks.remove(no);
                    if (gone != null) a.orders.remove(s(gone, "tid"));
                    ok.add(item);
                } else {
                    JsonObject old = a.tracks.get(no);
                    item.addProperty("tid", old != null ? s(old, "tid") : next("T"));
                    item.addProperty("ut", now());
                    enrich(item);
                    a.tracks.put(no, item);
                    ok.add(item);
                }
            }
            return map("SuccessTrackInfos", ok, "FailedTrackInfos", failed);
        });
        on(ORDER, "GetTrackLimitAmount", "a1.0", r -> map("cnum", trackLimit(need(r)), "unum", need(r).tracks.size()));
        on(ORDER, "GetOrderInfoById", "a1.0", r -> {
            Account a = need(r);
            String tid = required(r.p, "tid");
            if (!ownsTid(a, tid)) throw new Fail(-11010201, "No tracking number with this id");
            JsonObject o = a.orders.get(tid);
            return map("order", o != null ? o : map("tid", tid, "source", 0));
        });
        on(ORDER, "SaveOrderInfo", "a1.0", r -> {
            Account a = need(r);
            String tid = required(r.p, "tid");
            if (!ownsTid(a, tid)) throw new Fail(-11010201, "No tracking number with this id");
            JsonObject o = new JsonObject();
            o.addProperty("tid", tid);
            o.addProperty("oimgurl", "");
            if (r.p.has("pt")) o.addProperty("pt", i(r.p, "pt", 0));
            o.addProperty("ptoid", s(r.p, "ptoid"));
            o.addProperty("opn", s(r.p, "opn"));
            Date when = parseTime(s(r.p, "otime"));
            o.addProperty("otime", when != null ? new SimpleDateFormat(TIME, Locale.ENGLISH).format(when) : s(r.p, "otime"));
            o.addProperty("source", 1);
            a.orders.put(tid, o);
            return map();
        });
        on(ORDER, "SendTrackEmailCode", "a1.0", r -> {
            Account a = need(r);
            String e = email(r.p, "e");
            for (String[] t : a.trackEmails) if (t[1].equalsIgnoreCase(e)) throw new Fail(-11010402, "This email is already on the list");
            if (a.trackEmails.size() >= MAX_TRACK_EMAILS) throw new Fail(-11010403, "At most " + MAX_TRACK_EMAILS + " emails", map("Arg0", String.valueOf(MAX_TRACK_EMAILS)));
            try {
                sendCode("track", e, b(r.p, "isin"), "Confirm your tracking email");
            } catch (Fail f) {
                throw new Fail(-11010406, f.getMessage());
            }
            return map();
        });
        on(ORDER, "GetTrackEmail", "a1.0", r -> {
            List<Object> out = new ArrayList<>();
            for (String[] t : need(r).trackEmails) out.add(map("id", t[0], "e", t[1]));
            return map("emails", out, "maxcount", MAX_TRACK_EMAILS);
        });
        on(ORDER, "SaveTrackEmail", "a1.0", r -> {
            Account a = need(r);
            String e = email(r.p, "e");
            try {
                checkCode("track", e, s(r.p, "c"), true);
            } catch (Fail f) {
                throw new Fail(-11010404, f.getMessage());
            }
            if (a.trackEmails.size() >= MAX_TRACK_EMAILS) throw new Fail(-11010403, "At most " + MAX_TRACK_EMAILS + " emails");
            a.trackEmails.add(new String[]{next("E"), e});
            return map();
        });
        on(ORDER, "DelTrackEmail", "a1.0", r -> {
            for (Iterator<String[]> it = need(r).trackEmails.iterator(); it.hasNext(); )
                if (it.next()[0].equals(s(r.p, "id"))) { it.remove(); return null; }
            throw new Fail(-11010405, "No such email entry");
        });
    }

    private static boolean ownsTid(Account a, String tid) {
        for (JsonObject t : a.tracks.values()) if (tid.equals(s(t, "tid"))) return true;
        return false;
    }

    // ---------------------------------------------------------------- deals

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : deals.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject merchant(String md) {
        for (JsonObject m : list("merchants")) if (s(m, "md").equals(md)) return m;
        throw new Fail(-16010101, "No such store " + md);
    }

    private JsonObject byKey(String name, String key, String id) {
        for (JsonObject o : list(name)) if (s(o, key).equals(id)) return o;
        throw new Fail(-16010102, "No such item " + id);
    }

    private List<JsonObject> linksOf(String md) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : list("links")) if (md == null || md.equals(s(l, "md"))) out.add(l);
        return out;
    }

    private List<JsonObject> productsOf(String md) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list("products")) if (md == null || md.equals(s(p, "md"))) out.add(p);
        return out;
    }

    /** LinkItem keys: ld, md, mn, tit, des, cd (coupon code), di (discount %), et (expiry, ms), lk (logo key), iv, cs, ccd, lcd. */
    private List<Object> links(List<JsonObject> in, JsonObject p) {
        List<Object> out = new ArrayList<>();
        for (JsonObject l : in) {
            JsonObject m = merchant(s(l, "md"));
            Date exp = parseTime(s(l, "exp"));
            out.add(map("ld", s(l, "ld"), "md", s(l, "md"), "mn", s(m, "mn"), "tit", s(l, "tit"), "des", s(l, "des"),
                    "cd", s(l, "cd"), "di", i(l, "dr", 0), "et", exp == null ? 0L : exp.getTime(), "lk", s(l, "md"), "iv", s(m, "iv"),
                    "cs", String.valueOf(i(p, "countryCode", 0)), "ccd", i(p, "countryCode", 0), "lcd", s(p, "langCode")));
        }
        return out;
    }

    /** MerchantItem keys: md, mn, des, lk (logo key), iv (logo version), lc (link count), pc (product count), ccd, lcd. */
    private List<Object> merchants(List<JsonObject> in, JsonObject p) {
        List<Object> out = new ArrayList<>();
        for (JsonObject m : in)
            out.add(map("md", s(m, "md"), "mn", s(m, "mn"), "des", s(m, "des"), "lk", s(m, "md"), "iv", s(m, "iv"),
                    "lc", linksOf(s(m, "md")).size(), "pc", productsOf(s(m, "md")).size(),
                    "ccd", i(p, "countryCode", 0), "lcd", s(p, "langCode")));
        return out;
    }

    /** Product keys as in api.model.Product. */
    private List<Object> products(List<JsonObject> in) {
        List<Object> out = new ArrayList<>();
        for (JsonObject pr : in) {
            JsonObject m = merchant(s(pr, "md"));
            out.add(map("pd", s(pr, "pd"), "md", s(pr, "md"), "mn", s(m, "mn"), "pn", s(pr, "pn"), "iu", s(pr, "iu"),
                    "rpi", pr.get("rpi").getAsDouble(), "pi", pr.get("pi").getAsDouble(), "cur", s(pr, "cur"),
                    "cs", s(pr, "cs"), "di", (int) Math.round(100 - 100 * pr.get("pi").getAsDouble() / pr.get("rpi").getAsDouble())));
        }
        return out;
    }

    /** ResponseStatus keys; sta: the store is still listed (the app greys out a store that is not, as "no longer available"). */
    private Map<String, Object> favourite(JsonObject m, JsonObject p) {
        return map("ccd", i(p, "countryCode", 0), "lcd", s(p, "langCode"), "sta", true, "des", s(m, "des"),
                "md", s(m, "md"), "mn", s(m, "mn"), "iv", s(m, "iv"));
    }

    private static boolean matches(String text, String[] words) {
        String t = String.valueOf(text).toLowerCase(Locale.ENGLISH);
        for (String w : words) if (!t.contains(w)) return false;
        return true;
    }

    private void registerDealCalls() {
        on(DEALS, "gethomepagedatalist", "a1.3", r -> {
            List<JsonObject> tab1 = new ArrayList<>(), hot = new ArrayList<>();
            for (JsonObject l : list("links")) if (b(l, "featured")) tab1.add(l);
            for (JsonObject pr : list("products")) if (b(pr, "hot")) hot.add(pr);
            return map("LinkListTab1", links(page(tab1, i(r.p, "linkTab1Count", 0), 1), r.p),
                    "LinkListTab2", links(page(list("links"), i(r.p, "linkTab2Count", 0), i(r.p, "linkTab2PageNum", 1)), r.p),
                    "ProList", products(page(list("products"), i(r.p, "proCount", 0), 1)),
                    "ProList2", products(page(hot, i(r.p, "pro2Count", 0), 1)));
        });
        on(DEALS, "gethomead", "a1.0", r -> deals.getAsJsonArray("banners"));
        on(DEALS, "getsearchprompt", "a1.0", r -> {
            String[] words = String.valueOf(s(r.p, "SearchText")).trim().toLowerCase(Locale.ENGLISH).split("\\s+");
            List<String> hints = new ArrayList<>();
            for (String name : new String[]{"merchants:mn", "links:tit", "products:pn"})
                for (JsonObject o : list(name.split(":")[0])) {
                    String text = s(o, name.split(":")[1]);
                    if (matches(text, words) && !hints.contains(text)) hints.add(text);
                }
            List<Object> out = new ArrayList<>();
            for (String h : page(hints, i(r.p, "Count", 10), 1)) out.add(map("pt", h));
            return out;
        });
        on(DEALS, "gethotsearch", "a1.0", r -> {
            List<String> words = new ArrayList<>();
            for (JsonElement e : deals.getAsJsonArray("hotWords")) words.add(e.getAsString());
            for (String w : searchCounts.keySet()) if (!words.contains(w)) words.add(w);
            words.sort((x, y) -> searchCounts.getOrDefault(y, 0) - searchCounts.getOrDefault(x, 0));
            return page(words, i(r.p, "count", 5), 1);
        });
        on(DEALS, "getmerchantdetail", "a1.2", r -> {
            JsonObject m = merchant(required(r.p, "mid"));
            List<JsonObject> reco = new ArrayList<>(), other = new ArrayList<>();
            for (JsonObject l : linksOf(s(m, "md"))) (b(l, "featured") ? reco : other).add(l);
            return map("md", s(m, "md"), "mn", s(m, "mn"), "des", s(m, "des"), "iv", s(m, "iv"), "Url", s(m, "Url"),
                    "LinkRecommendList", links(page(reco, i(r.p, "linkRecoCount", PAGE), i(r.p, "linkRecoPageNum", 1)), r.p),
                    "LinkOtherList", links(page(other, i(r.p, "linkOtherCount", PAGE), i(r.p, "linkOtherPageNum", 1)), r.p),
                    "ProList", products(page(productsOf(s(m, "md")), i(r.p, "proCount", PAGE), i(r.p, "proPageNum", 1))));
        });
        on(DEALS, "getmerbycategory", "a1.0", r -> {
            String cat = s(r.p, "categoryId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : list("merchants"))
                if (cat == null || cat.isEmpty() || "0".equals(cat) || "null".equals(cat) || cat.equalsIgnoreCase(s(m, "cat"))
                        || s(m, "mn").toUpperCase(Locale.ENGLISH).startsWith(cat.toUpperCase(Locale.ENGLISH)))
                    found.add(m);
            if (i(r.p, "merchantOrder", 1) == 1) found.sort((x, y) -> s(x, "mn").compareToIgnoreCase(s(y, "mn")));
            return merchants(page(found, PAGE, i(r.p, "pageNum", 1)), r.p);
        });
        on(DEALS, "getlinkpagelist", "a1.0", r -> {
            int type = i(r.p, "linkType", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject l : list("links"))
                if (type == 0 || (type == 1) == (s(l, "cd") != null && !s(l, "cd").isEmpty())) found.add(l);
            if (i(r.p, "linkOrder", 1) == 1) found.sort((x, y) -> parseTime(s(x, "exp")).compareTo(parseTime(s(y, "exp"))));
            return links(page(found, i(r.p, "count", PAGE), i(r.p, "pageNum", 1)), r.p);
        });
        on(DEALS, "gethotproductlist", "a1.1", r -> {
            List<JsonObject> found = list("products");
            if (i(r.p, "OrderBy", 4) == 4)
                found.sort((x, y) -> Double.compare(x.get("pi").getAsDouble() / x.get("rpi").getAsDouble(), y.get("pi").getAsDouble() / y.get("rpi").getAsDouble()));
            return products(page(found, i(r.p, "proCount", PAGE), i(r.p, "proPageNum", 1)));
        });
        on(DEALS, "GetSearchDataList", "a1.2", r -> {
            String text = String.valueOf(s(r.p, "searchText")).trim().toLowerCase(Locale.ENGLISH);
            if (!text.isEmpty()) searchCounts.merge(text, 1, Integer::sum);
            String[] words = text.split("\\s+");
            List<JsonObject> mer = new ArrayList<>(), lin = new ArrayList<>(), pro = new ArrayList<>();
            for (JsonObject m : list("merchants")) if (matches(s(m, "mn") + " " + s(m, "des"), words)) mer.add(m);
            for (JsonObject l : list("links")) if (matches(s(l, "tit") + " " + s(l, "des") + " " + s(merchant(s(l, "md")), "mn"), words)) lin.add(l);
            for (JsonObject pr : list("products")) if (matches(s(pr, "pn"), words)) pro.add(pr);
            return map("MerCount", mer.size(), "LinkCount", lin.size(), "ProCount", pro.size(),
                    "MerList", merchants(page(mer, i(r.p, "merCount", 0), i(r.p, "merPageNum", 1)), r.p),
                    "LinkList", links(page(lin, i(r.p, "linkCount", 0), i(r.p, "linkPageNum", 1)), r.p),
                    "ProList", products(page(pro, i(r.p, "proCount", 0), i(r.p, "proPageNum", 1))));
        });
        on(DEALS, "GetGotoLink", "a1.0", r -> {
            String id = required(r.p, "id");
            int type = i(r.p, "dateType", 1);
            JsonObject item = type == 1 ? merchant(id) : type == 2 ? byKey("links", "ld", id) : byKey("products", "pd", id);
            JsonObject m = merchant(type == 1 ? id : s(item, "md"));
            String url = s(item, type == 1 ? "Url" : "url");
            if (url == null) url = s(m, "Url") + (s(m, "Url").contains("?") ? "&" : "?") + (type == 2 ? "ld=" : "pd=") + id;
            if (r.user != null) {
                JsonObject h = new JsonObject();
                h.addProperty("id", next("H"));
                h.addProperty("tp", type);
                h.addProperty("md", s(m, "md"));
                h.addProperty("ti", type == 1 ? s(m, "mn") : s(item, type == 2 ? "tit" : "pn"));
                h.addProperty("pi", type == 3 ? s(item, "pi") + " " + s(item, "cur") : "");
                h.addProperty("cd", type == 2 ? s(item, "cd") : null);
                h.addProperty("ccd", i(r.p, "countryCode", 0));
                h.addProperty("lcd", s(r.p, "langCode"));
                h.addProperty("at", System.currentTimeMillis());
                r.user.history.add(0, h);
            }
            return map("url", url);
        });
        on(DEALS, "GetRecommendFavoriteMerchant", "a1.0", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject m : list("merchants"))
                if (r.user == null || !r.user.favourites.containsKey(s(m, "md"))) out.add(favourite(m, r.p));
            return page(out, i(r.p, "count", 10), 1);
        });
        on(DEALS, "GetFavoriteMerchant", "a1.0", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject f : need(r).favourites.values()) out.add(favourite(merchant(s(f, "md")), f));
            return page(out, i(r.p, "count", PAGE), 1);
        });
        on(DEALS, "Favorite", "a1.0", r -> {
            Account a = need(r);
            JsonObject m = merchant(required(r.p, "id"));
            if (!a.favourites.containsKey(s(m, "md")) && a.favourites.size() >= MAX_FAVOURITES)
                throw new Fail(-16010103, "You can follow at most " + MAX_FAVOURITES + " stores", map("Arg0", String.valueOf(MAX_FAVOURITES)));
            JsonObject f = new JsonObject();
            f.addProperty("md", s(m, "md"));
            f.addProperty("countryCode", i(r.p, "countryCode", 0));
            f.addProperty("langCode", s(r.p, "langCode"));
            a.favourites.put(s(m, "md"), f);
            return map("id", s(m, "md"), "count", a.favourites.size());
        });
        on(DEALS, "DelFavorite", "a1.0", r -> {
            if (need(r).favourites.remove(required(r.p, "id")) == null) throw new Fail(-16010104, "This store is not followed");
            return null;
        });
        on(DEALS, "GetFavoriteHasList", "a1.0", r -> {
            Account a = need(r);
            List<Object> out = new ArrayList<>();
            for (String id : strings(r.p, "ids")) out.add(map("id", id, "hf", a.favourites.containsKey(id)));
            return out;
        });
        on(DEALS, "GetAccessHistory", "a1.0", r -> {
            Date from = parseTime(s(r.p, "startdate")), to = parseTime(s(r.p, "enddate"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject h : need(r).history) {
                long at = h.get("at").getAsLong();
                // +1 s: an end time in whole seconds includes its own second
                if ((from == null || at >= from.getTime()) && (to == null || at < to.getTime() + 1000)) found.add(h);
            }
            return page(found, i(r.p, "count", PAGE), i(r.p, "pagenum", 1));
        });
        on(DEALS, "DelAccessHistory", "a1.0", r -> {
            List<String> ids = strings(r.p, "ids");
            need(r).history.removeIf(h -> ids.isEmpty() || ids.contains(s(h, "id")));
            return null;
        });
    }

    // ---------------------------------------------------------------- pay (never paid)

    private JsonObject plan(String sku) {
        for (JsonElement e : deals.getAsJsonArray("plans")) if (sku.equals(s(e.getAsJsonObject(), "sku"))) return e.getAsJsonObject();
        throw new Fail(-21030101, "Unknown product " + sku);
    }

    private static JsonObject donation(String sku, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("sku", sku);
        p.addProperty("storeSku", sku);
        p.addProperty("tag", name == null ? sku : name);
        return p;
    }

    private void registerPayCalls() {
        on(PAY, "getBuyerMembers", "a1.0", r -> {
            String price = i(r.p, "currency", 2) == 1 ? "cny" : "usd";
            List<Object> out = new ArrayList<>();
            for (JsonElement e : deals.getAsJsonArray("plans")) {
                JsonObject p = e.getAsJsonObject();
                out.add(map("key", i(p, "key", 0), "sku", s(p, "sku"), "original", p.getAsJsonObject(price).get("original").getAsDouble(),
                        "price", p.getAsJsonObject(price).get("price").getAsDouble(), "tag", s(p, "tag")));
            }
            return map("list", out);
        });
        on(PAY, "purchase", "a1.0", r -> {
            Account a = need(r);
            JsonArray skus = r.p.getAsJsonArray("skuList");
            if (skus == null || skus.size() != 1) throw new Fail(-21030001, "Exactly one product per order");
            JsonObject item = skus.get(0).getAsJsonObject();
            // Service type 1 is a donation: the donate page's link names its product, sold in the store under that id.
            boolean donation = i(r.p, "type", 0) == 1;
            JsonObject p = donation ? donation(required(item, "sku"), s(item, "name")) : plan(required(item, "sku"));
            if (!donation && a.memberLevel >= i(p, "level", 0)) throw new Fail(-21010510, "Your plan already covers this");
            JsonObject order = new JsonObject();
            order.addProperty("id", next("PO"));
            order.addProperty("user", a.id);
            order.addProperty("state", "unpaid");
            order.add("request", r.p.deepCopy());
            payOrders.put(s(order, "id"), order);
            List<Object> list = new ArrayList<>();
            list.add(map("sku", s(p, "sku"), "storeSku", s(p, "storeSku"), "q", 1));
            message(a, "Order created", "Order " + s(order, "id") + " for " + s(p, "tag") + " is waiting for payment.");
            return map("order", map("id", s(order, "id"), "skuList", list));
        });
        on(PAY, "validate", "a2.0", r -> {
            List<Object> out = new ArrayList<>();
            JsonArray payments = r.p.getAsJsonArray("Payments");
            for (JsonElement e : payments == null ? new JsonArray() : payments) {
                String id = s(e.getAsJsonObject(), "orderID");
                // No store can confirm a receipt here, so every known order stays unpaid.
                out.add(map("Code", payOrders.containsKey(id) ? -21030202 : -21030203, "OrderId", id));
            }
            return map("Payments", out);
        });
    }

    // ---------------------------------------------------------------- tracking query

    private static String md5Upper(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    /** Same steps as the app's RequestSigner.sign: md5, reverse and shift the trimmed text, md5 again. */
    static String sign(String source) throws Exception {
        String h = md5Upper(source), t = h.trim();
        int n = t.length(), r0 = n % 3 + n % 9, r1 = n % 6 + n % 9, r = r0;
        StringBuilder out = new StringBuilder();
        for (int k = 1; k <= n; k++) {
            out.append((char) (t.charAt(n - k) - r));
            r = r == r0 ? r1 : r0;
        }
        for (int k = n; k < h.length(); k++) out.append(' ');
        return md5Upper(out.toString());
    }

    /** Source as TrackRequestModel builds it: guid, numbers, first carriers ("" -> 0), second carriers (set -> 0). */
    static String signSource(String guid, JsonArray data) {
        List<String> nums = new ArrayList<>(), fcs = new ArrayList<>(), scs = new ArrayList<>();
        for (JsonElement e : data) {
            JsonObject o = e.getAsJsonObject();
            String num = s(o, "num"), fc = s(o, "fc"), sc = s(o, "sc");
            nums.add(num == null ? "" : num);
            fcs.add(fc == null || fc.isEmpty() ? "0" : fc);
            scs.add(sc != null && !sc.isEmpty() ? "0" : String.valueOf(sc));
        }
        return guid + String.join(",", nums) + String.join(",", fcs) + String.join(",", scs);
    }

    /**
     * Reply (keys of core.model.QueryResponse/QueryResult): {"code":1,"guid":token,"data":[{"num","status","track","ftime"}]}.
     * A new query (guid "") gets a token and status 1 (ask again in a second) for every number; the
     * next poll with the token gets status 0 and the result. Code -2: bad signature, -3: unknown token.
     */
    private Map<String, Object> trackQuery(JsonObject in) throws Exception {
        String guid = s(in, "guid") == null ? "" : s(in, "guid");
        JsonArray data = in.getAsJsonArray("data");
        if (data == null || !sign(signSource(guid, data)).equals(s(in, "token")))
            return map("code", -2, "guid", guid, "data", new ArrayList<>());
        if (firewall)
            return map("code", -8, "guid", guid, "data", new ArrayList<>());
        Map<String, Object> polls;
        if (guid.isEmpty()) {
            guid = UUID.randomUUID().toString();
            polls = new HashMap<>();
            trackQueries.put(guid, polls);
        } else if ((polls = trackQueries.get(guid)) == null) {
            return map("code", -3, "guid", guid, "data", new ArrayList<>());
        }
        List<Object> results = new ArrayList<>();
        for (JsonElement e : data) {
            JsonObject item = e.getAsJsonObject();
            String no = s(item, "num");
            if (!firstQueried.containsKey(no)) firstQueried.put(no, now());
            if (!polls.containsKey(no)) {
                polls.put(no, 1);
                results.add(map("num", no, "status", 1));
                continue;
            }
            JsonObject t = tracks.getAsJsonObject("tracks").getAsJsonObject(no);
            // Asked at another carrier than the table's, the number is not found there.
            if (t != null && i(item, "fc", 0) != 0 && i(item, "fc", 0) != i(t, "w1", 0)) t = null;
            results.add(map("num", no, "status", 0, "ftime", firstQueried.get(no),
                    "track", trackResult(no, t, i(item, "fc", 0), i(item, "sc", 0))));
        }
        return map("code", 1, "guid", guid, "data", results);
    }

    /** TrackResultModel; a number not in the table (for the carrier asked) comes back as package state 0 (not found). */
    private Map<String, Object> trackResult(String no, JsonObject t, int fc, int sc) {
        if (t == null)
            return map("w1", fc, "w2", sc, "b", 0, "c", 0, "is1", 0, "is2", 0, "e", 0, "hs", 0, "ylt1", now(), "ylt2", now(),
                    "z1", new ArrayList<>(), "z2", new ArrayList<>());
        List<Map<String, Object>> z1 = events(t.getAsJsonArray("z1")), z2 = events(t.getAsJsonArray("z2"));
        Map<String, Object> latest = null;
        for (Map<String, Object> ev : z1) if (latest == null || later(ev, latest)) latest = ev;
        for (Map<String, Object> ev : z2) if (latest == null || later(ev, latest)) latest = ev;
        return map("w1", i(t, "w1", fc), "w2", i(t, "w2", sc), "b", i(t, "b", 0), "c", i(t, "c", 0), "is1", i(t, "is1", 0),
                "is2", i(t, "is2", 0), "ln1", s(t, "ln1"), "ln2", s(t, "ln2"), "ylt1", now(), "ylt2", now(), "e", i(t, "e", 0),
                "hs", latest == null ? 0 : 1, "z0", latest, "z1", z1, "z2", z2);
    }

    private static boolean later(Map<String, Object> a, Map<String, Object> b) {
        return parseTime((String) a.get("a")).after(parseTime((String) b.get("a")));
    }

    /** Events newest first. */
    private static List<Map<String, Object>> events(JsonArray in) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (in != null) for (JsonElement e : in) {
            JsonObject o = e.getAsJsonObject();
            out.add(map("a", s(o, "a"), "b", s(o, "b"), "c", s(o, "c"), "d", s(o, "d"), "z", s(o, "z")));
        }
        out.sort((x, y) -> parseTime((String) y.get("a")).compareTo(parseTime((String) x.get("a"))));
        return out;
    }

    // ---------------------------------------------------------------- translation

    private static final Pattern BEARER = Pattern.compile("Bearer\\s+(\\S+)");

    /** TranslateArray stand-in: glossary phrases from tracks.json, then the text is marked with the target language. */
    private void translate(Req r, byte[] body) throws Exception {
        Matcher m = BEARER.matcher(String.valueOf(r.ex.getRequestHeaders().getFirst("Authorization")));
        Long expiry = m.find() ? tokens.get(m.group(1)) : null;
        if (expiry == null || expiry < System.currentTimeMillis()) {
            send(r.ex, 401, "text/plain", "invalid or expired token");
            return;
        }
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new java.io.ByteArrayInputStream(body));
        String from = doc.getElementsByTagName("From").item(0).getTextContent();
        String to = doc.getElementsByTagName("To").item(0).getTextContent();
        NodeList texts = doc.getElementsByTagName("string");
        JsonObject glossary = tracks.getAsJsonObject("glossary");
        StringBuilder out = new StringBuilder("<ArrayOfTranslateArrayResponse xmlns=\"http://schemas.datacontract.org/2004/07/Microsoft.MT.Web.Service.V2\">");
        for (int k = 0; k < texts.getLength(); k++) {
            String text = texts.item(k).getTextContent(), result = text;
            if (!from.equalsIgnoreCase(to)) {
                for (Map.Entry<String, JsonElement> g : glossary.entrySet())
                    if (g.getValue().getAsJsonObject().has(to)) result = result.replace(g.getKey(), g.getValue().getAsJsonObject().get(to).getAsString());
                result = "[" + to + "] " + result;
            }
            out.append("<TranslateArrayResponse><From>").append(esc(from)).append("</From><TranslatedText>")
                    .append(esc(result)).append("</TranslatedText></TranslateArrayResponse>");
        }
        send(r.ex, 200, "application/xml; charset=utf-8", out.append("</ArrayOfTranslateArrayResponse>").toString());
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void registerCalls() {
        registerAccountCalls();
        registerMessageCalls();
        registerOrderCalls();
        registerDealCalls();
        registerPayCalls();
    }
}
