// Stand-in for the app's API server (the AccountService and preload endpoints under https://api.service.example/, and the tracking endpoint).
package cn.com.daltator.sfa.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 本地联调服务器：账号登录、企业微信登录、获取app最新版本。
 *
 * <ul>
 * <li>Listens on 127.0.0.1 only; the port is given to the constructor (0 = any free port).
 *     {@code new StandInServer(0)}, {@link #start()}, {@link #getBaseUrl()} ("http://127.0.0.1:PORT/"), {@link #stop()}.</li>
 * <li>From the command line (project root as working directory, so the data file is found):
 *     {@code java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar
 *     stubs/cn/com/daltator/sfa/server/StandInServer.java 8080} — prints the base URL and serves until killed.</li>
 * <li>Pointing the app at it: set the JVM system property {@code sfa.server.url} to the base URL
 *     (e.g. {@code System.setProperty("sfa.server.url", server.getBaseUrl())}, or -Dsfa.server.url=http://127.0.0.1:8080/);
 *     lib_module.di.ServerUrlInterceptor then sends every OkHttp request to it, keeping path and query.</li>
 * <li>Data: server-data.json beside this class (accounts with plain passwords and user names, WeCom bindings,
 *     version records), read from the classpath or else from stubs/cn/com/daltator/sfa/server/ under the working directory.</li>
 * <li>Endpoints (POST, JSON body, response {isSuccess, responseCode, responseMsg, ...}; responseCode 0 = success):
 *     bmcrm-sfa-refactoring/openapi/user/login, .../user/wxWorkLogin, .../version/getLastVersion;
 *     预连接 .../common/preLoad 与 bmhr-control/common/preLoad（空的成功返回）.</li>
 * <li>埋点上报 bd-api-tracking/app/reportData：请求体为埋点记录的 json 数组，记入 {@link #getTrackRows()}，返回 {respCode: "100"}.</li>
 * <li>Shipped accounts: 13800000001 / Sfa123456 (张伟, bound to WeCom YOUR_CORP_ID / YOUR_AGENT_ID) and
 *     13900000002 / Moon2024 (李娜). Refusals: 2401 empty field, 2402 账号或密码错误, 2404 bad or unbound WeCom code
 *     (wwcode-&lt;appId&gt;-&lt;agentId&gt;-&lt;state&gt;), 2405 no version record. Latest android/sfa version is 2.8.0 (no update).</li>
 * </ul>
 */
public class StandInServer {
    static final String LOGIN_PATH = "/bmcrm-sfa-refactoring/openapi/user/login";
    static final String WX_WORK_LOGIN_PATH = "/bmcrm-sfa-refactoring/openapi/user/wxWorkLogin";
    static final String LAST_VERSION_PATH = "/bmcrm-sfa-refactoring/openapi/version/getLastVersion";
    static final String PRELOAD_PATH = "/bmcrm-sfa-refactoring/openapi/common/preLoad";
    static final String ANGEL_PRELOAD_PATH = "/bmhr-control/common/preLoad";
    /** 埋点上报（lib_module.BuildConfig.API_TRACK_URL 的路径） */
    static final String TRACK_PATH = "/bd-api-tracking/app/reportData";

    static final String DATA_FILE = "server-data.json";
    static final String DATA_DIR = "stubs/cn/com/daltator/sfa/server";

    /** LoginViewModel 加密密码所用的 DES 密钥 */
    static final String DES_KEY = "YOUR_DES_KEY";
    static final String WX_WORK_CODE_PREFIX = "wwcode-";

    static final int CODE_SUCCESS = 0;
    static final int CODE_PARAM_EMPTY = 2401;
    static final int CODE_LOGIN_FAILED = 2402;
    static final int CODE_WX_WORK_FAILED = 2404;
    static final int CODE_NO_VERSION = 2405;

    private final Gson gson = new Gson();
    private final JsonObject data;
    /** 已签发的 token -> 账号 */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** 收到的埋点记录，按上报顺序 */
    private final List<JsonObject> trackRows = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public StandInServer(int port) throws IOException {
        data = loadData();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(LOGIN_PATH, post(this::login));
        server.createContext(WX_WORK_LOGIN_PATH, post(this::wxWorkLogin));
        server.createContext(LAST_VERSION_PATH, post(this::getLastVersion));
        server.createContext(PRELOAD_PATH, post(req -> result(CODE_SUCCESS, "成功")));
        server.createContext(ANGEL_PRELOAD_PATH, post(req -> result(CODE_SUCCESS, "成功")));
        server.createContext(TRACK_PATH, this::track);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** 该 token 签发给的账号，未签发过为 null */
    public String accountOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** 已收到的埋点记录 */
    public List<JsonObject> getTrackRows() {
        return trackRows;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.start();
        System.out.println(s.getBaseUrl());
    }

    // --- endpoints ------------------------------------------------------------------------

    /** 应用端登录：account + DES 加密的 password */
    private JsonObject login(JsonObject req) {
        String account = str(req, "account");
        String password = str(req, "password");
        if (account.isEmpty() || password.isEmpty()) {
            return result(CODE_PARAM_EMPTY, "账号和密码不能为空");
        }
        JsonObject user = findAccount(account);
        String plain = desDecrypt(password);
        if (user == null || plain == null || !plain.equals(str(user, "password"))) {
            return result(CODE_LOGIN_FAILED, "账号或密码错误");
        }
        JsonObject res = result(CODE_SUCCESS, "登录成功");
        res.addProperty("token", issueToken(account));
        return res;
    }

    /** 企业微信端登录：code 形如 wwcode-<appId>-<agentId>-<state> */
    private JsonObject wxWorkLogin(JsonObject req) {
        String corpId = str(req, "corpId");
        String agentId = str(req, "agentId");
        String code = str(req, "code");
        if (corpId.isEmpty() || agentId.isEmpty() || code.isEmpty()) {
            return result(CODE_PARAM_EMPTY, "企业微信授权信息不能为空");
        }
        String[] parts = code.startsWith(WX_WORK_CODE_PREFIX) ? code.split("-", 4) : new String[0];
        if (parts.length != 4 || !parts[1].equals(corpId) || !parts[2].equals(agentId) || parts[3].isEmpty()) {
            return result(CODE_WX_WORK_FAILED, "企业微信授权无效，请重新授权");
        }
        JsonObject user = findWxWorkAccount(corpId, agentId);
        if (user == null) {
            return result(CODE_WX_WORK_FAILED, "该企业微信账号未绑定系统账号");
        }
        String account = str(user, "account");
        JsonObject tokenData = new JsonObject();
        tokenData.addProperty("account", account);
        tokenData.addProperty("token", issueToken(account));
        JsonObject res = result(CODE_SUCCESS, "登录成功");
        res.add("data", tokenData);
        return res;
    }

    /** 获取 platform/appType 下版本号最大的版本记录 */
    private JsonObject getLastVersion(JsonObject req) {
        String platform = str(req, "platform");
        String appType = str(req, "appType");
        if (platform.isEmpty() || appType.isEmpty()) {
            return result(CODE_PARAM_EMPTY, "平台和应用类型不能为空");
        }
        JsonObject latest = null;
        for (JsonElement e : data.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (platform.equals(str(v, "platform")) && appType.equals(str(v, "appType"))
                    && (latest == null || compareVersion(str(v, "version"), str(latest, "version")) > 0)) {
                latest = v;
            }
        }
        if (latest == null) {
            return result(CODE_NO_VERSION, "没有版本信息");
        }
        JsonObject item = new JsonObject();
        item.addProperty("version", str(latest, "version"));
        item.addProperty("download", str(latest, "download"));
        item.addProperty("mustUpdate", latest.get("mustUpdate").getAsInt());
        item.addProperty("description", str(latest, "description"));
        JsonObject res = result(CODE_SUCCESS, "成功");
        res.add("itemList", item);
        return res;
    }

    /** 埋点上报：请求体为埋点记录的 json 数组，逐条记下，返回 respCode 100；读不出时返回 101 */
    private void track(HttpExchange exchange) throws IOException {
        JsonObject res = new JsonObject();
        try (Reader r = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            for (JsonElement row : JsonParser.parseReader(r).getAsJsonArray()) {
                trackRows.add(row.getAsJsonObject());
            }
            res.addProperty("respCode", "100");
        } catch (Exception e) {
            res.addProperty("respCode", "101");
        }
        try {
            send(exchange, res);
        } finally {
            exchange.close();
        }
    }

    // --- helpers --------------------------------------------------------------------------

    private JsonObject findAccount(String account) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            if (account.equals(str(e.getAsJsonObject(), "account"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject findWxWorkAccount(String corpId, String agentId) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("wxWork")) {
                JsonObject wx = user.getAsJsonObject("wxWork");
                if (corpId.equals(str(wx, "corpId")) && agentId.equals(str(wx, "agentId"))) return user;
            }
        }
        return null;
    }

    private String issueToken(String account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        return token;
    }

    private static JsonObject result(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", code == CODE_SUCCESS);
        o.addProperty("responseCode", code);
        o.addProperty("responseMsg", msg);
        return o;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** 逐段按数值比较，短的补 0，非数字段按 0 */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(segment(x, i), segment(y, i));
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static int segment(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 与 sfa.utils.DES 相同的方案：DES（ECB/PKCS5Padding），密钥取字符串字节，密文 Base64；失败返回 null */
    private static String desDecrypt(String data) {
        try {
            byte[] buf = Base64.getMimeDecoder().decode(data);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(buf), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream(DATA_FILE);
        if (in == null) {
            Path file = Paths.get(DATA_DIR, DATA_FILE);
            if (!Files.exists(file)) throw new IOException("data file not found: " + DATA_FILE + " (classpath or " + file + ")");
            in = Files.newInputStream(file);
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private interface Endpoint {
        JsonObject handle(JsonObject request);
    }

    /** 只接受 POST；请求体按 JSON 对象读取，读不出时当作空对象（各字段为空） */
    private HttpHandler post(Endpoint endpoint) {
        return exchange -> {
            try {
                if (!exchange.getRequestURI().getPath().equals(exchange.getHttpContext().getPath())) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                if (!"POST".equals(exchange.getRequestMethod())) {
                    exchange.getResponseHeaders().add("Allow", "POST");
                    exchange.sendResponseHeaders(405, -1);
                    return;
                }
                send(exchange, endpoint.handle(readBody(exchange)));
            } finally {
                exchange.close();
            }
        };
    }

    private static JsonObject readBody(HttpExchange exchange) {
        try (Reader r = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(r);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private void send(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
