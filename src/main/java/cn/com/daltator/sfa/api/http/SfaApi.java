/*
 * Static request builders for the SFA backend, each sharing one pattern. Required string arguments
 * go through isEmpty first; a blank one makes onError report a local parameter error to the
 * handler, and the method returns without any network call. Otherwise the method fills its own
 * fresh HashMap of form fields and passes it to OkHttpDelegate with a readable note, a
 * server-relative path and the handler that receives the outcome. Password fields are
 * DES-encrypted before they enter the map, and file uploads go through uploadFileRequest from
 * BaseApi. No state is kept between calls, so the methods can be called in any order.
 */
package cn.com.daltator.sfa.api.http;

import cn.com.daltator.sfa.utils.DES;
import cn.com.daltator.sfa.utils.manager.ClientStateManager;

import com.amap.api.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SfaApi extends BaseApi {

    /**
     * 获取app最新版本
     *
     * @param activeFlag 为 true 时附带 activeFlag=yes
     */
    public static void getLastVersion(boolean activeFlag, final WithContextTextHttpResponseHandler handler) {
        // platform and appType are the same on every call; activeFlag is added only when the flag
        // is true, so passing false leaves the key out rather than sending a negative value.
        Map<String, Object> params = new HashMap<>();
        params.put("platform", "android");
        params.put("appType", "sfa");
        if (activeFlag)
            params.put("activeFlag", "yes");

        OkHttpDelegate.postWithOkHttp("获取app最新版本", params, "bmcrm-sfa-refactoring/openapi/version/getLastVersion", handler);
    }

    /**
     * 获取web最新版本
     */
    public static void getNewestVersion(final WithContextTextHttpResponseHandler handler) {
        // Same fixed fields as getLastVersion but never any activeFlag, and a different path.
        Map<String, Object> params = new HashMap<>();
        params.put("platform", "android");
        params.put("appType", "sfa");

        OkHttpDelegate.postWithOkHttp("获取web最新版本", params, "bmcrm-sfa-refactoring/openapi/version/getNewestVersion", handler);
    }

    /**
     * 用户登录
     */
    public static void ssoLogin(String loginAccount, String loginPwd,
                                WithContextTextHttpResponseHandler handler) {
        // A blank account or password fails locally through onError, so the handler sees a failure
        // callback and no request is made.
        if (isEmpty(loginAccount, loginPwd)) {
            onError(handler);
            return;
        }

        // Only the DES-encrypted password is sent; updatePassword and resetPassword use the same
        // fixed key, so the three must change together or the server would receive differently
        // encoded passwords.
        String loginPwdEn = DES.encrypt(loginPwd, "19490101");
        Map<String, Object> params = new HashMap<>();
        params.put("account", loginAccount);
        params.put("password", loginPwdEn);
        // The client id from ClientStateManager is sent as deviceNum with each login.
        params.put("deviceNum", ClientStateManager.getClientId());
        params.put("appType", "sfa");
        OkHttpDelegate.postWithOkHttp("用户登录", params, "bmcrm-sfa-refactoring/openapi/user/ssoLogin", handler);
    }

    /**
     * Only the token is required; saveCache is always true while readCache follows the caller's
     * flag, so passing false asks the server not to answer from its cache.
     */
    public static void getAppRights(String token, boolean hasReadFromCache, final WithContextTextHttpResponseHandler handler) {
        if (isEmpty(token)) {
            onError(handler);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("saveCache", true);// 服务端缓存用户标记
        params.put("readCache", hasReadFromCache);// 是否读取服务器端缓存
        params.put(TOKEN, token);
        OkHttpDelegate.postWithOkHttp("获取用户app菜单权限", params, "bmcrm-sfa-refactoring/openapi/menu/getAppRights", handler);
    }

    /**
     * 获取用户app菜单对应的未读条目数
     */
    public static void getAppRightsNotReadCount(String token,
                                                final WithContextTextHttpResponseHandler handler) {
        if (isEmpty(token)) {
            onError(handler);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(TOKEN, token);
        OkHttpDelegate.postWithOkHttp("获取用户app菜单对应的未读条目数", params, "bmcrm-sfa-refactoring/openapi/menu/getAppRightsNotReadCount", handler);
    }

    /**
     * 用户退出登录
     */
    public static void logout(final String token,
                              final WithContextTextHttpResponseHandler handler) {
        // Besides the token, logout repeats the appType value that ssoLogin sends.
        if (isEmpty(token)) {
            onError(handler);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(TOKEN, token);
        params.put("appType", "sfa");
        OkHttpDelegate.postWithOkHttp("退出登录", params, "bmcrm-sfa-refactoring/openapi/user/logout", handler);
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(String token,
                                   final WithContextTextHttpResponseHandler handler) {
        // Posts to the V2 user-info path with the token as the only field.
        if (isEmpty(token)) {
            onError(handler);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(TOKEN, token);
        OkHttpDelegate.postWithOkHttp("获取用户信息", params, "bmcrm-sfa-refactoring/openapi/common/partner/getUserInfoV2", handler);
    }

    /**
     * 获取短信验证码
     */
    public static void getVerifyCode(String loginAccount, String mobileNo,
                                     final WithContextTextHttpResponseHandler handler) {
        // Both the account and the mobile number must be non-blank before an SMS code is
        // requested.
        if (isEmpty(loginAccount, mobileNo)) {
            onError(handler);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("account", loginAccount);
        params.put("mobileNo", mobileNo);
        OkHttpDelegate.postWithOkHttp("获取短信验证码", params, "bmcrm-sfa-refactoring/openapi/user/getVerifyCode", handler);
    }

    /**
     * All three strings must be non-blank; the old and new passwords are each encrypted with the
     * same DES key before they are added to the map.
     */
    public static void updatePassword(String token, String newPassword, String oldPassword, final WithContextTextHttpResponseHandler handler) {
        if (isEmpty(token, newPassword, oldPassword)) {
            onError(handler);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(TOKEN, token);
        String newPwdEn = DES.encrypt(newPassword, "19490101");
        String oldPwdEn = DES.encrypt(oldPassword, "19490101");
        params.put("newPassword", newPwdEn);
        params.put("oldPassword", oldPwdEn);
        OkHttpDelegate.postWithOkHttp("修改密码", params, "bmcrm-sfa-refactoring/openapi/common/update/updatePassword", handler);
    }

    /**
     * 短信方式重置密码
     */
    public static void resetPassword(String mobileNo, String newPassword, String verifyCode, final WithContextTextHttpResponseHandler handler) {
        // Only the new password is encrypted here; mobileNo and verifyCode are sent as given, and
        // no token is needed.
        if (isEmpty(mobileNo, newPassword, verifyCode)) {
            onError(handler);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobileNo", mobileNo);
        params.put("newPassword", DES.encrypt(newPassword, "19490101"));
        params.put("verifyCode", verifyCode);
        OkHttpDelegate.postWithOkHttp("短信方式重置密码", params, "bmcrm-sfa-refactoring/openapi/user/resetPassword", handler);
    }

    /**
     * 获取最新消息
     */
    public static void getNewMessage(String token, final WithContextTextHttpResponseHandler handler) {
        // Token-only request, same validation as getMustReadInfoList below.
        if (isEmpty(token)) {
            onError(handler);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(TOKEN, token);
        OkHttpDelegate.postWithOkHttp("最新消息", params, "bmcrm-sfa-refactoring/openapi/message/getNewMessage", handler);
    }

    /**
     * 获取必读通知列表
     */
    public static void getMustReadInfoList(String token,
                                           final WithContextTextHttpResponseHandler handler) {
        if (isEmpty(token)) {
            onError(handler);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(TOKEN, token);
        OkHttpDelegate.postWithOkHttp("必读通知列表", params, "bmcrm-sfa-refactoring/openapi/message/getMustReadInfoList", handler);
    }

    /**
     * 获取 通知详情
     */
    public static void getInformation(String token, String infoId,
                                      final WithContextTextHttpResponseHandler handler) {
        // Same fields and checks as readInfo; the two differ only in path and note, this one
        // fetching details without the read-marking step.
        if (isEmpty(token, infoId)) {
            onError(handler);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(TOKEN, token);
        params.put("infoId", infoId);
        OkHttpDelegate.postWithOkHttp("通知详情不包含已读操作", params, "bmcrm-sfa-refactoring/openapi/message/getInformation", handler);
    }

    /**
     * 标记已读操作
     */
    public static void readInfo(String token, String infoId,
                                final WithContextTextHttpResponseHandler handler) {
        // Sends the same token and infoId pair as getInformation, but to the path that records the
        // notice as read.
        if (isEmpty(token, infoId)) {
            onError(handler);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put(TOKEN, token);
        params.put("infoId", infoId);
        OkHttpDelegate.postWithOkHttp("标记已读操作", params, "bmcrm-sfa-refactoring/openapi/message/readInfo", handler);
    }

    /**
     * 关系查询-教导员选择关系类型扫码绑定
     */
    public static void bindScanRelation(String token, String relationCode, final WithContextTextHttpResponseHandler handler) {
        // The only method here that uses postAngleWithOkHttp and a path outside the
        // bmcrm-sfa-refactoring prefix; relationCode travels under the key "relation".
        if (isEmpty(token, relationCode)) {
            onError(handler);
            return;
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put(TOKEN, token);
            params.put("relation", relationCode);
            OkHttpDelegate.postAngleWithOkHttp("关系查询-教导员选择关系类型扫码绑定", params, "bluemoon-control/relationship/bindScanRelation", handler);
        }
    }

    public static void uploadFile(String token, final String path, String md5,
                                  final WithContextTextHttpResponseHandler handler) {
        // No isEmpty check is made, so even a blank token is passed on to uploadFileRequest with
        // the file path and md5.
        Map<String, Object> params = new HashMap<>();
        params.put(TOKEN, token);
        uploadFileRequest("上传文件", params, path, md5, "bmcrm-sfa-refactoring/openapi/common/uploadWithMd5", handler);
    }

    public static void uploadFileOffline(String token, final String path, String md5,
                                         final WithContextTextHttpResponseHandler handler) {
        // Identical to uploadFile except for the note and the offline upload path.
        Map<String, Object> params = new HashMap<>();
        params.put(TOKEN, token);
        uploadFileRequest("离线上传文件", params, path, md5, "bmcrm-sfa-refactoring/openapi/common/offline/uploadWithMd5", handler);
    }

    /**
     * 获取服务器时间
     */
    public static void getNowDate(String token, final WithContextTextHttpResponseHandler handler) {
        if (isEmpty(token)) {
            onError(handler);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The literal "token" equals TOKEN, so the server sees the same key as in the other
        // methods.
        params.put("token", token);
        OkHttpDelegate.postWithOkHttp("获取服务器时间", params, "bmcrm-sfa-refactoring/openapi/partnerCheckin/getNowDate", handler);
    }

    /**
     * 通过gps获取行政区域信息
     */
    public static void getAddressByGps(String token, double latitude, double longitude, final WithContextTextHttpResponseHandler handler) {
        if (isEmpty(token)) {
            onError(handler);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // Coordinates are stored as boxed doubles; how they are encoded in the request is up to
        // OkHttpDelegate.
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        OkHttpDelegate.postWithOkHttp("获取GPS定位行政区域信息", params, "bmcrm-sfa-refactoring/openapi/common/getAddressByGps", handler);
    }

    public static void checkMd5List(String token, String[] md5List, final WithContextTextHttpResponseHandler handler) {
        // md5List must be non-null, but an empty array passes and is sent.
        if (isEmpty(token) || md5List == null) {
            onError(handler);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("md5List", md5List);
        OkHttpDelegate.postWithOkHttp("校验MD5值是否被使用过", params, "bmcrm-sfa-refactoring/openapi/common/checkMd5List", handler);
    }

    public static void saveHistoryAppRights(String token, String menuId, String menuCode, final WithContextTextHttpResponseHandler handler) {
        // Only the token is checked; menuId and menuCode may be null and are put into the map as
        // they are, since HashMap accepts null values.
        if (isEmpty(token)) {
            onError(handler);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("menuId", menuId);
        params.put("menuCode", menuCode);
        OkHttpDelegate.postWithOkHttp("保存用户最近菜单权限", params, "bmcrm-sfa-refactoring/openapi/menu/saveHistoryAppRights", handler);
    }

    public static void uploadFileFaceIdentify(String token, final String path, String md5, String direction, String storeCode, boolean moireDet,
                                              final WithContextTextHttpResponseHandler handler) {
        if (isEmpty(token)) {
            onError(handler);
            return;
        }
        // Face check-in upload: direction, storeCode and moireDet ride along with the token as
        // form fields beside the file.
        Map<String, Object> params = new HashMap<>();
        params.put(TOKEN, token);
        params.put("direction", direction);
        params.put("storeCode", storeCode);
        params.put("moireDet", moireDet);

        uploadFileRequest("SFA接口2-人脸打卡识别-上传文件", params, path, md5, "bmcrm-sfa-refactoring/openapi/common/uploadFileFaceIdentify", handler);
    }

    public static void routePlanning(String token, List<LatLng> points, final WithContextTextHttpResponseHandler handler) {
        if (isEmpty(token)) {
            onError(handler);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(TOKEN, token);
        // The LatLng list is put in unchanged and unchecked, so a null or empty list is still
        // sent.
        params.put("points", points);

        OkHttpDelegate.postWithOkHttp("SFA接口3-路径规划", params,
                "bmcrm-sfa-refactoring/openapi/common/routePlanning", handler);
    }

    public static void uploadFileMoireIdentify(String token, String path, String md5,
                                               final WithContextTextHttpResponseHandler handler) {
        // Token-only fields; the file and its md5 are supplied through uploadFileRequest.
        if (isEmpty(token)) {
            onError(handler);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(TOKEN, token);
        uploadFileRequest("SFA接口4-图像翻拍检测-上传文件", params, path, md5, "bmcrm-sfa-refactoring/openapi/common/uploadFileMoireIdentify", handler);
    }

    public static void uploadFileFaceIdentifyWithVehicle(String token, final String path, String md5, String direction, boolean moireDet,
                                                         final WithContextTextHttpResponseHandler handler) {
        if (isEmpty(token)) {
            onError(handler);
            return;
        }
        // Same as uploadFileFaceIdentify but with no storeCode field and a different path.
        Map<String, Object> params = new HashMap<>();
        params.put(TOKEN, token);
        params.put("direction", direction);
        params.put("moireDet", moireDet);

        uploadFileRequest("SFA接口5-派车人脸打卡识别-上传文件", params, path, md5, "bmcrm-sfa-refactoring/openapi/common/uploadFileFaceIdentifyWithVehicle", handler);
    }

    public static void flagAbnormalData(String token, String[] md5List, final WithContextTextHttpResponseHandler handler) {
        // Unlike checkMd5List, a null md5List is not rejected here and goes into the map.
        if (isEmpty(token)) {
            onError(handler);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(TOKEN, token);
        params.put("md5List", md5List);

        OkHttpDelegate.postWithOkHttp("AI接口异常数据回流", params,
                "bmcrm-sfa-refactoring/openapi/common/flagAbnormalData", handler);
    }

    /**
     * 按关键字搜索工作地点
     */
    public static void getWorkPlaceList(String token, String content, final WithContextTextHttpResponseHandler handler) {
        // The search keyword must be non-blank, so an empty query ends in onError instead of a
        // request.
        if (isEmpty(token, content)) {
            onError(handler);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(TOKEN, token);
        params.put("content", content);
        OkHttpDelegate.postWithOkHttp("搜索工作地点", params, "bmcrm-sfa-refactoring/openapi/card/getWorkPlaceList", handler);
    }

}
