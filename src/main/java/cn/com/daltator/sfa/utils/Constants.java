/*
 * Holds app-wide constants in a class that cannot be instantiated: HTTP log tags used by the
 * response handler, server response codes, timing values, location source labels, push types,
 * channel ids and names, and request codes.
 */
package cn.com.daltator.sfa.utils;

import java.util.HashMap;
import java.util.Map;

public class Constants {
    public final static String TAG_HTTP_REQUEST = "TAG_HTTP_REQUEST";
    public final static String TAG_HTTP_RESPONSE = "HTTP_RESPONSE";
    public final static String TAG_HTTP_RESPONSE_SUCCESS = "TAG_HTTP_RESPONSE_SUCCESS";
    public final static String TAG_HTTP_RESPONSE_EXCEPTION = "TAG_HTTP_RESPONSE_EXCEPTION";
    public final static String TAG_HTTP_RESPONSE_FAILURE = "TAG_HTTP_RESPONSE_FAILURE";
    public final static String TAG_HTTP_RESPONSE_NOT_SUCCESS = "TAG_HTTP_RESPONSE_NOT_SUCCESS";

    public final static String PRIVATE_KEY = "YOUR_PRIVATE_KEY";

    public final static long SPLASH_SCREEN_MIN_SHOW_TIME = 1000L;
    /**
     * Evaluates to 7,200,000 milliseconds; the L suffix keeps the product in long arithmetic.
     */
    public final static long FORCE_CHECK_VERSION_TIME = 2 * 60 * 60 * 1000L; // 两个小时强制检查一次有无新版本

    public final static String GPRS_GPS = "GPRS_GPS";
    public final static String WIFI_GPS = "WIFI_GPS";
    public final static String GPS_GPS = "GPS_GPS";

    /**
     * HttpResponseHandlerHelper compares ResultBase.getResponseCode() against this value; any
     * other code, including the token codes here, goes to onErrorResponse there.
     */
    public final static int RESPONSE_RESULT_SUCCESS = 0; //成功标识
    public final static int RESPONSE_RESULT_LOCAL_PARAM_ERROR = -123; //本地错误，传递参数不对
    public final static int RESPONSE_RESULT_TOKEN_EXPIRED = 2301;

    /**
     * Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not the most negative
     * one, so this marker sits just above 0.0. Because it is a boxed Double, compare it with
     * equals rather than ==.
     */
    public final static Double UNKNOW_VALUE = Double.MIN_VALUE;

    protected final static Map<Integer, String> ERROR_MAP = new HashMap<>();

    //拍照后识别的跟踪卡状态码
    public final static String RESPONSE_RESULT_SUCCESS_TRACK = "100";
    /**
     * These track codes are strings, unlike the int response codes, so compare them with equals
     * against string values.
     */
    public final static String RESPONSE_RESULT_TOO_LONG_TRACK = "101";
    public final static String RESPONSE_RESULT_ERROR_TRACK = "102";
    public final static int RESPONSE_RESULT_TOKEN_NOT_EXIST = 2302;

    private Constants() {

    }

    public final static String PUSH_VIEW = "view";
    public final static String PUSH_URL = "url";
    public final static String PUSH_H5 = "h5";

    public final static String GROUP_CHANNEL_NAME = "月亮天使";
    public final static String GROUP_CHANNEL_ID = "moon_angel_id";

    public static final String DEFAULT_CHANNEL_ID = "default_channel_id";
    public static final String DEFAULT_CHANNEL_NAME = "通知";


    //微信APPID
    public final static String APP_ID = "YOUR_WECHAT_APP_ID";

    //文件FileProvider
    public final static String APP_FILE_PROVIDER_AUTHORITIES = "cn.com.daltator.sfa.fileprovider";
    //拍照
    public static final int TAKE_PIC_RESULT = 1;
    //选图片
    public static final int CHOSE_PIC_RESULT = 2;
    /**
     * The request codes 0, 1 and 2 are distinct, so a result handler can tell scan, camera and
     * gallery results apart.
     */
    public static final int REQUEST_SCAN = 0;

}
