/*
 * Sends Umeng MobclickAgent analytics events for app start time, H5 errors, image uploads, API
 * calls and cheat checks. A lazily created singleton holds a context, and the two private send
 * helpers drop events while it is null. Most values are underscore-joined fields ending with INFO,
 * a user and device string built once when the class loads. API events come in pairs: request
 * stores the url and params under a name in requestMap, and response later looks them up, trims
 * the text, sends it and removes the entry.
 */
package cn.com.daltator.sfa.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.com.daltator.liblog.LogUtils;
import cn.com.daltator.sfa.AppContext;
import cn.com.daltator.sfa.utils.manager.ClientStateManager;

import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>类名 : UmentEventTools</p>
 * <p>
 * <p>描述 : 友盟事件统计</p>
 */
public class UmentEventTools {
    private static UmentEventTools instance;
    private Context context;

    private final String TAG = "umengEvent";

    private final String APP_START_TIME = "app_start_time";
    private final String H5_EVENT_ERROR = "h5_event_error";
    private final String IMAGE_UPLOAD_SUCCESS = "image_upload_success";
    private final String IMAGE_OFFCACHE_UPLOAD_SUCCESS = "image_offcache_upload_success";

    private final String IMAGE_UPLOAD_FAIL = "image_upload_fail";
    private final String IMAGE_OFFCACHE_UPLOAD_FAIL = "image_offcache_upload_fail";

    private final String IMAGE_UPLOAD_INFO = "image_upload_all_info";
    private final String API_INFO = "api_info";
    private final String CHECK_CHEAT = "mock_check";
    private String token;

    /**
     * Evaluated once at class initialization, so the timestamp and user name stay those of that
     * moment, and a later sign-in does not change them. An empty user name becomes None, and
     * underscores are stripped from the model. The shape is
     * time_user_manufacturer_model_release_r.
     */
    public static final String INFO = DateUtil.getTime(new Date().getTime(), "yyyy/MM/dd HH:mm:ss") + "_" +
            (TextUtils.isEmpty(ClientStateManager.getUserName()) ? "None" : ClientStateManager.getUserName()) + "_" +
            android.os.Build.MANUFACTURER + "_" +
            android.os.Build.MODEL.replace("_", "") + "_" +
            android.os.Build.VERSION.RELEASE + "_" +
            "r";

    /**
     * Guards onProfileSignIn so that a sign-in is reported at most once between sign-offs.
     */
    private AtomicBoolean signIn = new AtomicBoolean(false);

    private void init(Context context) {
        if (context != null) {
            this.context = context;
        }
    }

    /**
     * The context argument only matters on the first call; later calls return the existing
     * instance and ignore it. A null argument falls back to AppContext.getInstance(). Otherwise
     * the given context's application context is stored, not the context itself.
     */
    public static UmentEventTools getInstance(Context context) {
        if (instance == null) {
            instance = new UmentEventTools();
            if (context == null) {
                instance.init(AppContext.getInstance());
            } else {
                instance.init(context.getApplicationContext());
            }
        }
        return instance;
    }


    public void onProfileSignIn(String userNo) {

        // compareAndSet only succeeds while the flag is false, so repeated calls report once. An
        // empty or null userNo leaves the flag untouched.
        if(!TextUtils.isEmpty(userNo) && signIn.compareAndSet(false,true)) {
            MobclickAgent.onProfileSignIn(userNo);// 若用户使用自有帐号登录，可在此处调用统计接口。（仅在按照自定义帐号统计时才需要添加）
        }
    }

    public void onProfileSignOff() {
        // The flag is cleared first so that the next onProfileSignIn is reported again.
        signIn.set(false);
        MobclickAgent.onProfileSignOff(); // 若用户切换自己的账号，请加上这行代码。（仅在按照自定义帐号统计时才需要添加）
    }

    /**
     * 发送App启动事件
     */
    public void sendAppStartEvent() {
        // A processTimeNode of 0 means no pending start time. Resetting it to 0 makes the event go
        // out at most once per recorded start. Example: a node set 1200 ms ago sends INFO_1200.
        long processTime = AppContext.getInstance().processTimeNode;
        if (processTime != 0L) {
            AppContext.getInstance().processTimeNode = 0;
            String result = String.valueOf((System.currentTimeMillis() - processTime));
            LogUtils.d(TAG, result);
            // Uses onEventWithoutInfo because INFO is already appended here; onEvent would append
            // it a second time.
            onEventWithoutInfo(APP_START_TIME, INFO + "_" + result);
        }
    }

    /**
     * 发送H5传递过来的错误事件
     *
     * @param e
     */
    public void h5Event(Exception e) {
        String result = e.getMessage();
        // A null message is sent as the text null, followed by INFO.
        onEvent(H5_EVENT_ERROR, result);
    }


    /**
     * 单张图片上传成功 imageFileName_costTime_upType_tryCount_singleImgPixel
     *
     * @param isOfflineCacheMode
     * @param imageFileName
     * @param costTime
     * @param upType
     * @param tryCount
     * @param singleImgPixel
     */
    public void singlePicUploadSuccess(boolean isOfflineCacheMode, String imageFileName, long costTime, int upType, int tryCount, String singleImgPixel) {
        // The offline flag only picks the event key. Example value before INFO:
        // a.jpg_350_1_2_1080x1920.
        onEvent(isOfflineCacheMode ? IMAGE_OFFCACHE_UPLOAD_SUCCESS : IMAGE_UPLOAD_SUCCESS, imageFileName + "_" + costTime + "_" + upType + "_" + tryCount + "_" + singleImgPixel);
    }

    /**
     * 单张图片上传失败
     *
     * @param isOfflineCacheMode
     * @param imageFileName
     * @param costTime
     * @param upType
     * @param tryIndex
     * @param singleImgPixel
     * @param errorDetail
     */
    public void singlePicUploadFail(boolean isOfflineCacheMode, String imageFileName, long costTime, int upType, int tryIndex, String singleImgPixel, String errorDetail) {

        //"imageFileName_costTime_upType_tryIndex_singleImgPixel_errorDetail"
        String result = imageFileName + "_" + costTime + "_" + upType + "_" + tryIndex + "_" + singleImgPixel + "_" + errorDetail;

        //总长度超过 256 时将异常信息截断为 128 个字符

        if (result.length() > 256 && !TextUtils.isEmpty(errorDetail) && errorDetail.length() > 128) {
            // This only happens when the total is over 256 and errorDetail is over 128; the other
            // fields are never shortened. Example: a 40-char prefix plus a 300-char error gives
            // 340, which becomes 40 + 128 = 168.
            result = imageFileName + "_" + costTime + "_" + upType + "_" + tryIndex + "_" + singleImgPixel + "_" + errorDetail.substring(0, 128);
        }

        onEvent(isOfflineCacheMode ? IMAGE_OFFCACHE_UPLOAD_FAIL : IMAGE_UPLOAD_FAIL, result);

    }


    /**
     * 全部图片upType,costTime,allImgSizes
     * costTime/总的耗时
     *
     * @param allImageSizes
     */
    public void allPicUploadSuccess(String allImageSizes, long costTime, int upType, String imagePixel) {

        // Underscore-joined in the order sizes, time, type, pixel, then INFO is appended by
        // onEvent.
        String result = allImageSizes + "_" + costTime + "_" + upType + "_" + imagePixel;

        onEvent(IMAGE_UPLOAD_INFO, result);
    }

    /**
     * 作弊识别 作弊_CurrentTime_userId_Brand_Model_SDK_INT_appVersion_r_cheatCode_menuName
     */
    public void checkReport(String userId, String appVersion, String menuName, String cheatCode) {
        // Sent through onEventWithoutInfo because it carries its own device fields. The time uses
        // hh (12-hour), unlike INFO's HH.
        String checkReportInfo = "作弊_" + DateUtil.getTime(System.currentTimeMillis(), "yyyy/MM/dd hh:mm:ss");
        checkReportInfo = checkReportInfo + "_" + userId;
        checkReportInfo = checkReportInfo + "_" + Build.BRAND;
        checkReportInfo = checkReportInfo + "_" + Build.MODEL;
        checkReportInfo = checkReportInfo + "_" + Build.VERSION.SDK_INT;
        checkReportInfo = checkReportInfo + "_" + appVersion;
        checkReportInfo = checkReportInfo + "_" + "r";
        checkReportInfo = checkReportInfo + "_" + cheatCode;
        checkReportInfo = checkReportInfo + "_" + menuName;
        onEventWithoutInfo(CHECK_CHEAT, checkReportInfo);
    }


    /**
     * 记录接口请求信息
     *
     * @param name
     * @param requestUrl
     * @param requestParams
     */
    public void request(String name, String requestUrl, String requestParams) {
        try {
            if (requestMap.size() > 10) {
                requestMap.remove(0);
            }
            // Only the part of the URL before the first question mark is kept. A null URL throws,
            // and the empty catch drops the record. A second request under the same name
            // overwrites the pending one.
            Request request = new Request(requestUrl.split("\\?")[0], requestParams);
            requestMap.put(name, request);
        } catch (Exception e) {
        }
    }


    /**
     * Holds one pending request's url and its params with the token parameter removed, until
     * response consumes it.
     */
    private class Request {
        public String url;
        public String param;

        public Request(String requestUrl, String requestParams) {
            this.url = requestUrl;
            this.param = requestParams;
            if (requestParams != null) {
                try {
                    // The contains test is only a quick filter; the loop below looks for a
                    // parameter that starts exactly with token=.
                    if (requestParams.contains("token")) {
                        String[] params = requestParams.split("&");
                        if (params != null && params.length > 0) {
                            String tkParam = "";
                            for (String param : params) {
                                if (param.startsWith("token=")) {
                                    tkParam = param;
                                    break;
                                }
                            }

                            // Removes each occurrence of the first token= parameter's text and
                            // leaves its separators. Example: a=1&token=xyz&b=2 becomes a=1&&b=2.
                            // If no parameter starts with token=, tkParam stays empty and the
                            // params are unchanged.
                            this.param = requestParams.replace(tkParam, "");
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.param = requestParams;
                }


            }
        }
    }

    /**
     * Keyed by the caller's name. An entry stays until a response with the same name removes it.
     */
    private final Map<String, Request> requestMap = new ConcurrentHashMap<String, Request>();

    /**
     * 记录接口返回信息
     * <p>
     * [URL] -[请求参数]-[返回值]-[手机信息]
     *
     * @param name
     * @param response
     */
    public void response(String name, String response) {
        try {
            // With no stored request for this name, request is null, the field access below
            // throws, and the empty catch drops the event.
            Request request = requestMap.get(name);
            String total = request.url + "-" + request.param + "-" + response;
            // The length check and the trim both use url-param-response, keeping it at 256 chars.
            // Example: a 300-char total drops the last 44 chars of response.
            if (total.length() > 256) {
                response = request.url + "-" + request.param + "-" + response.substring(0, response.length() - (total.length() - 256));
            } else {
                response = total;
            }
            // onEvent appends INFO after this value.
            onEvent(API_INFO, response);
            if (request != null) {
                // Removing the entry means each stored request is reported by one response only.
                requestMap.remove(name);
            }
        } catch (Exception e) {
        }
    }


    /**
     * onEvent appends INFO to the value, and onEventWithoutInfo sends it unchanged. Both drop the
     * event silently when no context is set.
     */
    private void onEvent(String event, String value) {

        if (context == null) {
            return;
        }

        MobclickAgent.onEvent(context, event, value + "_" + INFO);
    }

    private void onEventWithoutInfo(String event, String value) {

        if (context == null) {
            return;
        }

        MobclickAgent.onEvent(context, event, value);
    }


}
