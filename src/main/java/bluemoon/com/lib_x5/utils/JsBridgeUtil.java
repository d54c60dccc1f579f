/*
 * Turns URLs intercepted from an X5 WebView into calls on an IX5JsInterface handler. jsConnect
 * checks the URL against the caller's prefix, splits its parameters into a string map with
 * JsUtil.getBMJSParams, reads the "method" key and calls exactly one handler method, converting
 * some values to int, float or boolean along the way. URLs starting with "tel:" are sent to the
 * handler's call method, and any other URL is left to the WebView. The parse helpers return 0 or
 * false for missing or malformed values instead of throwing. getTitleType reads the title flag
 * from a page URL, and keyBack hands the back key to a page-side JS function.
 */
package bluemoon.com.lib_x5.utils;

import android.text.TextUtils;

import bluemoon.com.lib_x5.interfaces.IX5JsInterface;

import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * js 桥接参数解析
 */
public class JsBridgeUtil {
    /**
     * jsConnect matches against its urlStart argument, not against this constant, so callers
     * choose which prefix to pass.
     */
    public static final String URL_START = "://moonMall";
    /**
     * Flags are compared with equals against these constants, so only the exact lowercase "true"
     * counts as true; "True", "1" or an absent key all give false.
     */
    public static final String TRUE = "true";
    public static final String FALSE = "false";

    /**
     * Parameter names looked up in the map built from the bridge URL; lookups are exact and
     * case-sensitive, and a missing key yields null.
     */
    private static final String KEY_METHOD = "method";
    private static final String KEY_CALLBACK = "callback";
    private static final String KEY_TITLE = "title";
    private static final String KEY_ISCONTINUE = "isContinue";
    private static final String KEY_SHARE_PLATFORMS = "sharePlatforms";
    private static final String KEY_CODE = "code";
    private static final String KEY_URL = "url";
    private static final String KEY_SHARETYPE = "shareType";
    private static final String KEY_DATA = "data";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_MILLISEC = "milliSec";
    private static final String KEY_ENTITYID = "entityId";
    private static final String KEY_IDENTIFYSIDE = "identifySide";
    private static final String KEY_COLUMNCODE = "columnCode";
    private static final String KEY_PAGECODE = "pageCode";
    private static final String KEY_GPSLONGITUDE = "gpsLongitude";
    private static final String KEY_GPSLATITUDE = "gpsLatitude";
    private static final String KEY_PLACENAME = "placeName";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_DISABLE_MAP = "disabledMap";
    private static final String KEY_MINIPROGRAMTYPE = "miniprogramType";
    private static final String KEY_USERNAME = "userName";
    private static final String KEY_VISIBLE = "visible";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_RANGE = "range";
    private static final String KEY_INTERVAL = "interval";
    private static final String KEY_TYPE = "type";
    private static final String KEY_WEBPAGEURL = "webpageUrl";
    private static final String KEY_PATH = "path";
    private static final String KEY_PHOTODATA = "photoData";
    private static final String KEY_ORDERCODE = "orderCode";
    private static final String KEY_TOTAL = "total";
    private static final String KEY_THUMBURL = "thumbUrl";
    private static final String KEY_PAYMENTTRANSACTION = "paymentTransaction";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_PIC = "picUrl";
    private static final String KEY_NAME = "name";

    private static final String KEY_BTNTEXT = "btnText";
    private static final String KEY_STARTCOLOR = "startColor";
    private static final String KEY_ENDCOLOR = "endColor";
    private static final String KEY_FONTCOLOR = "fontColor";
    private static final String KEY_BTNCOLOR = "btnColor";
    private static final String KEY_ISCLOSE = "isClose";
    private static final String KEY_ISSCANNER = "isScanner";
    private static final String KEY_ISNAV = "isNav";
    private static final String KEY_TEXT = "text";
    private static final String KEY_TOPIC = "topic";

    private static final String KEY_FILEEXT = "fileExt";
    private static final String KEY_FILENAME = "fileName";
    private static final String KEY_NUM = "num";
    private static final String KEY_NUMBER = "number";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_PARAMS = "params";
    private static final String KEY_COLOR = "color";
    private static final String KEY_ISSUCCCESS = "isSuccess";
    private static final String KEY_MAXSIZE = "maxSize";

    private static final String KEY_EVENT = "event";
    private static final String KEY_ICON_URL = "iconUrl";
    private static final String KEY_URL_CODE = "urlCode";
    private static final String KEY_BASE64_URL = "base64Url";
    private static final String KEY_UMENT_ARRAY = "array";
    private static final String KEY_UMENT_VALUE_INT = "valueInt";
    private static final String KEY_SWER_STATUS = "answerStatus";
    private static final String KEY_MODE = "mode";
    private static final String KEY_NEED_BASE64 = "needBase64";
    private static final String KEY_IS_OFF_LINE_MODE = "isOfflineMode";
    private static final String KEY_IS_SYSTEM_ALBUM = "isSystemAlbum";
    private static final String KEY_IS_UPDATE_TO_ALBUM = "isUpdateToAlbum";
    private static final String KEY_NEED_PIC_INFO = "needPicInfo";
    private static final String KEY_NEED_MOIRE = "needMoire";
    private static final String KEY_NEED_FACE_ID = "needFaceId";
    private static final String KEY_NEED_FACE_ID_WITH_CAR = "needFaceIdWithCar";
    private static final String KEY_UMENT_LABEL = "label";
    private static final String KEY_BAR_COLOR_STYLE = "barColorStyle";
    private static final String KEY_MD5_LIST = "md5List";
    private static final String KEY_ISFULL = "isFull";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_VERSION = "version";

    private static final String KEY_EVENT_ID = "eventId";

    /**
     * Accepted values of the "method" parameter; each branch calls equals on the constant, so a
     * null or unknown method safely reaches the final else.
     */
    private static final String VALUE_CLOSE_WEB_VIEW = "closeWebView";
    private static final String VALUE_SCAN = "scan";
    private static final String VALUE_SHARE = "share";
    private static final String VALUE_SET_TITLE = "setTitle";
    private static final String VALUE_GET_LOCATION = "getLocation";
    private static final String VALUE_GET_PHONE_BOOK = "getPhoneBook";
    private static final String VALUE_CALL = "call";
    private static final String VALUE_OPEN_DOCUMENT = "openDocument";
    private static final String VALUE_WEB_VIEW = "webview";
    private static final String VALUE_LOGOUT = "logout";
    private static final String VALUE_SHOW_CUSTOMER_SERVICE = "showCustomerService";
    private static final String VALUE_DOWNLOAD_ATTACHMENT = "downloadAttachment";
    private static final String VALUE_SET_TOKEN = "setToken";
    private static final String VALUE_SCAN_FEED_BACK = "scanFeedback";
    private static final String VALUE_VOICE_REMINDER = "voiceReminder";
    private static final String VALUE_TOAST = "toast";
    private static final String VALUE_STARTLBSTRACK = "startLBSTrack";
    private static final String VALUE_CLOSELBSTRACK = "closeLBSTrack";
    private static final String VALUE_SFAPERSONAL = "sfaPersonal";
    private static final String VALUE_SFASCAN = "sfaScan";
    private static final String VALUE_SPEECHRECOGNITION = "speechRecognition";
    private static final String VALUE_IDCARDIDENTIFY = "IDCardIdentify";
    private static final String VALUE_BANKCARDIDENTIFY = "bankCardIdentify";
    private static final String VALUE_INTENTION = "intention";
    private static final String VALUE_MAPNAVIGATION = "mapNavigation";
    private static final String VALUE_PUBLICLINK = "publicLink";
    private static final String VALUE_ASSETIDENTIFY = "assetIdentify";
    private static final String VALUE_MINIPROGRAM = "miniProgram";
    private static final String VALUE_PAY = "pay";
    private static final String VALUE_NATIVEJUMP = "nativeJump";
    private static final String VALUE_NATIVE_UPLOAD = "nativeUpload";
    private static final String VALUE_OPEN_WE_CHAT = "openWeChat";
    private static final String VALUE_NATIVELOGIN = "nativeLogin";
    private static final String VALUE_GETSCREENSHOT = "getScreenshot";
    private static final String VALUE_CONFIGSHARE = "configShare";
    private static final String VALUE_COPYTOCLIPBOARD = "copyToClipboard";
    private static final String VALUE_GET_INVOICE = "getInvoice";
    private static final String VALUE_TOGGLE_SHOPPING_CART_DETAIL = "toggleShoppingCartDetail";
    private static final String VALUE_SET_APP_INFO = "setAppInfo";
    private static final String VALUE_GET_SHARE_PARAMS = "getShareParams";
    private static final String VALUE_UMENG_EVENT = "umengEvent";
    private static final String VALUE_SET_BAR_RIGHT = "setBarRight";
    private static final String VALUE_SET_BAR_COLOR = "setBarColor";
    private static final String VALUE_GET_PHOTOS_BY_MD5 = "getPhotosByMd5";
    private static final String VALUE_SET_BAR_STATUS = "setBarStatus";
    private static final String VALUE_SAVE_IMAGE = "saveImage";
    private static final String VALUE_ALERT_AROUND_STORE = "alertAroundStore";
    private static final String VALUE_CHECK_CAMERA_AUTHORITY = "checkCameraAuthority";

    public static final String SOURCE_HOUSE = "house";
    public static final String SOURCE_WASH = "wash";
    public static final String SOURCE_CLEANFOREVER = "cleanforever";
    public static final String SOURCE_B2B = "b2b";
    public static final String SOURCE_SUPPLY = "supply";
    public static final String SOURCE_REPORT = "report";
    public static final String SOURCE_BM = "bm";
    public static final String SOURCE_OM = "om";
    public static final String SOURCE_OA = "oa";
    public static final String SOURCE_MOONSTORE = "moonstore";
    public static final String SOURCE_SFA = "sfa";
    public static final String SOURCE_ANGEL = "angel";


    /**
     * Returns true when the URL was handled here, either as a bridge URL or a "tel:" URL, and
     * false when the WebView should load it itself; url must be non-null, since startsWith is
     * called on it.
     */
    public static boolean jsConnect(WebView webView, String urlStart, String url, IX5JsInterface onLoadCallBack) {
        X5LogUtil.d(url);
        if (url.startsWith(urlStart)) {
            // Without a handler a bridge URL is still consumed and returns true, so it is never
            // loaded as a page; the parameters are not even parsed.
            if (onLoadCallBack == null) return true;
            // Every value below comes from this map as a raw string or null; no branch checks for
            // required keys before calling the handler.
            Map<String, String> map = JsUtil.getBMJSParams(url);
            /**
             * 正常是格式为moonMall://method=XXX&userName=bm&callback=fun
             */
            String method = map.get(KEY_METHOD);
            // The JS callback name is passed through unchanged to whichever handler method runs,
            // and is null when the URL has no callback key.
            String callback = map.get(KEY_CALLBACK);
            //closeWebView代表关闭H5界面
            if (VALUE_CLOSE_WEB_VIEW.equals(method)) {
                // Only closeWebView receives the whole map, so its handler can read any extra keys
                // the page sent.
                onLoadCallBack.closeWebView(webView, callback,map);
            }
            //scan 扫一扫操作
            else if (VALUE_SCAN.equals(method)) {
                // Both flags default to false when their keys are absent, so a bare method=scan
                // call is a single, non-continuous scan.
                boolean isContinue = TRUE.equals(map.get(KEY_ISCONTINUE));
                boolean isScanning = TRUE.equals(map.get(KEY_ISSCANNER));
                String scanTips = map.get(KEY_BTNTEXT);
                String title = map.get(KEY_TITLE);
                onLoadCallBack.scan(webView, title, isContinue, isScanning, scanTips, callback);
            }
            //该关键字代表分享操作，callback代表回调
            else if (VALUE_SHARE.equals(method)) {
                String shareType = map.get(KEY_SHARETYPE);
                String topic = map.get(KEY_TOPIC);
                String content = map.get(KEY_CONTENT);
                String picUrl = map.get(KEY_PIC);
                String userUrl = map.get(KEY_URL);
                String userName = map.get(KEY_USERNAME);
                String path = map.get(KEY_PATH);
                String sharePlatforms = map.get(KEY_SHARE_PLATFORMS);
                // All eight share fields go through as raw strings, any of which may be null when
                // the page omits it.
                onLoadCallBack.share(webView, shareType, topic, content, picUrl, userUrl, userName, path, sharePlatforms, callback);
            }
            //该关键字代表设置title，title参数传递相应的title就可以
            else if (VALUE_SET_TITLE.equals(method)) {
                String title = map.get(KEY_TITLE);
                onLoadCallBack.setTitle(webView, title, callback);
            }
            //设置应用信息，传入版本号
            else if (VALUE_SET_APP_INFO.equals(method)) {
                // Note the argument order differs from most handlers: callback comes before the
                // version string.
                onLoadCallBack.setAppInfo(webView, callback, map.get(KEY_VERSION));
            }
            //获取定位
            else if (VALUE_GET_LOCATION.equals(method)) {
                onLoadCallBack.getLocation(webView, callback);
            }
            //检查相机权限
            else if (VALUE_CHECK_CAMERA_AUTHORITY.equals(method)) {
                onLoadCallBack.checkCameraAuthority(webView, callback);
            }
            //获取手机通讯录的详情
            else if (VALUE_GET_PHONE_BOOK.equals(method)) {
                onLoadCallBack.getPhoneBook(webView, callback);
            }
            //拨打电话
            else if (VALUE_CALL.equals(method)) {
                // The phone number comes from the "number" key and is passed unvalidated.
                String call = map.get(KEY_NUMBER);
                onLoadCallBack.call(webView, call, callback);
            }
            //打开附件，类似于预览的功能
            else if (VALUE_OPEN_DOCUMENT.equals(method)) {
                String url1 = map.get(KEY_URL);
                String fileName = map.get(KEY_FILENAME);
                String fileExt = map.get(KEY_FILEEXT);
                onLoadCallBack.openDocument(webView, url1, fileName, fileExt, callback);
            }
            //打开新的三方webview
            else if (VALUE_WEB_VIEW.equals(method)) {
                String url1 = map.get(KEY_URL);
                String title = map.get(KEY_TITLE);
                boolean isNav = TRUE.equals(map.get(KEY_ISNAV));
                String startColor = map.get(KEY_STARTCOLOR);
                String endColor = map.get(KEY_ENDCOLOR);
                String fontColor = map.get(KEY_FONTCOLOR);
                String btnColor = map.get(KEY_BTNCOLOR);
                // isNav is passed twice, filling two boolean parameters of webview with the same
                // value; for example isNav=true sets both to true, and omitting it sets both to
                // false.
                onLoadCallBack.webview(webView, url1, title, isNav, isNav, callback, startColor, endColor, fontColor, btnColor);
            }
            //登出
            else if (VALUE_LOGOUT.equals(method)) {
                onLoadCallBack.logout(webView, callback);
            }
            //呼出微信
            else if (VALUE_OPEN_WE_CHAT.equals(method)) {
                onLoadCallBack.openWeChat(webView, callback);
            }
            //呼出客服
            else if (VALUE_SHOW_CUSTOMER_SERVICE.equals(method)) {
                onLoadCallBack.showCustomerService(webView, callback);
            }
            //下载附件
            else if (VALUE_DOWNLOAD_ATTACHMENT.equals(method)) {
                onLoadCallBack.downloadAttachment(webView, map.get(KEY_URL), map.get(KEY_FILENAME), map.get(KEY_FILEEXT), callback);
            }
            //设置token
            else if (VALUE_SET_TOKEN.equals(method)) {
                onLoadCallBack.setToken(webView, map.get(KEY_TOKEN), callback);
            }
            //给扫一扫的反馈
            else if (VALUE_SCAN_FEED_BACK.equals(method)) {
                boolean isSuccess = TRUE.equals(map.get(KEY_ISSUCCCESS));
                boolean isClose = TRUE.equals(map.get(KEY_ISCLOSE));
                onLoadCallBack.scanFeedback(webView, isSuccess, isClose, callback);
            }
            //语音提醒，根据参数播报内容
            else if (VALUE_VOICE_REMINDER.equals(method)) {
                onLoadCallBack.voiceReminder(webView, map.get(KEY_CONTENT), callback);
            }
            //Toast 提醒
            else if (VALUE_TOAST.equals(method)) {
                // milliSec is passed as a string and not parsed here, and unlike most branches no
                // WebView is given to the handler.
                onLoadCallBack.toast(map.get(KEY_CONTENT), map.get(KEY_MILLISEC), callback);
            }
            //开始LBS追踪
            else if (VALUE_STARTLBSTRACK.equals(method)) {
                // Starting and stopping tracking read the same entityId key, so the page
                // identifies a track by the id it sends to both.
                onLoadCallBack.startLBSTrack(map.get(KEY_ENTITYID), callback);
            }
            //上述操作需要对应的closeLBSTrack 关闭追踪
            else if (VALUE_CLOSELBSTRACK.equals(method)) {
                onLoadCallBack.closeLBSTrack(map.get(KEY_ENTITYID), callback);
            }
            //SFA相关操作
            else if (VALUE_SFAPERSONAL.equals(method)) {
                onLoadCallBack.sfaPersonal(callback);
            }
            //sfa扫一扫操作
            else if (VALUE_SFASCAN.equals(method)) {
                onLoadCallBack.sfaScan(callback);
            }
            //语音识别
            else if (VALUE_SPEECHRECOGNITION.equals(method)) {
                onLoadCallBack.speechRecognition(callback);
            }
            //识别身份证或者银行卡
            else if (VALUE_IDCARDIDENTIFY.equals(method)) {
                // identifySide goes through as a raw string; the bank card branch below takes no
                // parameters besides the callback.
                onLoadCallBack.scanIDCardIdentify(webView, map.get(KEY_IDENTIFYSIDE), callback);
            } else if (VALUE_BANKCARDIDENTIFY.equals(method)) {
                onLoadCallBack.scanBankCardIdentify(webView, callback);
            }
            //咨询入口，带columnCode和pageCode两个参数
            else if (VALUE_INTENTION.equals(method)) {
                // Sends code, columnCode and pageCode as raw strings.
                onLoadCallBack.intention(webView, map.get(KEY_CODE), map.get(KEY_COLUMNCODE), map.get(KEY_PAGECODE), callback);
            }
            //地图导航，传入经纬度、placeName、address和disabledMap
            else if (VALUE_MAPNAVIGATION.equals(method)) {
                // Longitude is converted with JsUtil.parseFloat but latitude with this class's
                // parseFloat, which turns a missing or invalid value into 0f; for example
                // gpsLatitude=abc gives 0f.
                onLoadCallBack.mapNavigation(webView, JsUtil.parseFloat(map.get(KEY_GPSLONGITUDE)), parseFloat(map, KEY_GPSLATITUDE), map.get(KEY_PLACENAME), map.get(KEY_ADDRESS), JsUtil.parseBoolean(map.get(KEY_DISABLE_MAP)), callback);
            }
            //公链
            else if (VALUE_PUBLICLINK.equals(method)) {
                onLoadCallBack.publicLink(webView, map.get(KEY_DATA), map.get(KEY_EVENT), callback);
            }
            //资产识别
            else if (VALUE_ASSETIDENTIFY.equals(method)) {
                onLoadCallBack.assetIdentify(webView, callback);
            }
            //打开小程序
            else if (VALUE_MINIPROGRAM.equals(method)) {
                // miniprogramType is the only numeric field here; parseInt turns an absent or
                // non-integer value into 0, and all other fields stay strings.
                onLoadCallBack.miniProgram(webView, map.get(KEY_TYPE), parseInt(map, KEY_MINIPROGRAMTYPE), map.get(KEY_USERNAME), map.get(KEY_PATH), map.get(KEY_WEBPAGEURL), map.get(KEY_TITLE), map.get(KEY_DESCRIPTION), map.get(KEY_THUMBURL), callback);
            }
            //支付，订单等参数由h5传递
            else if (VALUE_PAY.equals(method)) {
                // total is handed over as a string, so any number formatting or checking is up to
                // the handler.
                onLoadCallBack.pay(webView, map.get(KEY_ORDERCODE), map.get(KEY_PAYMENTTRANSACTION), map.get(KEY_TOTAL), callback);
            }
            //跳转native页面
            else if (VALUE_NATIVEJUMP.equals(method)) {
                onLoadCallBack.nativeJump(map.get(KEY_DATA), callback);
            }
            //native端登录
            else if (VALUE_NATIVELOGIN.equals(method)) {
                onLoadCallBack.nativeLogin(callback);
            }
            //native端截屏
            else if (VALUE_GETSCREENSHOT.equals(method)) {
                onLoadCallBack.getScreenshot(callback);
            }
            //配置分享
            else if (VALUE_CONFIGSHARE.equals(method)) {
                String shareType = map.get(KEY_SHARETYPE);
                String topic = map.get(KEY_TOPIC);
                String content = map.get(KEY_CONTENT);
                String picUrl = map.get(KEY_PIC);
                String userUrl = map.get(KEY_URL);
                String userName = map.get(KEY_USERNAME);
                String path = map.get(KEY_PATH);
                String sharePlatforms = map.get(KEY_SHARE_PLATFORMS);
                String visible = map.get(KEY_VISIBLE);
                // Same keys as share, plus visible as a raw string; setBarRight and the cart
                // toggle instead parse visible to an int.
                onLoadCallBack.configShare(webView, shareType, topic, content, picUrl, userUrl, userName, path, sharePlatforms, visible, callback);
            }
            //拷贝到粘贴板
            else if (VALUE_COPYTOCLIPBOARD.equals(method)) {
                onLoadCallBack.copyToClipboard(map.get(KEY_TEXT), callback);
            }
            //获取发票
            else if (VALUE_GET_INVOICE.equals(method)) {
                String config = map.get(KEY_CONFIG);
                onLoadCallBack.getInvoice(webView, config, callback);
            }
            //控制购物车
            else if (VALUE_TOGGLE_SHOPPING_CART_DETAIL.equals(method)) {
                // Each of the three values is parsed separately with a default of 0; for example
                // visible=1&num=3 with no type calls toggleShoppingCartDetail(1, 3, 0, callback).
                onLoadCallBack.toggleShoppingCartDetail(parseInt(map, KEY_VISIBLE), parseInt(map, KEY_NUM), parseInt(map, KEY_TYPE), callback);
            }
            //获取分享参数
            else if (VALUE_GET_SHARE_PARAMS.equals(method)) {
                onLoadCallBack.getShareParams(webView, callback);
            }
            //上传图片
            else if (VALUE_NATIVE_UPLOAD.equals(method)) {
                // The three numbers default to 0 and the seven flags to false when absent or
                // malformed, so a bare method=nativeUpload call gets all defaults; params stays a
                // raw string.
                int mode = parseInt(map, KEY_MODE);
                int amount = parseInt(map, KEY_AMOUNT);
                int maxSize = parseInt(map, KEY_MAXSIZE);
                boolean needBase64 = parseBoolean(map, KEY_NEED_BASE64);
                boolean isOfflineMode = parseBoolean(map, KEY_IS_OFF_LINE_MODE);
                boolean isSystemAlbum = parseBoolean(map, KEY_IS_SYSTEM_ALBUM);
                boolean needPicInfo = parseBoolean(map, KEY_NEED_PIC_INFO);
                boolean needMoire = parseBoolean(map, KEY_NEED_MOIRE);
                boolean needFaceId = parseBoolean(map, KEY_NEED_FACE_ID);
                boolean needFaceIdWithCar = parseBoolean(map, KEY_NEED_FACE_ID_WITH_CAR);
                String params = map.get(KEY_PARAMS);

                onLoadCallBack.nativeUpload(webView, mode, amount, maxSize, needBase64, isOfflineMode, isSystemAlbum,
                        needPicInfo, needMoire, needFaceId, needFaceIdWithCar, params, callback);
            }
            //umeng统计事件
            else if (VALUE_UMENG_EVENT.equals(method)) {
                // eventId为空时不上报
                if (!TextUtils.isEmpty(map.get(KEY_EVENT_ID))) {
                    // valueInt becomes 0 when absent; when eventId is empty nothing is called, yet
                    // jsConnect still returns true, so the page's callback is never answered.
                    onLoadCallBack.onEvent(webView, map.get(KEY_EVENT_ID), map.get(KEY_UMENT_LABEL),
                            map.get(KEY_UMENT_ARRAY),
                            parseInt(map, KEY_UMENT_VALUE_INT), callback);
                }
            }
            //设置显示右上角按钮
            else if (VALUE_SET_BAR_RIGHT.equals(method)) {
                // visible is parsed to an int (0 if missing); the icon URL and urlCode are raw
                // strings.
                onLoadCallBack.setBarRight(webView, parseInt(map, KEY_VISIBLE), map.get(KEY_ICON_URL), map.get(KEY_URL_CODE), callback);
            }
            //设置状态栏颜色
            else if (VALUE_SET_BAR_COLOR.equals(method)) {
                onLoadCallBack.setBarColor(map.get(KEY_COLOR), callback);
            }
            // 根据md5获取本地相册图片
            else if (VALUE_GET_PHOTOS_BY_MD5.equals(method)) {
                String md5List = map.get(KEY_MD5_LIST);
                onLoadCallBack.getPhotosByMd5(md5List, callback);
            }
            //设置状态栏显示与样式
            else if (VALUE_SET_BAR_STATUS.equals(method)) {
                // Both visibility and colour style are ints defaulting to 0.
                onLoadCallBack.setBarStatus(parseInt(map, KEY_VISIBLE), parseInt(map, KEY_BAR_COLOR_STYLE), callback);
            }
            //保存图片
            else if (VALUE_SAVE_IMAGE.equals(method)) {
                // Either base64Url or url may be null; the album flag is false unless it is
                // exactly "true".
                onLoadCallBack.saveImage(webView, map.get(KEY_BASE64_URL), map.get(KEY_URL), parseBoolean(map, KEY_IS_UPDATE_TO_ALBUM), callback);
            }
            //提醒附近门店到店
            else if (VALUE_ALERT_AROUND_STORE.equals(method)) {
                // Latitude is passed before longitude here, the reverse of mapNavigation, and all
                // location values stay strings.
                onLoadCallBack.alertAroundStore(webView, map.get(KEY_TYPE), map.get(KEY_GPSLATITUDE),map.get(KEY_GPSLONGITUDE), map.get(KEY_RANGE), map.get(KEY_INTERVAL),  callback);
            }
            //其他链接交给回调处理
            else {
                // Covers a missing method key as well as unknown methods; the full original URL is
                // passed, and the URL is still reported as handled.
                onLoadCallBack.otherUrlLoading(webView, url);
            }
            return true;
        } else if (url.startsWith("tel:")) {
            if (onLoadCallBack != null) {
                // substring(4) drops the "tel:" scheme, so "tel:10086" becomes "10086"; there is
                // no JS callback for this path, hence null.
                onLoadCallBack.call(webView, url.substring(4), null);
            }
            return true;
        }
        // Any URL that is neither a bridge URL nor "tel:" is left for the WebView to load
        // normally.
        return false;
    }

    /**
     * Float.parseFloat throws for a null or non-numeric value and the catch returns 0f instead;
     * for example "1.5" gives 1.5f, and "abc" or a missing key gives 0f. A stack trace is printed
     * for every failure, including simply absent keys.
     */
    public static float parseFloat(Map<String, String> map, String key) {
        float result = 0;
        try {
            result = Float.parseFloat(map.get(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, decimals or out-of-range text, all
     * mapped to 0; for example "12" gives 12, while "1.5" and "3000000000" give 0.
     */
    public static int parseInt(Map<String, String> map, String key) {
        int result = 0;
        try {
            result = Integer.parseInt(map.get(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean parseBoolean(Map<String, String> map, String key) {
        boolean result = false;
        try {
            // TRUE.equals(null) returns false without throwing, so the catch only matters if map
            // itself is null.
            result = TRUE.equals(map.get(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns 0 when isHideTitle is "true", 1 when it is "false", and -1 otherwise; for example
     * isHideTitle=TRUE or no such parameter gives -1.
     */
    public static int getTitleType(String url) {
        HashMap<String, String> map = JsUtil.getUrlParams(url);
        if (TRUE.equals(map.get("isHideTitle"))) {
            return 0;
        } else if (FALSE.equals(map.get("isHideTitle"))) {
            return 1;
        }
        return -1;
    }

    public static void keyBack(WebView webView) {
        // Runs the page function app.util.isCloseWebView in the WebView; no result is read here,
        // so whether the page closes is left to the page.
        JsUtil.runJsMethod(webView,"app.util.isCloseWebView");
    }
}
