// Stand-in for the app's API server (the AccountService, SfaApi, HRApi and contract endpoints under https://api.service.example/, and the tracking endpoint).
// Face and re-shot (moiré) recognition on upload, a vendor's AI service, is a plain stand-in: it reads its verdict from text in the photo's header, not its pixels.
package cn.com.daltator.sfa.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.security.SecureRandom;
import java.util.ArrayList;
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
 * 本地联调服务器：账号登录、企业微信登录、获取app最新版本、菜单权限、退出登录、短信重置密码与修改密码、路径规划、埋点、水印相机、扫一扫与工作地点、电子签约、个人信息、文件上传、照片 md5 校验与人脸/翻拍识别上传、安装包与文件下载。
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
 *     预连接 .../common/preLoad 与 bmhr-control/common/preLoad（空的成功返回）;
 *     SfaApi 的 .../menu/getAppRights（itemList {rightsList, historyList}）, .../menu/saveHistoryAppRights（最近使用，每账号最多 8 个，内存中）,
 *     .../menu/getAppRightsNotReadCount（menuCountList）, .../user/logout, .../user/getVerifyCode（time = 300 秒）,
 *     .../user/resetPassword, .../common/update/updatePassword（SfaApi 的密码用密钥 19490101 加密；改后的密码只在内存中）;
 *     水印相机的 .../partnerCheckin/getNowDate（data = 服务器当前毫秒数）与 .../common/getAddressByGps（数据文件 "areas"）.</li>
 * <li>扫一扫 bluemoon-control/scan/scanService（数据文件 "scanCodes"：可绑定的关系，2410 不认识的码）与
 *     bluemoon-control/relationship/bindScanRelation（把最后扫到的码绑定为所选关系，记入 {@link #getBindings()}，2411 关系不可绑定）;
 *     工作地点搜索 .../card/getWorkPlaceList（content 为关键字，数据文件 "workplaces"，关键字记入 {@link #getWorkplaceSearches()}）.</li>
 * <li>电子签约 bmhr-control/contract/（数据文件 "contracts"，每份合同属于一个账号，别人的合同返回 2410）：getContractDetail（签署人信息、
 *     remarks、pdfUrl、state）, doRealNameCheck（记下实名）, sendSmsBySign（验证码发给账号，{@link #verifyCodeOf(String)} 取）,
 *     doContractSign（须先实名 2411、验证码 2407，存下 Base64 的 signFile）, getEmpRejectRand（rand）, saveEmpRejectInfo（rand 须是最后发出的）;
 *     签过或拒过的合同再签或再拒返回 2412；GET .../contract/pdf?contractId= 给出一页的合同 pdf. 状态用 {@link #contractState(String)} 查看.</li>
 * <li>带 token 的接口（菜单三个、logout、updatePassword）：token 未签发或已注销/过期返回 2302. Token 不自动过期；
 *     测试用 {@link #expireToken(String)} 模拟过期，用 {@link #verifyCodeOf(String)} 代替短信取验证码.</li>
 * <li>上传文件 .../common/uploadWithMd5 与 .../common/offline/uploadWithMd5（multipart：token、md5、file）：文件存到临时目录，
 *     记入 {@link #getUploads()}，返回 data {fileName, filePath}；同名文件再传返回 3000，token 无效返回 2302.</li>
 * <li>埋点上报 bd-api-tracking/app/reportData：请求体为埋点记录的 json 数组，记入 {@link #getTrackRows()}，返回 {respCode: "100"}.</li>
 * <li>Shipped accounts: 13800000001 / Sfa123456 (张伟, bound to WeCom YOUR_CORP_ID / YOUR_AGENT_ID) and
 *     13900000002 / Moon2024 (李娜). Refusals: 2401 empty field, 2402 账号或密码错误, 2404 bad or unbound WeCom code
 *     (wwcode-&lt;appId&gt;-&lt;agentId&gt;-&lt;state&gt;), 2405 no version record, 2406 账号或手机号不正确（账号即手机号）,
 *     2407 验证码错误或已过期, 2408 原密码错误. Latest android/sfa version is 2.8.0 (no update); {@link #publishVersion(String, int)} adds a newer one.</li>
 * <li>Menus (data file "menus", per account "menuIds" and "notRead"): 1001 拜访 and 1002 订单 (H5), 1003 门店拍照 (CUSTOM_PHOTO)
 *     in group 1 日常工作; 1004 照片上传 (picture_upload) and 1005 公告 (H5) in group 2 工具. 13800000001 has all five,
 *     13900000002 has 1001, 1003 and 1004.</li>
 * <li>个人信息（HRApi，block "person info" below）: bmhr-control/dict/getDictInfo (dictCode -> itemList {dictName}),
 *     bmhr-control/region/getSapRegionSelect and bluemoon-control/region/getRegionSelect (pid, type -> lists {dcode, dname, type};
 *     no pid = provinces), and with token bmhr-control/empInfo/ getBaseInfo, saveBaseInfo (only the editable fields change),
 *     getAddressInfo, saveOtherAddress, getCredentialsInfo, saveOrUpdateCredentials, getLanguageSkillsInfo,
 *     saveOrUpdateLanguageSkills, getWorkExperienceInfo, saveOrUpdateWorkExperience, deleteCredentialsOrLanguage (type 1 证书, 2 语言).
 *     Records start from the data file's "personInfo" per account and edits stay in memory; a record without its id is added
 *     with a new id. Refusals: 2409 必填项为空 or 结束日期必须大于开始日期, 2410 记录不存在.</li>
 * <li>个人信息续（block "person info: contact, family, interests, phone"）: bmhr-control/empInfo/ getContactInfo, saveContactInfo
 *     (紧急联系人一的姓名、关系、手机必填，手机号须为 1 开头的 11 位), getFamilyInfo, saveOrUpdateFamily (关系、姓、名必填),
 *     getInterestInfo, saveInterestInfo, getModifyPhoneCode (验证码发给新号码，{@link #verifyCodeOf(String)} 取；别的账号的号码 2411),
 *     modifyPhone (验证码 2407；新号码记入个人信息的 mobile). Refusals: 2409 必填项为空 or 手机号码格式不正确.</li>
 * <li>照片（block "photo md5 check, ..."）: .../common/checkMd5List（md5List 中已收到的文件内容的 md5，data 数组）;
 *     .../common/uploadFileFaceIdentify、uploadFileFaceIdentifyWithVehicle（moireDet 为 true 时也判翻拍）与 uploadFileMoireIdentify 如上传文件保存，
 *     另返回 data.aiResponse {is_face_det, is_moire}：识别是替身，照片头部（JPEG 注释、EXIF 文字）有 face=1、moire=1 即为 1;
 *     .../common/flagAbnormalData（md5List 记入 {@link #getAbnormalMd5s()}）. GET files/&lt;文件名&gt; 给出收到的文件，
 *     GET download/MoonSFA&lt;版本&gt;.apk 给出版本记录（{@link #publishVersion(String, int)} 可加新版本）中该 android 版本的安装包（一个小 zip）.</li>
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
    static final String APP_RIGHTS_PATH = "/bmcrm-sfa-refactoring/openapi/menu/getAppRights";
    static final String SAVE_HISTORY_PATH = "/bmcrm-sfa-refactoring/openapi/menu/saveHistoryAppRights";
    static final String NOT_READ_COUNT_PATH = "/bmcrm-sfa-refactoring/openapi/menu/getAppRightsNotReadCount";
    static final String LOGOUT_PATH = "/bmcrm-sfa-refactoring/openapi/user/logout";
    static final String VERIFY_CODE_PATH = "/bmcrm-sfa-refactoring/openapi/user/getVerifyCode";
    static final String RESET_PASSWORD_PATH = "/bmcrm-sfa-refactoring/openapi/user/resetPassword";
    static final String UPDATE_PASSWORD_PATH = "/bmcrm-sfa-refactoring/openapi/common/update/updatePassword";

    static final String ROUTE_PLAN_PATH = "/bmcrm-sfa-refactoring/openapi/common/routePlanning";
    static final String DATA_FILE = "server-data.json";
    static final String DATA_DIR = "stubs/cn/com/daltator/sfa/server";

    /** LoginViewModel 加密密码所用的 DES 密钥 */
    static final String DES_KEY = "YOUR_DES_KEY";
    /** SfaApi 加密密码所用的 DES 密钥（重置密码、修改密码） */
    static final String SFA_API_DES_KEY = "19490101";
    static final int VERIFY_CODE_SECONDS = 300;
    static final int HISTORY_MAX = 8;
    static final String WX_WORK_CODE_PREFIX = "wwcode-";

    static final int CODE_SUCCESS = 0;
    static final int CODE_PARAM_EMPTY = 2401;
    static final int CODE_LOGIN_FAILED = 2402;
    static final int CODE_WX_WORK_FAILED = 2404;
    static final int CODE_NO_VERSION = 2405;
    static final int CODE_ACCOUNT_MOBILE = 2406;
    static final int CODE_VERIFY_CODE = 2407;
    static final int CODE_OLD_PASSWORD = 2408;
    /** 与 app 的 Constants.RESPONSE_RESULT_TOKEN_NOT_EXIST 相同 */
    static final int CODE_TOKEN_NOT_EXIST = 2302;

    private final Gson gson = new Gson();
    private final JsonObject data;
    /** 已签发的 token -> 账号 */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** 收到的埋点记录，按上报顺序 */
    private final List<JsonObject> trackRows = new CopyOnWriteArrayList<>();
    /** 账号 -> 改过的密码（明文）；没有时用数据文件里的 */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** 账号 -> 最近使用的菜单 id，新的在前 */
    private final Map<String, List<String>> history = new ConcurrentHashMap<>();
    /** 手机号 -> 最后发出的验证码 */
    private final Map<String, VerifyCode> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public StandInServer(int port) throws IOException {
        data = loadData();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(ROUTE_PLAN_PATH, authed((req, account) -> routePlanning(req)));
        server.createContext(LOGIN_PATH, post(this::login));
        server.createContext(WX_WORK_LOGIN_PATH, post(this::wxWorkLogin));
        server.createContext(LAST_VERSION_PATH, post(this::getLastVersion));
        server.createContext(PRELOAD_PATH, post(req -> result(CODE_SUCCESS, "成功")));
        server.createContext(ANGEL_PRELOAD_PATH, post(req -> result(CODE_SUCCESS, "成功")));
        server.createContext(TRACK_PATH, this::track);
        server.createContext(APP_RIGHTS_PATH, authed(this::getAppRights));
        server.createContext(SAVE_HISTORY_PATH, authed(this::saveHistoryAppRights));
        server.createContext(NOT_READ_COUNT_PATH, authed(this::getAppRightsNotReadCount));
        server.createContext(LOGOUT_PATH, authed((req, account) -> {
            tokens.remove(str(req, "token"));
            return result(CODE_SUCCESS, "退出成功");
        }));
        server.createContext(VERIFY_CODE_PATH, post(this::getVerifyCode));
        server.createContext(RESET_PASSWORD_PATH, post(this::resetPassword));
        server.createContext(UPDATE_PASSWORD_PATH, authed(this::updatePassword));
        addCameraEndpoints();
        registerUploads();
        addScanAndWorkplaceEndpoints();
        registerPersonInfo();
        registerPersonContact();
        addContractEndpoints();
        addPhotoCheckAndDownloads();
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

    /** 注销该 token（测试用来模拟登录过期），之后带它的请求返回 2302 */
    public void expireToken(String token) {
        if (token != null) tokens.remove(token);
    }

    /** 最后发给该手机号的验证码（代替短信），未发过为 null */
    public String verifyCodeOf(String mobileNo) {
        VerifyCode c = mobileNo == null ? null : codes.get(mobileNo);
        return c == null ? null : c.code();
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
        String plain = desDecrypt(password, DES_KEY);
        if (user == null || plain == null || !plain.equals(passwordOf(user))) {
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
        return success("登录成功", "data", tokenData);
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
        return success("成功", "itemList", item);
    }

    /** 用户的菜单权限与最近使用的菜单（readCache/saveCache 不影响结果）；amount 为未读条目数 */
    private JsonObject getAppRights(JsonObject req, String account) {
        JsonObject user = findAccount(account);
        JsonArray rights = new JsonArray();
        for (JsonObject m : menusOf(user)) rights.add(userRight(user, m));
        JsonArray recent = new JsonArray();
        for (String id : history.getOrDefault(account, List.of())) {
            JsonObject m = findMenu(user, id, "");
            if (m != null) recent.add(userRight(user, m));
        }
        JsonObject items = new JsonObject();
        items.add("rightsList", rights);
        items.add("historyList", recent);
        return success("成功", "itemList", items);
    }

    /** 记下最近使用的菜单（按 menuId，无 menuId 时按 menuCode）；无权限的菜单不记 */
    private JsonObject saveHistoryAppRights(JsonObject req, String account) {
        String menuId = str(req, "menuId");
        String menuCode = str(req, "menuCode");
        if (menuId.isEmpty() && menuCode.isEmpty()) {
            return result(CODE_PARAM_EMPTY, "菜单不能为空");
        }
        JsonObject m = findMenu(findAccount(account), menuId, menuCode);
        if (m != null) {
            String id = str(m, "menuId");
            history.compute(account, (k, old) -> {
                List<String> list = new ArrayList<>(old == null ? List.of() : old);
                list.remove(id);
                list.add(0, id);
                return List.copyOf(list.subList(0, Math.min(list.size(), HISTORY_MAX)));
            });
        }
        return result(CODE_SUCCESS, "成功");
    }

    /** 未读条目数：取账号的 notRead，只含其有权限的菜单 */
    private JsonObject getAppRightsNotReadCount(JsonObject req, String account) {
        JsonObject user = findAccount(account);
        JsonArray counts = new JsonArray();
        for (JsonObject m : menusOf(user)) {
            String id = str(m, "menuId");
            if (user.has("notRead") && user.getAsJsonObject("notRead").has(id)) {
                JsonObject c = new JsonObject();
                c.addProperty("menuId", id);
                c.addProperty("notReadCount", notRead(user, id));
                counts.add(c);
            }
        }
        return success("成功", "menuCountList", counts);
    }

    /** 发短信验证码：手机号须与账号相同（账号即手机号） */
    private JsonObject getVerifyCode(JsonObject req) {
        String account = str(req, "account");
        String mobileNo = str(req, "mobileNo");
        if (account.isEmpty() || mobileNo.isEmpty()) {
            return result(CODE_PARAM_EMPTY, "账号和手机号不能为空");
        }
        if (findAccount(account) == null || !account.equals(mobileNo)) {
            return result(CODE_ACCOUNT_MOBILE, "账号或手机号不正确");
        }
        sendCode(mobileNo);
        JsonObject res = result(CODE_SUCCESS, "验证码已发送");
        res.addProperty("time", (long) VERIFY_CODE_SECONDS);
        return res;
    }

    /** 短信方式重置密码：验证码须是最后发出的、未用过且未满 300 秒；成功后验证码作废 */
    private JsonObject resetPassword(JsonObject req) {
        String mobileNo = str(req, "mobileNo");
        String newPassword = str(req, "newPassword");
        String verifyCode = str(req, "verifyCode");
        if (mobileNo.isEmpty() || newPassword.isEmpty() || verifyCode.isEmpty()) {
            return result(CODE_PARAM_EMPTY, "手机号、新密码和验证码不能为空");
        }
        String plain = desDecrypt(newPassword, SFA_API_DES_KEY);
        if (plain == null || plain.isEmpty()) {
            return result(CODE_PARAM_EMPTY, "新密码无效");
        }
        if (!useCode(mobileNo, verifyCode)) {
            return result(CODE_VERIFY_CODE, "验证码错误或已过期");
        }
        passwords.put(mobileNo, plain);
        return result(CODE_SUCCESS, "密码重置成功");
    }

    /** 修改密码：原密码须正确 */
    private JsonObject updatePassword(JsonObject req, String account) {
        String newPassword = str(req, "newPassword");
        String oldPassword = str(req, "oldPassword");
        if (newPassword.isEmpty() || oldPassword.isEmpty()) {
            return result(CODE_PARAM_EMPTY, "新密码和原密码不能为空");
        }
        String oldPlain = desDecrypt(oldPassword, SFA_API_DES_KEY);
        if (oldPlain == null || !oldPlain.equals(passwordOf(findAccount(account)))) {
            return result(CODE_OLD_PASSWORD, "原密码错误");
        }
        String plain = desDecrypt(newPassword, SFA_API_DES_KEY);
        if (plain == null || plain.isEmpty()) {
            return result(CODE_PARAM_EMPTY, "新密码无效");
        }
        passwords.put(account, plain);
        return result(CODE_SUCCESS, "密码修改成功");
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

    /** 路径规划：从第一个点（当前位置）出发，每次去最近的未到点（球面距离），返回 data.path [{index, point}] */
    private JsonObject routePlanning(JsonObject req) {
        JsonArray points = req.has("points") && req.get("points").isJsonArray() ? req.getAsJsonArray("points") : new JsonArray();
        if (points.isEmpty()) {
            return result(CODE_PARAM_EMPTY, "路径点不能为空");
        }
        List<Integer> left = new ArrayList<>();
        for (int i = 1; i < points.size(); i++) left.add(i);
        JsonArray path = new JsonArray();
        int current = 0;
        while (true) {
            JsonObject p = points.get(current).getAsJsonObject();
            JsonObject step = new JsonObject();
            step.addProperty("index", current);
            step.add("point", p);
            path.add(step);
            if (left.isEmpty()) break;
            int nearest = left.get(0);
            for (int i : left) {
                if (distance(p, points.get(i).getAsJsonObject()) < distance(p, points.get(nearest).getAsJsonObject())) nearest = i;
            }
            left.remove(Integer.valueOf(nearest));
            current = nearest;
        }
        JsonObject data = new JsonObject();
        data.add("path", path);
        return success("成功", "data", data);
    }

    private static double distance(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("latitude").getAsDouble()), lat2 = Math.toRadians(b.get("latitude").getAsDouble());
        double dLon = Math.toRadians(b.get("longitude").getAsDouble() - a.get("longitude").getAsDouble());
        return Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon)));
    }

    // --- watermark camera: server time and address by position -----------------------------

    static final String NOW_DATE_PATH = "/bmcrm-sfa-refactoring/openapi/partnerCheckin/getNowDate";
    static final String ADDRESS_BY_GPS_PATH = "/bmcrm-sfa-refactoring/openapi/common/getAddressByGps";
    static final int CODE_NO_ADDRESS = 2409;

    private void addCameraEndpoints() {
        server.createContext(NOW_DATE_PATH, authed((req, account) -> {
            JsonObject res = result(CODE_SUCCESS, "成功");
            res.addProperty("data", String.valueOf(System.currentTimeMillis()));
            return res;
        }));
        server.createContext(ADDRESS_BY_GPS_PATH, authed(this::getAddressByGps));
    }

    /** 数据文件 "areas" 中包含该点（latitude/longitude，bd09ll）的第一个区域的地址；没有时返回 2409 */
    private JsonObject getAddressByGps(JsonObject req, String account) {
        if (!req.has("latitude") || !req.has("longitude")) {
            return result(CODE_PARAM_EMPTY, "经纬度不能为空");
        }
        double lat = req.get("latitude").getAsDouble();
        double lng = req.get("longitude").getAsDouble();
        for (JsonElement e : data.getAsJsonArray("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (lat >= a.get("minLat").getAsDouble() && lat <= a.get("maxLat").getAsDouble()
                    && lng >= a.get("minLng").getAsDouble() && lng <= a.get("maxLng").getAsDouble()) {
                JsonObject address = new JsonObject();
                address.addProperty("concatedAddress", str(a, "address"));
                return success("成功", "data", address);
            }
        }
        return result(CODE_NO_ADDRESS, "未找到该位置的地址");
    }

    // --- scan service, relation binding, workplace search --------------------------------------

    static final String SCAN_SERVICE_PATH = "/bluemoon-control/scan/scanService";
    static final String BIND_SCAN_RELATION_PATH = "/bluemoon-control/relationship/bindScanRelation";
    static final String WORKPLACE_LIST_PATH = "/bmcrm-sfa-refactoring/openapi/card/getWorkPlaceList";
    static final int CODE_UNKNOWN_SCAN = 2410;
    static final int CODE_BAD_RELATION = 2411;
    /** 账号 -> 最后扫到的码（绑定关系时用） */
    private final Map<String, String> lastScans = new ConcurrentHashMap<>();
    /** 绑定记录 "账号 码 关系"，按绑定顺序 */
    private final List<String> bindings = new CopyOnWriteArrayList<>();
    /** 收到的工作地点搜索关键字，按顺序 */
    private final List<String> workplaceSearches = new CopyOnWriteArrayList<>();

    /** 已绑定的关系 "账号 码 关系" */
    public List<String> getBindings() {
        return bindings;
    }

    /** 收到的工作地点搜索关键字 */
    public List<String> getWorkplaceSearches() {
        return workplaceSearches;
    }

    private void addScanAndWorkplaceEndpoints() {
        server.createContext(SCAN_SERVICE_PATH, authed(this::scanService));
        server.createContext(BIND_SCAN_RELATION_PATH, authed(this::bindScanRelation));
        server.createContext(WORKPLACE_LIST_PATH, authed(this::getWorkPlaceList));
    }

    /** 数据文件 "scanCodes" 中的码：返回可绑定的关系（internalJsonData），记为该账号最后扫到的码；不认识的码返回 2410 */
    private JsonObject scanService(JsonObject req, String account) {
        String message = str(req, "message");
        for (JsonElement e : data.getAsJsonArray("scanCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (message.equals(str(c, "code"))) {
                lastScans.put(account, message);
                return success(str(c, "msg"), "internalJsonData", c.getAsJsonArray("relations"));
            }
        }
        return result(CODE_UNKNOWN_SCAN, "无法识别的二维码");
    }

    /** 把账号最后扫到的码绑定为所选关系；关系须是该码可绑定的 */
    private JsonObject bindScanRelation(JsonObject req, String account) {
        String relation = str(req, "relation");
        String code = lastScans.getOrDefault(account, "");
        for (JsonElement e : data.getAsJsonArray("scanCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (!code.equals(str(c, "code"))) continue;
            for (JsonElement r : c.getAsJsonArray("relations")) {
                if (relation.equals(str(r.getAsJsonObject(), "relation"))) {
                    bindings.add(account + " " + code + " " + relation);
                    return result(CODE_SUCCESS, "已绑定为" + str(r.getAsJsonObject(), "relationName"));
                }
            }
        }
        return result(CODE_BAD_RELATION, "请先扫码再选择可绑定的关系");
    }

    /** 数据文件 "workplaces" 中省市区或地址含关键字的工作地点（workplaceList）；关键字为空时返回 2401 */
    private JsonObject getWorkPlaceList(JsonObject req, String account) {
        String content = str(req, "content").trim();
        workplaceSearches.add(content);
        if (content.isEmpty()) {
            return result(CODE_PARAM_EMPTY, "请输入搜索内容");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("workplaces")) {
            JsonObject w = e.getAsJsonObject();
            String text = str(w, "provinceName") + str(w, "cityName") + str(w, "countyName") + str(w, "address");
            if (text.contains(content)) list.add(w);
        }
        return success("成功", "workplaceList", list);
    }

    // --- contract e-signing (bmhr-control/contract) -----------------------------------------

    static final String CONTRACT_PATH = "/bmhr-control/contract/";
    static final int CODE_NO_CONTRACT = 2410;
    static final int CODE_NOT_REAL_NAME = 2411;
    static final int CODE_CONTRACT_DONE = 2412;

    /** 合同 id -> 状态 {state: pending/signed/refused, realName, signFile (Base64), empReason} */
    private final Map<String, JsonObject> contractStates = new ConcurrentHashMap<>();
    /** 账号 -> 最后发出的不同意验证码 */
    private final Map<String, String> rejectRands = new ConcurrentHashMap<>();

    /** 合同的当前状态（state、realName，签署后的 signFile，不同意时的 empReason）；没有该合同为 null */
    public JsonObject contractState(String contractId) {
        return contractStates.get(contractId);
    }

    private void addContractEndpoints() {
        for (JsonElement e : data.getAsJsonArray("contracts")) {
            JsonObject state = new JsonObject();
            state.addProperty("state", "pending");
            state.addProperty("realName", false);
            contractStates.put(str(e.getAsJsonObject(), "contractId"), state);
        }
        server.createContext(CONTRACT_PATH + "getContractDetail", contract((req, contract, state) -> {
            JsonObject res = result(CODE_SUCCESS, "成功");
            for (String name : new String[]{"empName", "idCard", "phone", "bankCard", "remarks"}) res.add(name, contract.get(name));
            res.addProperty("pdfUrl", "https://api.service.example" + CONTRACT_PATH + "pdf?contractId=" + str(contract, "contractId"));
            res.add("state", state.get("state"));
            return res;
        }));
        server.createContext(CONTRACT_PATH + "doRealNameCheck", contract((req, contract, state) -> {
            state.addProperty("realName", true);
            JsonObject res = result(CODE_SUCCESS, "实名认证通过");
            res.addProperty("isSendSms", false);
            return res;
        }));
        server.createContext(CONTRACT_PATH + "sendSmsBySign", authed((req, account) -> {
            sendCode(account);
            return result(CODE_SUCCESS, "验证码已发送");
        }));
        server.createContext(CONTRACT_PATH + "doContractSign", contract((req, contract, state) -> {
            if (!"pending".equals(str(state, "state"))) return result(CODE_CONTRACT_DONE, "合同已处理");
            if (!state.get("realName").getAsBoolean()) return result(CODE_NOT_REAL_NAME, "请先完成实名认证");
            String account = str(contract, "account");
            if (!useCode(account, str(req, "validCode"))) {
                return result(CODE_VERIFY_CODE, "验证码错误或已过期");
            }
            if (str(req, "signFile").isEmpty()) return result(CODE_PARAM_EMPTY, "签名不能为空");
            state.addProperty("state", "signed");
            state.addProperty("signFile", str(req, "signFile"));
            return result(CODE_SUCCESS, "签署成功");
        }));
        server.createContext(CONTRACT_PATH + "getEmpRejectRand", authed((req, account) -> {
            String rand = sixDigits();
            rejectRands.put(account, rand);
            JsonObject res = result(CODE_SUCCESS, "成功");
            res.addProperty("rand", rand);
            res.addProperty("time", System.currentTimeMillis());
            return res;
        }));
        server.createContext(CONTRACT_PATH + "saveEmpRejectInfo", contract((req, contract, state) -> {
            if (!"pending".equals(str(state, "state"))) return result(CODE_CONTRACT_DONE, "合同已处理");
            if (str(req, "empReason").isEmpty()) return result(CODE_PARAM_EMPTY, "不同意原因不能为空");
            if (!rejectRands.remove(str(contract, "account"), str(req, "rand"))) return result(CODE_VERIFY_CODE, "验证码错误或已过期");
            state.addProperty("state", "refused");
            state.addProperty("empReason", str(req, "empReason"));
            return result(CODE_SUCCESS, "已提交");
        }));
        server.createContext(CONTRACT_PATH + "pdf", this::contractPdf);
    }

    /** GET pdf?contractId=：合同文件，一页 pdf，页上写着合同名 */
    private void contractPdf(HttpExchange exchange) throws IOException {
        try {
            String query = exchange.getRequestURI().getQuery();
            String id = "";
            // the app's client appends its common parameters with a second '?'
            for (String param : query == null ? new String[0] : query.split("[?&]")) {
                if (param.startsWith("contractId=")) id = param.substring("contractId=".length());
            }
            JsonObject contract = null;
            for (JsonElement e : data.getAsJsonArray("contracts")) {
                if (id.equals(str(e.getAsJsonObject(), "contractId"))) contract = e.getAsJsonObject();
            }
            if (contract == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String text = "BT /F1 18 Tf 72 720 Td (" + id + " " + str(contract, "contractName") + ") Tj ET";
            String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                    "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
            for (int i = 0; i < objects.length; i++) {
                xref.append(String.format("%010d 00000 n \n", pdf.length()));
                pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
            }
            int start = pdf.length();
            pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
            byte[] bytes = pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
            exchange.getResponseHeaders().add("Content-Type", "application/pdf");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private interface ContractEndpoint {
        JsonObject handle(JsonObject request, JsonObject contract, JsonObject state);
    }

    /** 带 token 与 contractId 的接口：合同须属于该账号，否则 2410 */
    private HttpHandler contract(ContractEndpoint endpoint) {
        return authed((req, account) -> {
            for (JsonElement e : data.getAsJsonArray("contracts")) {
                JsonObject contract = e.getAsJsonObject();
                if (str(contract, "contractId").equals(str(req, "contractId")) && account.equals(str(contract, "account"))) {
                    JsonObject state = contractStates.get(str(contract, "contractId"));
                    synchronized (state) {
                        return endpoint.handle(req, contract, state);
                    }
                }
            }
            return result(CODE_NO_CONTRACT, "合同不存在");
        });
    }

    // --- helpers --------------------------------------------------------------------------

    private JsonObject findAccount(String account) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            if (account.equals(str(e.getAsJsonObject(), "account"))) return e.getAsJsonObject();
        }
        return null;
    }

    private String passwordOf(JsonObject user) {
        return passwords.getOrDefault(str(user, "account"), str(user, "password"));
    }

    /** 账号有权限的菜单，按数据文件中的顺序 */
    private List<JsonObject> menusOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray ids = user.has("menuIds") ? user.getAsJsonArray("menuIds") : new JsonArray();
        for (JsonElement e : data.getAsJsonArray("menus")) {
            if (ids.contains(e.getAsJsonObject().get("menuId"))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** 账号有权限的菜单中按 menuId（为空时按 menuCode）找 */
    private JsonObject findMenu(JsonObject user, String menuId, String menuCode) {
        for (JsonObject m : menusOf(user)) {
            if (menuId.isEmpty() ? menuCode.equals(str(m, "menuCode")) : menuId.equals(str(m, "menuId"))) return m;
        }
        return null;
    }

    private static long notRead(JsonObject user, String menuId) {
        JsonObject n = user.getAsJsonObject("notRead");
        return n != null && n.has(menuId) ? n.get(menuId).getAsLong() : 0;
    }

    /** UserRight：菜单字段加上 amount */
    private static JsonObject userRight(JsonObject user, JsonObject menu) {
        JsonObject r = menu.deepCopy();
        r.addProperty("amount", notRead(user, str(menu, "menuId")));
        return r;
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

    /** 发布一个 android/sfa 新版本（内存中），之后 getLastVersion 返回版本号最大的那个 */
    public void publishVersion(String version, int mustUpdate) {
        JsonObject v = new JsonObject();
        v.addProperty("platform", "android");
        v.addProperty("appType", "sfa");
        v.addProperty("version", version);
        v.addProperty("download", "https://api.service.example/download/MoonSFA" + version + ".apk");
        v.addProperty("mustUpdate", mustUpdate);
        v.addProperty("description", "修复已知问题");
        data.getAsJsonArray("versions").add(v);
    }

    /** 为账号签发 token（登录时用；测试也可直接用来模拟已登录） */
    public String issueToken(String account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        return token;
    }

    /** 成功的返回，带一个数据字段 */
    private static JsonObject success(String msg, String field, JsonElement value) {
        JsonObject o = result(CODE_SUCCESS, msg);
        o.add(field, value);
        return o;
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
    private static String desDecrypt(String data, String key) {
        try {
            byte[] buf = Base64.getMimeDecoder().decode(data);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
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

    private interface UserEndpoint {
        JsonObject handle(JsonObject request, String account);
    }

    private record VerifyCode(String code, long issuedAt, boolean used) {
    }

    private String sixDigits() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    /** 发一个新验证码到该号码（代替短信），之前的作废 */
    private void sendCode(String to) {
        codes.put(to, new VerifyCode(sixDigits(), System.currentTimeMillis(), false));
    }

    /** 验证码须是最后发给该号码的、未用过且未满 300 秒；对上则作废并返回 true */
    private boolean useCode(String to, String code) {
        VerifyCode c = codes.get(to);
        return c != null && !c.used() && c.code().equals(code)
                && System.currentTimeMillis() - c.issuedAt() < VERIFY_CODE_SECONDS * 1000L
                && codes.replace(to, c, new VerifyCode(c.code(), c.issuedAt(), true));
    }

    /** 带 token 的接口：token 未签发或已注销时返回 2302，否则交给 endpoint（附上账号） */
    private HttpHandler authed(UserEndpoint endpoint) {
        return post(req -> {
            String account = tokens.get(str(req, "token"));
            return account == null ? result(CODE_TOKEN_NOT_EXIST, "登录已失效，请重新登录") : endpoint.handle(req, account);
        });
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

    // --- file uploads (SfaApi.uploadFile / uploadFileOffline) -------------------------------

    static final String UPLOAD_PATH = "/bmcrm-sfa-refactoring/openapi/common/uploadWithMd5";
    static final String OFFLINE_UPLOAD_PATH = "/bmcrm-sfa-refactoring/openapi/common/offline/uploadWithMd5";
    /** 同名文件（离线照片以内容 md5 命名）已上传过：不再保存，返回已有地址；app 记为状态 3 */
    static final int CODE_FILE_EXISTS = 3000;

    /** 收到的文件：文件名 -> 保存位置（临时目录下） */
    private final Map<String, Path> uploads = new ConcurrentHashMap<>();
    private Path uploadDir;

    /** 收到的文件，文件名 -> 保存位置 */
    public Map<String, Path> getUploads() {
        return uploads;
    }

    private void registerUploads() {
        server.createContext(UPLOAD_PATH, exchange -> upload(exchange, null));
        server.createContext(OFFLINE_UPLOAD_PATH, exchange -> upload(exchange, null));
    }

    /**
     * multipart 表单：token、md5 与文件字段 file；token 无效返回 2302，缺字段 2401，
     * 否则保存文件并返回 data {fileName, filePath}，有 ai 时另有 aiResponse（ai 由表单字段与文件给出）
     */
    private void upload(HttpExchange exchange, java.util.function.BiFunction<Map<String, String>, byte[], JsonObject> ai) throws IOException {
        try {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            int b = type == null ? -1 : type.indexOf("boundary=");
            if (!"POST".equals(exchange.getRequestMethod()) || b < 0) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            String delimiter = "--" + type.substring(b + 9).replace("\"", "");
            // ISO-8859-1 keeps one char per byte, so the file part's bytes come back unchanged
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            Map<String, String> fields = new ConcurrentHashMap<>();
            String fileName = null;
            byte[] file = null;
            for (String part : body.split(java.util.regex.Pattern.quote(delimiter))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
                if (headerEnd < 0 || !name.find() || name.start() > headerEnd) continue;
                String value = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
                if (name.group(3) != null) {
                    fileName = Paths.get(name.group(3)).getFileName().toString();
                    file = value.getBytes(StandardCharsets.ISO_8859_1);
                } else {
                    fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            JsonObject res;
            if (tokens.get(fields.getOrDefault("token", "")) == null) {
                res = result(CODE_TOKEN_NOT_EXIST, "登录已失效，请重新登录");
            } else if (fileName == null || fileName.isEmpty() || fields.getOrDefault("md5", "").isEmpty()) {
                res = result(CODE_PARAM_EMPTY, "文件和md5不能为空");
            } else {
                boolean exists = uploads.containsKey(fileName);
                if (!exists) {
                    synchronized (this) {
                        if (uploadDir == null) uploadDir = Files.createTempDirectory("stand-in-uploads");
                    }
                    uploads.put(fileName, Files.write(uploadDir.resolve(fileName), file));
                }
                JsonObject item = new JsonObject();
                item.addProperty("fileName", fileName);
                item.addProperty("filePath", getBaseUrl() + "files/" + fileName);
                if (ai != null) item.add("aiResponse", ai.apply(fields, file));
                res = exists ? result(CODE_FILE_EXISTS, "文件已上传") : result(CODE_SUCCESS, "上传成功");
                res.add("data", item);
            }
            send(exchange, res);
        } finally {
            exchange.close();
        }
    }

    // ---- person info (HRApi) ----

    static final String EMP_INFO_PATH = "/bmhr-control/empInfo/";
    static final int CODE_PERSON_INVALID = 2409;
    static final int CODE_PERSON_NOT_FOUND = 2410;
    /** 基本信息中员工自己可改的字段 */
    static final String[] BASE_INFO_EDITABLE = {"actualBirthDate", "height", "nation", "nativeProvinceCode", "nativeProvinceName",
            "nativeCityCode", "nativeCityName", "politicsStatus", "marriage", "childrenNum"};
    /** 账号 -> 个人信息（从数据文件复制，编辑只改这里） */
    private final Map<String, JsonObject> persons = new ConcurrentHashMap<>();
    private int nextRecordId = 1000;

    private void registerPersonInfo() {
        server.createContext("/bmhr-control/dict/getDictInfo", post(req -> {
            JsonObject dicts = data.getAsJsonObject("dicts");
            JsonArray items = new JsonArray();
            if (dicts.has(str(req, "dictCode"))) {
                for (JsonElement name : dicts.getAsJsonArray(str(req, "dictCode"))) {
                    JsonObject item = new JsonObject();
                    item.add("dictName", name);
                    items.add(item);
                }
            }
            return success("成功", "itemList", items);
        }));
        server.createContext("/bmhr-control/region/getSapRegionSelect", post(this::getRegionSelect));
        server.createContext("/bluemoon-control/region/getRegionSelect", post(this::getRegionSelect));
        server.createContext(EMP_INFO_PATH + "getBaseInfo", authed((req, account) -> personPart(account, "remarks", "baseInfo")));
        server.createContext(EMP_INFO_PATH + "saveBaseInfo", authed((req, account) -> {
            JsonObject baseInfo = person(account).getAsJsonObject("baseInfo");
            JsonObject edited = req.has("baseInfo") && req.get("baseInfo").isJsonObject() ? req.getAsJsonObject("baseInfo") : new JsonObject();
            for (String field : BASE_INFO_EDITABLE) {
                if (edited.has(field)) baseInfo.add(field, edited.get(field));
            }
            return result(CODE_SUCCESS, "保存成功");
        }));
        server.createContext(EMP_INFO_PATH + "getAddressInfo", authed((req, account) -> personPart(account, "addressInfo")));
        server.createContext(EMP_INFO_PATH + "saveOtherAddress", authed((req, account) -> {
            if (!req.has("addressInfo") || !req.get("addressInfo").isJsonArray()) return result(CODE_PERSON_INVALID, "必填项为空");
            person(account).add("addressInfo", req.get("addressInfo"));
            return result(CODE_SUCCESS, "保存成功");
        }));
        server.createContext(EMP_INFO_PATH + "getCredentialsInfo", authed((req, account) -> personPart(account, "remarks", "credentials")));
        server.createContext(EMP_INFO_PATH + "saveOrUpdateCredentials", authed((req, account) ->
                saveRecord(account, "credentials", "credentialId", req, "credential", "type", "name")));
        server.createContext(EMP_INFO_PATH + "getLanguageSkillsInfo", authed((req, account) -> personPart(account, "remarks", "skills")));
        server.createContext(EMP_INFO_PATH + "saveOrUpdateLanguageSkills", authed((req, account) ->
                saveRecord(account, "skills", "languageId", req, "skill", "kind", "level")));
        server.createContext(EMP_INFO_PATH + "getWorkExperienceInfo", authed((req, account) -> personPart(account, "remarks", "experiences")));
        server.createContext(EMP_INFO_PATH + "saveOrUpdateWorkExperience", authed((req, account) -> {
            JsonObject e = req.has("experience") && req.get("experience").isJsonObject() ? req.getAsJsonObject("experience") : new JsonObject();
            long start = e.has("start") ? e.get("start").getAsLong() : 0;
            long end = e.has("end") ? e.get("end").getAsLong() : 0;
            if (start > 0 && end <= start) return result(CODE_PERSON_INVALID, "结束日期必须大于开始日期");
            return saveRecord(account, "experiences", "experienceId", req, "experience", "workPlace", "position", "leaveReason");
        }));
        server.createContext(EMP_INFO_PATH + "deleteCredentialsOrLanguage", authed((req, account) -> {
            boolean credential = "1".equals(str(req, "type"));
            JsonArray list = person(account).getAsJsonArray(credential ? "credentials" : "skills");
            String idField = credential ? "credentialId" : "languageId";
            for (int i = 0; i < list.size(); i++) {
                if (str(list.get(i).getAsJsonObject(), idField).equals(str(req, "id"))) {
                    list.remove(i);
                    return result(CODE_SUCCESS, "删除成功");
                }
            }
            return result(CODE_PERSON_NOT_FOUND, "记录不存在");
        }));
    }

    /** 该账号的个人信息；数据文件里没有时为空记录 */
    private JsonObject person(String account) {
        return persons.computeIfAbsent(account, a -> {
            JsonObject all = data.getAsJsonObject("personInfo");
            JsonObject p = all.has(a) ? all.getAsJsonObject(a).deepCopy() : new JsonObject();
            if (!p.has("baseInfo")) p.add("baseInfo", new JsonObject());
            for (String list : new String[]{"addressInfo", "credentials", "skills", "experiences"}) {
                if (!p.has(list)) p.add(list, new JsonArray());
            }
            return p;
        });
    }

    private JsonObject personPart(String account, String... fields) {
        JsonObject o = result(CODE_SUCCESS, "成功");
        JsonObject p = person(account);
        for (String field : fields) {
            if (p.has(field)) o.add(field, p.get(field).deepCopy());
        }
        return o;
    }

    /** 请求中 key 对象的必填字段都有值时保存：无 id（或 0）为新增并给出新 id，否则更新同 id 的记录 */
    private synchronized JsonObject saveRecord(String account, String list, String idField, JsonObject req, String key, String... required) {
        JsonObject record = req.has(key) && req.get(key).isJsonObject() ? req.getAsJsonObject(key) : new JsonObject();
        for (String field : required) {
            if (str(record, field).isEmpty()) return result(CODE_PERSON_INVALID, "必填项为空");
        }
        JsonArray records = person(account).getAsJsonArray(list);
        String id = str(record, idField);
        if (id.isEmpty() || "0".equals(id)) {
            record.addProperty(idField, nextRecordId++);
            records.add(record);
            return result(CODE_SUCCESS, "保存成功");
        }
        for (int i = 0; i < records.size(); i++) {
            if (str(records.get(i).getAsJsonObject(), idField).equals(id)) {
                records.set(i, record);
                return result(CODE_SUCCESS, "保存成功");
            }
        }
        return result(CODE_PERSON_NOT_FOUND, "记录不存在");
    }

    /** 下级区域：pid 为空时为省 */
    private JsonObject getRegionSelect(JsonObject req) {
        JsonArray lists = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "pid").equals(str(req, "pid"))) {
                JsonObject area = new JsonObject();
                area.add("dcode", r.get("dcode"));
                area.add("dname", r.get("dname"));
                area.add("type", r.get("type"));
                lists.add(area);
            }
        }
        return success("成功", "lists", lists);
    }

    // ---- person info: contact, family, interests, phone ----

    static final int CODE_PHONE_TAKEN = 2411;
    static final java.util.regex.Pattern MOBILE = java.util.regex.Pattern.compile("^1\\d{10}$");

    private void registerPersonContact() {
        server.createContext(EMP_INFO_PATH + "getContactInfo", authed((req, account) -> personPart(personMore(account), "remarks", "contactInfo")));
        server.createContext(EMP_INFO_PATH + "saveContactInfo", authed((req, account) -> {
            JsonObject c = req.has("contactInfo") && req.get("contactInfo").isJsonObject() ? req.getAsJsonObject("contactInfo") : new JsonObject();
            if (str(c, "contactName").isEmpty() || str(c, "contactRelation").isEmpty() || str(c, "contactMobile").isEmpty()) {
                return result(CODE_PERSON_INVALID, "必填项为空");
            }
            if (!MOBILE.matcher(str(c, "contactMobile")).matches()
                    || (!str(c, "contactMobile2").isEmpty() && !MOBILE.matcher(str(c, "contactMobile2")).matches())) {
                return result(CODE_PERSON_INVALID, "手机号码格式不正确");
            }
            person(account).add("contactInfo", c);
            return result(CODE_SUCCESS, "保存成功");
        }));
        server.createContext(EMP_INFO_PATH + "getFamilyInfo", authed((req, account) -> personPart(personMore(account), "remarks", "familyInfo")));
        server.createContext(EMP_INFO_PATH + "saveOrUpdateFamily", authed((req, account) -> {
            personMore(account);
            return saveRecord(account, "familyInfo", "familyId", req, "family", "relationship", "surName", "name");
        }));
        server.createContext(EMP_INFO_PATH + "getInterestInfo", authed((req, account) -> {
            JsonObject o = result(CODE_SUCCESS, "成功");
            JsonObject interest = person(personMore(account)).getAsJsonObject("interestInfo");
            for (String field : interest.keySet()) o.add(field, interest.get(field));
            return o;
        }));
        server.createContext(EMP_INFO_PATH + "saveInterestInfo", authed((req, account) -> {
            JsonObject edited = req.has("interest") && req.get("interest").isJsonObject() ? req.getAsJsonObject("interest") : new JsonObject();
            JsonObject interest = new JsonObject();
            for (String field : new String[]{"interest", "otherHobby", "specialty", "performExperience"}) {
                if (edited.has(field)) interest.add(field, edited.get(field));
            }
            person(account).add("interestInfo", interest);
            return result(CODE_SUCCESS, "保存成功");
        }));
        server.createContext(EMP_INFO_PATH + "getModifyPhoneCode", authed((req, account) -> {
            String mobile = str(req, "mobile");
            if (!MOBILE.matcher(mobile).matches()) return result(CODE_PERSON_INVALID, "手机号码格式不正确");
            if (!mobile.equals(account) && findAccount(mobile) != null) return result(CODE_PHONE_TAKEN, "该手机号码已被使用");
            sendCode(mobile);
            return result(CODE_SUCCESS, "验证码已发送");
        }));
        server.createContext(EMP_INFO_PATH + "modifyPhone", authed((req, account) -> {
            String mobile = str(req, "mobile");
            if (!useCode(mobile, str(req, "verifyCode"))) {
                return result(CODE_VERIFY_CODE, "验证码错误或已过期");
            }
            person(account).addProperty("mobile", mobile);
            return result(CODE_SUCCESS, "手机号码修改成功");
        }));
    }

    /** 个人信息中联系方式、家庭成员、兴趣爱好缺省时补上空的；返回账号 */
    private String personMore(String account) {
        JsonObject p = person(account);
        if (!p.has("contactInfo")) p.add("contactInfo", new JsonObject());
        if (!p.has("familyInfo")) p.add("familyInfo", new JsonArray());
        if (!p.has("interestInfo")) p.add("interestInfo", new JsonObject());
        return account;
    }

    // ---- photo md5 check, face and re-shot recognition, update package and stored files ----

    static final String COMMON_PATH = "/bmcrm-sfa-refactoring/openapi/common/";
    /** AI 接口异常数据回流收到的 md5，按顺序 */
    private final List<String> abnormalMd5s = new CopyOnWriteArrayList<>();

    /** flagAbnormalData 收到的 md5 */
    public List<String> getAbnormalMd5s() {
        return abnormalMd5s;
    }

    private void addPhotoCheckAndDownloads() {
        server.createContext(COMMON_PATH + "checkMd5List", authed((req, account) -> {
            JsonArray asked = req.has("md5List") && req.get("md5List").isJsonArray() ? req.getAsJsonArray("md5List") : new JsonArray();
            JsonArray used = new JsonArray();
            for (Path file : uploads.values()) {
                JsonElement md5 = new com.google.gson.JsonPrimitive(md5(file));
                if (asked.contains(md5) && !used.contains(md5)) used.add(md5);
            }
            return success("成功", "data", used);
        }));
        for (String face : new String[]{"uploadFileFaceIdentify", "uploadFileFaceIdentifyWithVehicle"}) {
            server.createContext(COMMON_PATH + face, exchange -> upload(exchange,
                    (fields, file) -> recognize(file, true, "true".equals(fields.get("moireDet")))));
        }
        server.createContext(COMMON_PATH + "uploadFileMoireIdentify", exchange -> upload(exchange, (fields, file) -> recognize(file, false, true)));
        server.createContext(COMMON_PATH + "flagAbnormalData", authed((req, account) -> {
            if (req.has("md5List") && req.get("md5List").isJsonArray()) {
                for (JsonElement md5 : req.getAsJsonArray("md5List")) abnormalMd5s.add(md5.getAsString());
            }
            return result(CODE_SUCCESS, "成功");
        }));
        server.createContext("/files/", this::download);
        server.createContext("/download/", this::download);
    }

    /**
     * 人脸与翻拍（摩尔纹）识别是厂商的 AI 服务；这里的替身不看像素，只从照片头部各段（JPEG 注释、EXIF 的 ImageDescription 等）
     * 的文字读出 face=1、moire=1，没有即 0（未识别到人脸、不是翻拍）
     */
    private static JsonObject recognize(byte[] jpeg, boolean face, boolean moire) {
        StringBuilder text = new StringBuilder();
        for (int i = 2; i + 4 <= jpeg.length && (jpeg[i] & 0xFF) == 0xFF && (jpeg[i + 1] & 0xFF) != 0xDA; ) {
            int len = ((jpeg[i + 2] & 0xFF) << 8) | (jpeg[i + 3] & 0xFF);
            text.append(new String(jpeg, i + 4, Math.max(0, Math.min(len - 2, jpeg.length - i - 4)), StandardCharsets.ISO_8859_1)).append('\n');
            i += 2 + len;
        }
        JsonObject ai = new JsonObject();
        if (face) ai.addProperty("is_face_det", text.indexOf("face=1") >= 0 ? 1 : 0);
        if (moire) ai.addProperty("is_moire", text.indexOf("moire=1") >= 0 ? 1 : 0);
        return ai;
    }

    /** 文件内容的 md5，小写十六进制（与 app 的 MD5Util 相同） */
    private static String md5(Path file) {
        try {
            return java.util.HexFormat.of().formatHex(java.security.MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file)));
        } catch (Exception e) {
            return "";
        }
    }

    /** GET files/<文件名>：收到的文件；GET download/MoonSFA<版本>.apk：版本记录中该 android 版本的安装包（一个写着版本号的 zip） */
    private void download(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Path upload = path.startsWith("/files/") ? uploads.get(path.substring("/files/".length())) : null;
            byte[] bytes = upload == null ? null : Files.readAllBytes(upload);
            for (JsonElement e : data.getAsJsonArray("versions")) {
                JsonObject v = e.getAsJsonObject();
                if ("android".equals(str(v, "platform")) && path.equals(java.net.URI.create(str(v, "download")).getPath())) {
                    java.io.ByteArrayOutputStream apk = new java.io.ByteArrayOutputStream();
                    try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(apk)) {
                        zip.putNextEntry(new java.util.zip.ZipEntry("assets/version.txt"));
                        zip.write(str(v, "version").getBytes(StandardCharsets.UTF_8));
                    }
                    bytes = apk.toByteArray();
                }
            }
            if (bytes == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }
}
