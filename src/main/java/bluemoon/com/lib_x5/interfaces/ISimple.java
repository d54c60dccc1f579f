/*
 * Host contract for an X5 web container. The implementer supplies page settings such as token, app
 * id, source, home URL and title style, and receives page events such as load finish, progress and
 * title. It also lists native actions the page can start: launch methods that take a requestCode,
 * paired with getters that turn the returned Intent into a result object or string. The error view
 * and the loading indicator are driven through paired show/hide and start/end calls.
 */
package bluemoon.com.lib_x5.interfaces;

import android.content.Intent;
import android.net.Uri;

import bluemoon.com.lib_x5.bean.BaseParam;
import bluemoon.com.lib_x5.bean.JumpItem;
import bluemoon.com.lib_x5.bean.LoginParam;
import bluemoon.com.lib_x5.bean.MiniItem;
import bluemoon.com.lib_x5.bean.PayParam;
import bluemoon.com.lib_x5.bean.RecordShareParam;
import bluemoon.com.lib_x5.bean.ScanParam;
import bluemoon.com.lib_x5.bean.ShareItem;
import bluemoon.com.lib_x5.bean.SpeechParam;
import bluemoon.com.lib_x5.bean.TitleStyle;
import bluemoon.com.lib_x5.widget.WebViewActionBar;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public interface ISimple {

    /**************************************** js通用 *********************************/
    void pageLoadFinish();

    boolean onLoadUrl(String url);

    void goBack();

    void webBack();

    boolean isResetWebBack();

    void onProgressChanged(WebView webView, int newProgress);

    void onReceivedTitle(WebView webView, String title);

    void setActionBar(WebViewActionBar actionBar);                             // h5 设置标题栏参数回调

    boolean isFixTop();                                                        // 页面高度下移

    boolean isReceivedSslError();

    boolean isAcceptCookie();

    boolean isReceivedTitle();

    String getToken();                                                         // 自动注入 token

    String getWxAppId();                                                       // 微信appId

    String getSource();                                                        // 自动注入 source

    String getHomeUrl();

    String getHomeTitle();                                                     // webView 还原页面 Title

    String getAppId();                                                         // 自动注入 appId

    boolean isUseDownloadManager();                                            // 是否使用系统进行下载

    String getClientId();

    String getDownPath();

    TitleStyle getTitleStyle();

    /**
     * Mirrors the X5 client hook of the same name, so URL handling can be decided per URL by the
     * implementer.
     */
    boolean shouldOverrideUrlLoading(WebView view, String url);

    WebResourceResponse shouldInterceptRequest(WebView webView, String url);   // 代理返回字体内容.！官方建议不处理！

    void showErrorView();

    void hideErrorView();

    void startLoading();

    void endLoading();

    /**
     * deniedPermissions is varargs and may hold any number of names, including none.
     */
    void onDeniedPermission(int messageId, boolean isNeverAsk, String... deniedPermissions);

    void onDownFile(String url, String fileName, String mimeType, boolean isPreView, String callback);

    /**
     * getResultImage takes the same requestCode and isMultiple, so both calls should agree on
     * them.
     */
    void openChooseImage(int requestCode, boolean isMultiple);

    void openChooseFile(int requestCode, String[] mimeTypes, boolean isMultiple);

    /**
     * Receives both callback shapes, one for a single Uri and one for an array of Uris.
     */
    void openFileChooser(ValueCallback<Uri> valueCallback, ValueCallback<Uri[]> valueCallback2, WebChromeClient.FileChooserParams fileChooserParams);

    /**
     * Turns the returned Intent into picked URIs, either one or several depending on
     * isMultiple.
     */
    Uri[] getResultImage(int requestCode, Intent intent, boolean isMultiple);

    Uri[] getResultFile(int requestCode, Intent intent, boolean isMultiple);

    /**
     * titleStyle may come from the four-argument TitleStyle form, in which case lineColor is 0.
     */
    void newWebView(String url, String title, boolean isFixTop, TitleStyle titleStyle);

    /**************************************** js is native *********************************/
    void chooseFile(WebChromeClient.FileChooserParams params);

    /**
     * LoginParam's only constructor sets success from whether the token is empty, so
     * getLoginResult reports failure for a blank token.
     */
    void nativeLogin(int requestCode);

    void nativeJump(JumpItem jumpItem);

    void onActionBarBtnLeftClick();

    void onActionBarBtnRightClick();

    /**
     * getQRCode reads the scan outcome from the returned Intent.
     */
    void openScanView(String title, boolean isContinue, boolean isScanner, String btnText, int requestCode);

    LoginParam getLoginResult(Intent data);

    ScanParam getQRCode(Intent data);

    void shareWxMini(WebView webView, MiniItem miniItem, String callback);          // 日程分享微信小程序

    void share(ShareItem item, String callback);

    void openWxMini(WebView webView, MiniItem miniItem, String callback);

    /**
     * Returns only the base success flag and message, with no extra data.
     */
    BaseParam getLinkResult(Intent data);

    /**
     * Takes no Intent, so the result comes from state the implementer already holds; a
     * RecordShareParam built with no arguments reports failure.
     */
    RecordShareParam getShareParams();

    void publicLink(WebView webView, String data, String event, int requestCode);

    /**
     * total and requestCode are forwarded as given; read the outcome through getPayResult.
     */
    void pay(WebView webView, String orderCode, String paymentTransaction, int total, int requestCode);

    void openSpeech(int requestCode);

    /**
     * SpeechParam marks success whatever the content, so callers should check the content itself.
     */
    SpeechParam getSpeechResult(Intent data);

    /**
     * Returns nothing, so any location result reaches the page another way.
     */
    void getLocation();

    void openIDCard(boolean isFrontOfCard, int requestCode);

    /**
     * Takes isFrontOfCard again, so it should match the value given to openIDCard.
     */
    String getIDCardResult(Intent data, boolean isFrontOfCard);

    void openBankCard(int requestCode);

    /**
     * Card and asset results come back as plain strings, not param objects.
     */
    String getBankCardResult(Intent data);

    void openAsset(int requestCode);

    String getAssetResult(Intent data);

    PayParam getPayResult(Intent data);
}
