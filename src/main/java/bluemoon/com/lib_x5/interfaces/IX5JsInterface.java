package bluemoon.com.lib_x5.interfaces;

import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * js交互接口.注意： 添加的结果都小写.
 */
public interface IX5JsInterface {

    /**
     * Every bridge method takes the action name the page passed in, so the result can be routed
     * back to the matching callback.
     */
    void closeWebView(WebView webView, String action, Map<String, String> map);

    void setTitle(WebView webView, String action, String title);

    void openWeChat(WebView webView, String action);                                                                                        // 集团工单打开微信

    void setAppInfo(WebView webView, String action, String token);                                                                          // 集团工单设置 token

    /**
     * base64Datas holds the image data as base64 text, not raw bytes.
     */
    void saveImage(WebView webView, String action, String base64Datas, boolean saveAlbum, String paramTitle);                                // 保存图片到相册 前端传的是base64

    /**
     * Coordinates are float, so they carry less precision than the double values in LocationParam.
     * isBaidu selects the Baidu map provider.
     */
    void mapNavigation(WebView webView, float longitude, float latitude, String objectName, String address, boolean isBaidu, String extra);  // 展示地图导航

    /**
     * All share details arrive as separate strings; extra is returned to the page unchanged.
     */
    void share(WebView webView, String title, String content, String imgUrl, String targetUrl, String platform, String fileName, String type, String code, String extra);

    void getShareParams(WebView webView, String action);                                                                                     // 获取分享前上传的文件参数

    void showCustomerService(WebView webView, String action);                                                                                // 打开美丽智慧

    /**
     * scheme names the in-app scene to open; extra rides along with it.
     */
    void publicLink(WebView webView, String scheme, String extra, String action);                                                                             // 打开app的具体场景

    void pay(WebView webView, String payData, String appId, String action, String paramTitle);                                              // 统一支付界面功能

    void call(WebView webView, String phone, String action);                                                                                // 直接拨打电话

    void alertAroundStore(WebView webView, String title, String content, String action, String leftText, String rightText, String extra);

    void logout(WebView webView, String action);                                                                                            // 退出app 账号

    void getInvoice(WebView webView, String action, String extra);                                                                          // 打开微信发票

    void checkCameraAuthority(WebView webView, String action);

    void getLocation(WebView webView, String action);

    void getPhoneBook(WebView webView, String action);

    /**
     * Takes no WebView, so any result can only be routed through the action.
     */
    void sfaPersonal(String action);

    void getScreenshot(String action);

    /**
     * count and eventPath go out together with the key/value pair of the event.
     */
    void onEvent(WebView webView, String action, String key, String value, int count, String eventPath);

    /**************************************** js is native *********************************/
    void nativeJump(String json, String action);

    void nativeLogin(String action);

    void scan(WebView webView, String action, boolean isClearCache, boolean isQRCodeResult, String remark, String extra);

    /**
     * localUpload is passed as a string, not a boolean.
     */
    void startLBSTrack(String action, String localUpload);                                                                                  // 启动LBS追踪

    void closeLBSTrack(String action, String localUpload);

    void speechRecognition(String action);

    void voiceReminder(WebView webView, String tts, String action);

    void assetIdentify(WebView webView, String action);

    void scanIDCardIdentify(WebView webView, String action, String data);

    void scanBankCardIdentify(WebView webView, String action);

    /**
     * Opens a new web view; the title, color and fixed-top options set up its title bar.
     */
    void webview(WebView webView, String appId, String url, boolean isFullScreen, boolean extFixTop, String reTitle, String fixTitle, String title, String color, String action);

    /**
     * The flags choose the source (camera or album), compression, and which outputs to return:
     * base64, md5, file path or picture info. These map onto the lists in NativeUploadParam.
     */
    void nativeUpload(WebView webView, int count, int width, int height, boolean isCompress, boolean isCamera, boolean isAlbum, boolean isBase64, boolean isMd5, boolean isFilePath, boolean isPicInfo, String action, String extra);

    void toast(String title, String content, String action);

    /**
     * width, x and y are in pixels as passed from the page.
     */
    void toggleShoppingCartDetail(int width, int x, int y, String action);

    void setBarStatus(int barColor, int statusBarColor, String action);

    void copyToClipboard(String content, String action);

    // 获取照片byte[]值 md5值本地存 此接口返回 byte[]
    void getPhotosByMd5(String md5Arr, String action);

    /**
     * Handles URLs the page should not load itself, such as those that open dialogs.
     */
    void otherUrlLoading(WebView webView, String url);         //跳转支持弹窗等拦截

    void scanFeedback(WebView webView, boolean isClearCache, boolean isQRCodeResult, String action);

    void openDocument(WebView webView, String docType, String docData, String fileName, String action);

    void downloadAttachment(WebView webView, String url, String fileName, String action, String extra);

    // 设置顶栏颜色
    void setBarColor(String action, String barColor);

    // 小程序分享或唤起
    void miniProgram(WebView webView, String platform, int miniProgramType, String miniProgramId,
                     String path, String action, String miniProgramTitle, String description, String thumbImage, String extra);

    void sfaScan(String action);

    void intention(WebView webView, String title, String content, String link, String action);

    void setToken(WebView webView, String action, String token);             // 设置 token

    /**
     * showBackBtn is an int, while showHomeBtn is a string.
     */
    void setBarRight(WebView webView, int showBackBtn, String text, String showHomeBtn, String action);

    /**
     * Sets up the share button and its look ahead of time; the colors arrive as strings.
     */
    void configShare(WebView webView, String title, String content, String link, String thumbImage,
                     String platform, String extra, String action, String fontColor, String backgroundColor, String type);

}
