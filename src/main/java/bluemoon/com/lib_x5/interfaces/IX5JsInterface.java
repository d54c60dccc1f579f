package bluemoon.com.lib_x5.interfaces;

import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * js交互接口.注意： 添加的结果都小写.
 */
public interface IX5JsInterface {

    /**
     * Every bridge method takes the callback name the page passed in, so the result can be routed
     * back to the matching callback.
     */
    void closeWebView(WebView webView, String callback, Map<String, String> map);

    void setTitle(WebView webView, String title, String callback);

    void openWeChat(WebView webView, String callback);                                                                                      // 集团工单打开微信

    void setAppInfo(WebView webView, String callback, String version);                                                                      // 集团工单设置 token

    /**
     * base64Url holds the image data as base64 text, not raw bytes.
     */
    void saveImage(WebView webView, String base64Url, String url, boolean isUpdateToAlbum, String callback);                                 // 保存图片到相册 前端传的是base64

    /**
     * Coordinates are float, so they carry less precision than the double values in LocationParam.
     * disabledMap is the page's flag for turning off the in-app map.
     */
    void mapNavigation(WebView webView, float gpsLongitude, float gpsLatitude, String placeName, String address, boolean disabledMap, String callback); // 展示地图导航

    /**
     * All share details arrive as separate strings; the result goes back through callback.
     */
    void share(WebView webView, String shareType, String topic, String content, String picUrl, String url, String userName, String path, String sharePlatforms, String callback);

    void getShareParams(WebView webView, String callback);                                                                                   // 获取分享前上传的文件参数

    void showCustomerService(WebView webView, String callback);                                                                              // 打开美丽智慧

    /**
     * data names the in-app scene to open; event rides along with it.
     */
    void publicLink(WebView webView, String data, String event, String callback);                                                                             // 打开app的具体场景

    void pay(WebView webView, String orderCode, String paymentTransaction, String total, String callback);                                  // 统一支付界面功能

    void call(WebView webView, String number, String callback);                                                                             // 直接拨打电话

    void alertAroundStore(WebView webView, String type, String gpsLatitude, String gpsLongitude, String range, String interval, String callback);

    void logout(WebView webView, String callback);                                                                                          // 退出app 账号

    void getInvoice(WebView webView, String config, String callback);                                                                       // 打开微信发票

    void checkCameraAuthority(WebView webView, String callback);

    void getLocation(WebView webView, String callback);

    void getPhoneBook(WebView webView, String callback);

    /**
     * Takes no WebView, so any result can only be routed through the callback.
     */
    void sfaPersonal(String callback);

    void getScreenshot(String callback);

    /**
     * valueInt goes out together with the key/value pairs in array.
     */
    void onEvent(WebView webView, String eventId, String label, String array, int valueInt, String callback);

    /**************************************** js is native *********************************/
    void nativeJump(String data, String callback);

    void nativeLogin(String callback);

    void scan(WebView webView, String title, boolean isContinue, boolean isScanner, String btnText, String callback);

    /**
     * entityId is passed as a string.
     */
    void startLBSTrack(String entityId, String callback);                                                                                   // 启动LBS追踪

    void closeLBSTrack(String entityId, String callback);

    void speechRecognition(String callback);

    void voiceReminder(WebView webView, String content, String callback);

    void assetIdentify(WebView webView, String callback);

    void scanIDCardIdentify(WebView webView, String identifySide, String callback);

    void scanBankCardIdentify(WebView webView, String callback);

    /**
     * Opens a new web view; the title, color and fixed-top options set up its title bar.
     */
    void webview(WebView webView, String url, String title, boolean isFixTop, boolean isShowTitleBar, String callback, String startColor, String endColor, String fontColor, String btnColor);

    /**
     * mode, amount and maxSize set up the capture; the flags ask for base64 data, offline mode,
     * the system album, picture info and moire or face checks. The results map onto the lists in
     * NativeUploadParam.
     */
    void nativeUpload(WebView webView, int mode, int amount, int maxSize, boolean needBase64, boolean isOfflineMode, boolean isSystemAlbum, boolean needPicInfo, boolean needMoire, boolean needFaceId, boolean needFaceIdWithCar, String params, String callback);

    void toast(String content, String milliSec, String callback);

    /**
     * visible, num and type are parsed from the page's strings; 0 when missing or not a number.
     */
    void toggleShoppingCartDetail(int visible, int num, int type, String callback);

    void setBarStatus(int visible, int barColorStyle, String callback);

    void copyToClipboard(String text, String callback);

    // 获取照片byte[]值 md5值本地存 此接口返回 byte[]
    void getPhotosByMd5(String md5List, String callback);

    /**
     * Handles URLs the page should not load itself, such as those that open dialogs.
     */
    void otherUrlLoading(WebView webView, String url);         //跳转支持弹窗等拦截

    void scanFeedback(WebView webView, boolean isSuccess, boolean isClose, String callback);

    void openDocument(WebView webView, String url, String fileName, String fileExt, String callback);

    void downloadAttachment(WebView webView, String url, String fileName, String fileExt, String callback);

    // 设置顶栏颜色
    void setBarColor(String color, String callback);

    // 小程序分享或唤起
    void miniProgram(WebView webView, String type, int miniprogramType, String userName,
                     String path, String webpageUrl, String title, String description, String thumbUrl, String callback);

    void sfaScan(String callback);

    void intention(WebView webView, String code, String columnCode, String pageCode, String callback);

    void setToken(WebView webView, String token, String callback);           // 设置 token

    /**
     * visible is an int, while urlCode is a string.
     */
    void setBarRight(WebView webView, int visible, String iconUrl, String urlCode, String callback);

    /**
     * Sets up the share button ahead of time; visible arrives as a string, "true" to show it.
     */
    void configShare(WebView webView, String shareType, String topic, String content, String picUrl,
                     String url, String userName, String path, String sharePlatforms, String visible, String callback);

}
