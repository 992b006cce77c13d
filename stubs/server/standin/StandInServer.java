// The stand-in for the app's backend, with the speed-test data plane and small stand-ins for WeChat OAuth, the map service's reverse geocoding and the contract-bandwidth text.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP server on a loopback port. POST /service/... is the backend API, /GSpeedTestServer/download and /upload the
 * speed data plane, /files, /video, /web and /logo the test targets, and the port itself is the TCP ping target.
 * The fixed data (regions, resource lists, task packs, notice, versions, the caller's operator and region) lives in
 * data.json; "{host}" in it becomes 127.0.0.1:PORT.
 */
public class StandInServer {

    private static final String DATA_FILE = "stubs/server/standin/data.json";
    private static final byte[] BLOCK = new byte[64 * 1024];

    static {
        new SecureRandom().nextBytes(BLOCK);
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final String host;
    private volatile boolean stopped;
    private volatile String latestVersion;
    private volatile JsonObject lastHeartbeat;

    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String[]> smsCodes = new ConcurrentHashMap<>(); // phone -> {code, token}
    private final Map<String, String> wxTokens = new ConcurrentHashMap<>(); // access token -> openid
    private final Set<String> usedWxCodes = ConcurrentHashMap.newKeySet();
    private final List<JsonObject> feedback = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, List<JsonElement>> uploads = new ConcurrentHashMap<>();

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        host = "127.0.0.1:" + server.getAddress().getPort();
        String text = new String(Files.readAllBytes(Paths.get(System.getProperty("standin.data", DATA_FILE))),
                StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("{host}", host)).getAsJsonObject();
        latestVersion = data.get("latestVersion").getAsString();
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1:port; port 0 takes a free one. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on " + s.baseUrl());
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's backend base URL on this server. */
    public String baseUrl() {
        return "http://" + host + "/service/";
    }

    public void stop() {
        stopped = true;
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for the phone, or null. */
    public String smsCode(String phone) {
        String[] s = smsCodes.get(phone);
        return s == null ? null : s[0];
    }

    public boolean hasUser(String phone) {
        return passwords.containsKey(phone);
    }

    /** Kept feedback: {content, contact, c_phone}. */
    public List<JsonObject> feedback() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    /** Rows stored by an upload endpoint, by its name, e.g. "uploadPingResource". */
    public int uploads(String kind) {
        List<JsonElement> rows = uploads.get(kind);
        return rows == null ? 0 : rows.size();
    }

    /** The last heartbeat caller: {c_imei, c_phone, address, time}, or null. */
    public JsonObject lastHeartbeat() {
        return lastHeartbeat;
    }

    public void setLatestVersion(String version) {
        latestVersion = version;
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/service/")) {
                service(ex, path.substring("/service/".length()));
            } else if (path.endsWith("/download")) {
                download(ex);
            } else if (path.endsWith("/upload")) {
                drain(ex.getRequestBody(), 0);
                send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && number(path) > 0) {
                sendBlocks(ex, (long) number(path) * data.get("fileBlockBytes").getAsInt());
            } else if (path.startsWith("/video/") && number(path) > 0) {
                send(ex, 200, "video/mp4", video(number(path) * 16 * 1024));
            } else if (path.startsWith("/web/") && number(path) > 0) {
                send(ex, 200, "text/html; charset=utf-8", page(number(path)));
            } else if (path.startsWith("/logo/")) {
                send(ex, 200, "image/png", logo(path));
            } else if (path.equals("/sns/oauth2/access_token")) {
                sendJson(ex, wxAccessToken(query(ex)));
            } else if (path.equals("/sns/userinfo")) {
                sendJson(ex, wxUserInfo(query(ex)));
            } else if (path.equals("/v3/geocode/regeo")) {
                sendJson(ex, regeo(query(ex)));
            } else if (path.equals("/getAccountInfo2.php")) {
                JsonObject bw = data.getAsJsonObject("bandwidth");
                String text = "a_" + bw.get("down").getAsString() + "_" + bw.get("up").getAsString() + "_b";
                send(ex, 200, "text/plain", text.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            if (!(e instanceof IOException)) {
                e.printStackTrace();
            }
        } finally {
            ex.close();
        }
    }

    // ---- backend API ----

    private void service(HttpExchange ex, String action) throws IOException {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("ret_code", "0");
        rsp.addProperty("ret_msg", "ok");
        JsonObject req;
        try {
            req = parseBody(new String(drain(ex.getRequestBody(), 64 << 20), StandardCharsets.UTF_8));
        } catch (JsonParseException | IllegalStateException e) {
            rsp.addProperty("ret_code", "1");
            rsp.addProperty("ret_msg", "bad request body");
            sendJson(ex, rsp);
            return;
        }
        String phone = str(req, "c_phone");
        JsonObject ret = new JsonObject();
        rsp.add("ret", ret);
        switch (action) {
            case "base/sms.action":
            case "base/smsSend.action":
                issueSms(str(req, "phone"), req.has("sms_type") ? req.get("sms_type").getAsInt() : 0, ret);
                break;
            case "base/register.action":
                register(req, ret);
                break;
            case "base/login.action": {
                boolean ok = str(req, "password").equals(passwords.get(str(req, "username")));
                status(ret, ok ? 0 : 1, ok ? "登录成功" : "用户名或密码错误");
                break;
            }
            case "base/forgetpsd.action":
                forgetPassword(req, ret);
                break;
            case "base/modpsd.action":
                if (passwords.containsKey(phone) && passwords.get(phone).equals(str(req, "old_psd"))
                        && !str(req, "new_psd").isEmpty()) {
                    passwords.put(phone, str(req, "new_psd"));
                    status(ret, 0, "密码修改成功");
                } else {
                    status(ret, 1, "原密码错误");
                }
                break;
            case "base/verificationYZMOrPWD.action":
                verifyUser(req, phone, ret);
                break;
            case "base/cancellationUser.action":
                if (verifyUser(req, phone, ret)) {
                    passwords.remove(phone);
                    smsCodes.remove(phone);
                    status(ret, 0, "账号已注销");
                }
                break;
            case "base/feedback.action": {
                String content = str(req, "content");
                if (content.trim().isEmpty()) {
                    rsp.addProperty("status", 1);
                    rsp.addProperty("msg", "反馈内容不能为空");
                } else {
                    JsonObject item = new JsonObject();
                    item.addProperty("content", content);
                    item.addProperty("contact", str(req, "contact"));
                    item.addProperty("c_phone", phone);
                    feedback.add(item);
                    rsp.addProperty("status", 0);
                    rsp.addProperty("msg", "提交成功");
                }
                break;
            }
            case "base/heartbeat.action": {
                JsonObject hb = new JsonObject();
                hb.addProperty("c_imei", str(req, "c_imei"));
                hb.addProperty("c_phone", phone);
                hb.addProperty("address", ex.getRemoteAddress().getAddress().getHostAddress());
                hb.addProperty("time", System.currentTimeMillis());
                lastHeartbeat = hb;
                break;
            }
            case "base/update.action":
                update(str(req, "c_version"), ret);
                break;
            case "ipInfo.action":
                ret.addProperty("c_ip", ex.getRemoteAddress().getAddress().getHostAddress());
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("ipInfo").entrySet()) {
                    ret.add(e.getKey(), e.getValue());
                }
                break;
            case "test/broadbandAccessResource.action":
                ret.add("datas", data.get("broadband"));
                break;
            case "test/pingResource.action":
                ret.add("datas", data.get("ping"));
                break;
            case "test/webDownLoadResource.action":
                ret.add("datas", data.get("webDownLoad"));
                break;
            case "test/webVideoResource.action":
                ret.add("datas", data.get("webVideo"));
                break;
            case "test/webBrowseResource.action":
                ret.add("datas", data.get("webBrowse"));
                break;
            case "speedRecord/speedRecordList.action":
                ret.add("data", data.get("speedRecords"));
                break;
            case "test/checkAndDownTestPackage.action":
                packs(req, ret);
                break;
            case "test/uploadBroadbandAccessResource.action":
            case "test/uploadPingResource.action":
            case "test/uploadWebDownLoadResource.action":
            case "test/uploadWebVideoResource.action":
            case "test/uploadWebBrowseResource.action":
                if (req.has("datas") && req.get("datas").isJsonArray()) {
                    String kind = action.substring("test/".length(), action.length() - ".action".length());
                    List<JsonElement> rows = uploads.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<>()));
                    req.getAsJsonArray("datas").forEach(rows::add);
                    status(ret, 0, "上传成功");
                } else {
                    status(ret, 1, "缺少 datas");
                }
                break;
            case "notice/find.action":
                if (data.has("notice")) {
                    ret.add("notice", data.get("notice"));
                }
                break;
            case "basicdata/district/list.action":
                rsp.add("ret", regions(str(req, "parentId"), str(req, "levelType")));
                break;
            default:
                send(ex, 404, "text/plain", "unknown action".getBytes(StandardCharsets.UTF_8));
                return;
        }
        sendJson(ex, rsp);
    }

    private void issueSms(String phone, int type, JsonObject ret) {
        if (phone.isEmpty()) {
            status(ret, 1, "手机号码不能为空");
        } else if (type == 1 && passwords.containsKey(phone)) {
            status(ret, 1, "该手机号已注册");
        } else if (type == 2 && !passwords.containsKey(phone)) {
            status(ret, 1, "该手机号未注册");
        } else {
            String code = String.format("%06d", random.nextInt(1000000));
            String token = randomHex(16);
            smsCodes.put(phone, new String[]{code, token});
            System.out.println("[stand-in] SMS code for " + phone + ": " + code);
            status(ret, 0, "验证码已发送");
            ret.addProperty("token", token);
        }
    }

    private boolean codeMatches(String phone, String code) {
        String[] issued = smsCodes.get(phone);
        return issued != null && issued[0].equals(code);
    }

    private void register(JsonObject req, JsonObject ret) {
        String user = str(req, "username");
        if (passwords.containsKey(user)) {
            status(ret, 1, "该手机号已注册");
        } else if (!codeMatches(user, str(req, "code"))) {
            status(ret, 2, "验证码错误");
        } else if (str(req, "password").isEmpty()) {
            status(ret, 2, "密码不能为空");
        } else {
            passwords.put(user, str(req, "password"));
            smsCodes.remove(user);
            status(ret, 0, "注册成功");
        }
    }

    private void forgetPassword(JsonObject req, JsonObject ret) {
        String user = str(req, "username");
        String token = str(req, "token");
        if (!passwords.containsKey(user)) {
            status(ret, 1, "该手机号未注册");
        } else if (!codeMatches(user, str(req, "code"))
                || (!token.isEmpty() && !token.equals(smsCodes.get(user)[1]))) {
            status(ret, 1, "验证码错误");
        } else if (str(req, "password").isEmpty()) {
            status(ret, 1, "密码不能为空");
        } else {
            passwords.put(user, str(req, "password"));
            smsCodes.remove(user);
            status(ret, 0, "密码重置成功");
        }
    }

    /** cancellationType 0 checks the password, 1 the SMS code, for the user c_phone. */
    private boolean verifyUser(JsonObject req, String phone, JsonObject ret) {
        int type = req.has("cancellationType") ? req.get("cancellationType").getAsInt() : 0;
        boolean ok;
        if (!passwords.containsKey(phone)) {
            status(ret, 1, "用户不存在");
            return false;
        } else if (type == 1) {
            ok = codeMatches(phone, str(req, "smsCode"));
            status(ret, ok ? 0 : 1, ok ? "验证通过" : "验证码错误");
        } else {
            ok = passwords.get(phone).equals(str(req, "password"));
            status(ret, ok ? 0 : 1, ok ? "验证通过" : "密码错误");
        }
        return ok;
    }

    private void update(String version, JsonObject ret) {
        if (compareVersions(version, latestVersion) >= 0) {
            status(ret, 2, "已是最新版本");
        } else {
            JsonObject u = data.getAsJsonObject("update");
            status(ret, 1, u.get("msg").getAsString());
            ret.addProperty("down_url", u.get("down_url").getAsString());
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(versionPart(x, i), versionPart(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** Packs whose "operator"/"province" restriction (where given) matches the caller. */
    private void packs(JsonObject req, JsonObject ret) {
        String operator = req.has("c_operator") ? req.get("c_operator").getAsString() : "";
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("packs")) {
            JsonObject p = e.getAsJsonObject();
            if (restrictionMatches(p, "operator", operator) && restrictionMatches(p, "province", str(req, "c_province"))
                    && restrictionMatches(p, "city", str(req, "c_city"))) {
                JsonObject item = new JsonObject();
                item.add("pack", p.get("pack"));
                list.add(item);
            }
        }
        ret.addProperty("status", 0);
        ret.add("tasks_data", list);
    }

    private static boolean restrictionMatches(JsonObject pack, String key, String value) {
        return !pack.has(key) || pack.get(key).getAsString().equals(value);
    }

    private JsonArray regions(String parentId, String levelType) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("parentId").getAsString().equals(parentId)
                    && (levelType.isEmpty() || r.get("levelType").getAsString().equals(levelType))) {
                list.add(r);
            }
        }
        return list;
    }

    private static void status(JsonObject ret, int status, String msg) {
        ret.addProperty("status", status);
        ret.addProperty("msg", msg);
    }

    /** The body is the request object, or a JSON string whose content is that object. */
    static JsonObject parseBody(String body) {
        if (body.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(body);
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            e = JsonParser.parseString(e.getAsString());
        }
        return e.getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- data plane and test targets ----

    /** Streams bytes until the client goes away. */
    private void download(HttpExchange ex) throws IOException {
        drain(ex.getRequestBody(), 0);
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        while (!stopped) {
            out.write(BLOCK);
        }
    }

    private void sendBlocks(HttpExchange ex, long size) throws IOException {
        drain(ex.getRequestBody(), 0);
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, size);
        OutputStream out = ex.getResponseBody();
        for (long left = size; left > 0 && !stopped; left -= BLOCK.length) {
            out.write(BLOCK, 0, (int) Math.min(left, BLOCK.length));
        }
    }

    /** A placeholder MP4 of the given size: an ftyp box and a free box of zeros. */
    private static byte[] video(int size) {
        ByteBuffer b = ByteBuffer.allocate(size);
        b.putInt(24).put(ascii("ftypisom")).putInt(0x200).put(ascii("isommp41"));
        b.putInt(size - 24).put(ascii("free"));
        return b.array();
    }

    private static byte[] page(int n) {
        StringBuilder s = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Test page ")
                .append(n).append("</title></head><body><h1>Test page ").append(n).append("</h1>");
        for (int i = 1; i <= 10 * n; i++) {
            s.append("<p>Paragraph ").append(i).append(": text for timing a page load.</p>");
        }
        return s.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A plain coloured square, its colour taken from the name. */
    private static byte[] logo(String path) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(path.hashCode() & 0xffffff));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- outside services ----

    private JsonObject wxAccessToken(Map<String, String> q) {
        JsonObject o = new JsonObject();
        String code = q.getOrDefault("code", "");
        // Only code and appid are checked here, and secret and grant_type are ignored. The WeChat
        // endpoint instead rejects a request whose secret does not belong to the appid.
        if (code.isEmpty() || q.getOrDefault("appid", "").isEmpty()) {
            o.addProperty("errcode", 40029);
            o.addProperty("errmsg", "invalid code");
        } else if (!usedWxCodes.add(code)) {
            o.addProperty("errcode", 40163);
            o.addProperty("errmsg", "code been used");
        } else {
            // The openid is hashed from appid and code, so every new code gives a new openid, and
            // the same user logging in twice gets two openids. WeChat instead keeps one openid per
            // user and app, whatever the code.
            String openid = "o" + sha256(q.get("appid") + ":" + code).substring(0, 27);
            String token = randomHex(32);
            // Tokens are kept for the life of the server and never expire, although the response
            // says 7200 seconds. The refresh_token is not accepted anywhere. WeChat expires the
            // access token after expires_in seconds.
            wxTokens.put(token, openid);
            o.addProperty("access_token", token);
            o.addProperty("expires_in", 7200);
            o.addProperty("refresh_token", randomHex(32));
            o.addProperty("openid", openid);
            o.addProperty("scope", "snsapi_userinfo");
            o.addProperty("unionid", "u" + sha256(openid).substring(0, 27));
        }
        return o;
    }

    private JsonObject wxUserInfo(Map<String, String> q) {
        JsonObject o = new JsonObject();
        String openid = wxTokens.get(q.getOrDefault("access_token", ""));
        if (openid == null || !openid.equals(q.get("openid"))) {
            o.addProperty("errcode", 40001);
            o.addProperty("errmsg", "invalid credential");
            return o;
        }
        JsonObject ip = data.getAsJsonObject("ipInfo");
        o.addProperty("openid", openid);
        o.addProperty("nickname", "用户" + openid.substring(openid.length() - 4));
        o.addProperty("sex", 0);
        o.addProperty("province", str(ip, "c_province"));
        o.addProperty("city", str(ip, "c_city"));
        o.addProperty("country", "CN");
        // The avatar points at this server's /logo target, a 48x48 square coloured from the path's
        // hash, not at a WeChat image host.
        o.addProperty("headimgurl", "http://" + host + "/logo/" + openid + ".png");
        o.addProperty("unionid", "u" + sha256(openid).substring(0, 27));
        return o;
    }

    /** Reverse geocoding: the nearest place of the data file's table. */
    private JsonObject regeo(Map<String, String> q) {
        JsonObject o = new JsonObject();
        String[] ll = q.getOrDefault("location", "").split(",");
        double lng, lat;
        try {
            lng = Double.parseDouble(ll[0]);
            lat = Double.parseDouble(ll[1]);
        } catch (RuntimeException e) {
            lng = lat = Double.NaN;
        }
        // Any non-empty key is accepted, while the real service rejects a key it does not know.
        // Coordinates that do not parse as "lng,lat" give the same INVALID_PARAMS answer.
        if (q.getOrDefault("key", "").isEmpty() || Double.isNaN(lng) || Double.isNaN(lat)) {
            o.addProperty("status", "0");
            o.addProperty("info", "INVALID_PARAMS");
            return o;
        }
        JsonObject best = null;
        double bestDist = Double.MAX_VALUE;
        // The place comes from the nearest entry of the fixed table rather than a real address
        // lookup. The distance uses a flat approximation: longitude differences are scaled by
        // cos(lat), and 111320 metres are counted per degree. For example, 0.001 degrees of
        // latitude give "111".
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            double dx = (p.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
            double dy = p.get("lat").getAsDouble() - lat;
            if (dx * dx + dy * dy < bestDist) {
                bestDist = dx * dx + dy * dy;
                best = p;
            }
        }
        JsonObject street = new JsonObject();
        street.addProperty("street", str(best, "street"));
        street.addProperty("number", str(best, "number"));
        street.addProperty("location", str(best, "lng") + "," + str(best, "lat"));
        street.addProperty("distance", String.valueOf(Math.round(Math.sqrt(bestDist) * 111320)));
        JsonObject comp = new JsonObject();
        comp.addProperty("country", "中国");
        comp.addProperty("province", str(best, "province"));
        comp.addProperty("city", str(best, "city"));
        comp.addProperty("district", str(best, "district"));
        comp.add("streetNumber", street);
        JsonObject regeocode = new JsonObject();
        regeocode.addProperty("formatted_address", str(best, "address"));
        regeocode.add("addressComponent", comp);
        o.addProperty("status", "1");
        o.addProperty("info", "OK");
        o.add("regeocode", regeocode);
        return o;
    }

    // ---- helpers ----

    /** Reads the stream to its end, keeping at most limit bytes. */
    private static byte[] drain(InputStream in, int limit) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[64 * 1024];
        for (int n; (n = in.read(buf)) >= 0; ) {
            if (out.size() + n <= limit) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    private static void sendJson(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        drain(ex.getRequestBody(), 0);
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    /** The number in a name like /files/8.bin, or -1. */
    private static int number(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\..*$", "");
        return name.matches("\\d{1,5}") ? Integer.parseInt(name) : -1;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String sha256(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
