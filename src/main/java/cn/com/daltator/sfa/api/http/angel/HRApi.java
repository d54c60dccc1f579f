/*
 * Sends the HR back end's personal-information requests through
 * OkHttpDelegate.postAngleWithOkHttp, with one static method per endpoint. Most methods build a
 * parameter map and pass it to post. post turns away an empty token through onError, adds the
 * token under TOKEN and puts EMP_INFO in front of the path. getRegionSelect and getDictInfo call
 * the delegate directly, so they carry no token and give full paths. Each call passes a Chinese
 * description first, and results come back through the given response handler.
 */
package cn.com.daltator.sfa.api.http.angel;

import cn.com.daltator.sfa.api.http.BaseApi;
import cn.com.daltator.sfa.api.http.OkHttpDelegate;
import cn.com.daltator.sfa.api.http.WithContextTextHttpResponseHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人事（个人信息）接口
 */
public class HRApi extends BaseApi {

    /**
     * Shared path prefix for the token-carrying endpoints; for example getBaseInfo posts to
     * bmhr-control/empInfo/getBaseInfo.
     */
    private static final String EMP_INFO = "bmhr-control/empInfo/";

    /**
     * Common route for every token-bearing call. The token check comes first, so no request leaves
     * with an empty token; in that case the handler goes to onError and the map is left untouched.
     * Otherwise the token is added to the map in place, so each caller passes a fresh mutable map.
     */
    private static void post(String desc, String token, Map<String, Object> map, String path,
                             WithContextTextHttpResponseHandler responseHandler) {
        if (isEmpty(token)) {
            onError(responseHandler);
            return;
        }
        map.put(TOKEN, token);
        OkHttpDelegate.postAngleWithOkHttp(desc, map, EMP_INFO + path, responseHandler);
    }

    /**
     * Builds a one-entry HashMap. It stays mutable so callers can add more keys, and HashMap
     * accepts null values such as a null pid.
     */
    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * 获取SAP行政区域，pid和type都为null时查询省
     */
    public static void getRegionSelect(String pid, String type, WithContextTextHttpResponseHandler responseHandler) {
        // Both keys are always put, even when pid or type is null, so the province query sends two
        // null-valued entries.
        Map<String, Object> map = map("pid", pid);
        map.put("type", type);
        OkHttpDelegate.postAngleWithOkHttp("获取SAP行政区域", map, "bmhr-control/region/getSapRegionSelect", responseHandler);
    }

    /**
     * 获取数据字典
     */
    public static void getDictInfo(String dictCode, WithContextTextHttpResponseHandler responseHandler) {
        // No token is attached here, unlike the calls that go through post.
        OkHttpDelegate.postAngleWithOkHttp("获取数据字典", map("dictCode", dictCode), "bmhr-control/dict/getDictInfo", responseHandler);
    }

    public static void getBaseInfo(String token, WithContextTextHttpResponseHandler responseHandler) {
        // Read calls pass an empty map, which post fills with the token alone.
        post("获取基本信息", token, new HashMap<>(), "getBaseInfo", responseHandler);
    }

    public static void saveBaseInfo(Object baseInfo, String token, WithContextTextHttpResponseHandler responseHandler) {
        post("保存基本信息", token, map("baseInfo", baseInfo), "saveBaseInfo", responseHandler);
    }

    public static void getAddressInfo(String token, WithContextTextHttpResponseHandler responseHandler) {
        post("获取地址信息", token, new HashMap<>(), "getAddressInfo", responseHandler);
    }

    /**
     * The whole list travels as one map value under addressInfo.
     */
    public static void saveOtherAddress(String token, List<?> addressInfo, WithContextTextHttpResponseHandler responseHandler) {
        post("保存地址信息", token, map("addressInfo", addressInfo), "saveOtherAddress", responseHandler);
    }

    public static void getCredentialsInfo(String token, WithContextTextHttpResponseHandler responseHandler) {
        post("获取证书信息", token, new HashMap<>(), "getCredentialsInfo", responseHandler);
    }

    public static void saveOrUpdateCredentials(Object credential, String token, WithContextTextHttpResponseHandler responseHandler) {
        post("保存证书信息", token, map("credential", credential), "saveOrUpdateCredentials", responseHandler);
    }

    /**
     * 删除证书或语言能力
     *
     * @param type 1证书 2语言能力
     */
    public static void deleteCredentialsOrLanguage(int id, int type, String token, WithContextTextHttpResponseHandler responseHandler) {
        // id and type are boxed to Integer when put in the map; per the method's doc, type 1 means
        // certificate and 2 means language skill.
        Map<String, Object> map = map("id", id);
        map.put("type", type);
        post("删除证书或语言能力", token, map, "deleteCredentialsOrLanguage", responseHandler);
    }

    public static void getLanguageSkillsInfo(String token, WithContextTextHttpResponseHandler responseHandler) {
        post("获取语言能力", token, new HashMap<>(), "getLanguageSkillsInfo", responseHandler);
    }

    public static void saveOrUpdateLanguageSkills(Object skill, String token, WithContextTextHttpResponseHandler responseHandler) {
        post("保存语言能力", token, map("skill", skill), "saveOrUpdateLanguageSkills", responseHandler);
    }

    public static void getWorkExperienceInfo(String token, WithContextTextHttpResponseHandler responseHandler) {
        post("获取工作经历", token, new HashMap<>(), "getWorkExperienceInfo", responseHandler);
    }

    public static void saveOrUpdateWorkExperience(Object experience, String token, WithContextTextHttpResponseHandler responseHandler) {
        post("保存工作经历", token, map("experience", experience), "saveOrUpdateWorkExperience", responseHandler);
    }

    public static void getContactInfo(String token, WithContextTextHttpResponseHandler responseHandler) {
        post("获取联系方式", token, new HashMap<>(), "getContactInfo", responseHandler);
    }

    public static void saveContactInfo(Object contactInfo, String token, WithContextTextHttpResponseHandler responseHandler) {
        post("保存联系方式", token, map("contactInfo", contactInfo), "saveContactInfo", responseHandler);
    }

    public static void getFamilyInfo(String token, WithContextTextHttpResponseHandler responseHandler) {
        post("获取家庭成员", token, new HashMap<>(), "getFamilyInfo", responseHandler);
    }

    public static void saveOrUpdateFamily(Object family, String token, WithContextTextHttpResponseHandler responseHandler) {
        post("保存家庭成员", token, map("family", family), "saveOrUpdateFamily", responseHandler);
    }

    public static void getInterestInfo(String token, WithContextTextHttpResponseHandler responseHandler) {
        post("获取兴趣爱好", token, new HashMap<>(), "getInterestInfo", responseHandler);
    }

    public static void saveInterestInfo(Object interest, String token, WithContextTextHttpResponseHandler responseHandler) {
        post("保存兴趣爱好", token, map("interest", interest), "saveInterestInfo", responseHandler);
    }

    /**
     * 给新手机号发验证码
     */
    public static void getModifyPhoneCode(String mobile, String token, WithContextTextHttpResponseHandler responseHandler) {
        post("获取修改手机号验证码", token, map("mobile", mobile), "getModifyPhoneCode", responseHandler);
    }

    public static void modifyPhone(String mobile, String verifyCode, String token, WithContextTextHttpResponseHandler responseHandler) {
        // mobile uses the same key as in getModifyPhoneCode, with verifyCode added beside it.
        Map<String, Object> map = map("mobile", mobile);
        map.put("verifyCode", verifyCode);
        post("修改手机号", token, map, "modifyPhone", responseHandler);
    }
}
