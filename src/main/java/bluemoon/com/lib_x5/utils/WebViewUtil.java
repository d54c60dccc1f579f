/*
 * Static helpers that set up a Tencent X5 WebView and connect it to its screen.
 * initWebViewSettings and setUserAgent configure the view. addJsWebBack registers a JavaScript
 * object named Android whose onWebBack either closes the activity or lets the page step back, and
 * resetWebBack injects a script that routes history back calls into that object, so addJsWebBack
 * has to run first. payByWeb intercepts payment URLs. openChooseFile, getAcceptTypes and
 * getUriByIntentData carry a page's file-chooser request to the picked URIs.
 */
package bluemoon.com.lib_x5.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import bluemoon.com.lib_x5.R;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class WebViewUtil {
    /**
     * Request codes for startActivityForResult; each value is distinct, so onActivityResult can
     * tell which action a result belongs to.
     */
    public static final int REQUEST_CODE_IMG = 1092;
    public static final int REQUEST_CODE_CHOOSE_FILE = 1093;
    public static final int REQUEST_CODE_IMG_MULTIPLE = 1094;
    public static final int REQUEST_CODE_CHOOSE_FILE_MULTIPLE = 1095;
    public static final int REQUEST_CODE_CONTRACT = 819;
    public static final int REQUEST_CODE_SCAN = 546;
    public static final int REQUEST_CODE_SHARE = 1911;
    public static final int REQUEST_CODE_LOGIN = 2449;
    public static final int REQUEST_CODE_PAY = 2450;
    public static final int REQUEST_CODE_ASSET = 2451;
    public static final int REQUEST_CODE_LINK = 2452;
    public static final int REQUEST_CODE_BANK_CARD = 2453;
    public static final int REQUEST_CODE_ID_CARD = 2454;
    public static final int REQUEST_CODE_ID_CARD_FRONT = 2455;
    public static final int REQUEST_CODE_SPEECH = 2456;
    public static final int REQUEST_CODE_FILE = 2457;
    public static final int REQUEST_CODE_LOCATION = 2184;

    /**
     * 同外调用 addJsObject 勿再新增addJavascriptInterface
     */
    public static void addJsObject(WebView webView, String objName, Object object) {
        // The argument order is swapped compared with the platform call, which takes the object
        // first; the page then reaches the object as window[objName].
        webView.addJavascriptInterface(object, objName);
    }

    /**
     * Android WebView h5路由监听
     */
    public static void addJsWebBack(Activity aty, WebView webView) {
        addJsObject(webView, "Android", new Object() {
            //Android js 通信对象
            @JavascriptInterface
            public void onWebBack(String callBack) {
                {
                    // Bridge methods are called off the UI thread, while WebView methods must run
                    // on it, so the work is posted; the name Android must match the one
                    // resetWebBack's script calls.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // With no history left the activity is closed. Otherwise the name
                            // supplied by the page goes to JsUtil.runJsMethod; with resetWebBack's
                            // script, that name is a window function which performs the original
                            // go(-1).
                            if (!webView.canGoBack()) {
                                aty.finish();
                            } else {
                                JsUtil.runJsMethod(webView, callBack);
                            }
                        }
                    });
                }
            }
        });
    }


    public static void initWebViewSettings(WebView webView) {
        //初始设置
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS弹窗
        webSettings.setAllowFileAccess(true);//允许访问文件数据
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置布局算法
        webSettings.setSupportZoom(false);//不支持放大缩小
        webSettings.setBuiltInZoomControls(false);//不使用内置缩放机制
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true); //开启缓存
        webSettings.setDomStorageEnabled(true); //开启H5本地存储
        webSettings.setGeolocationEnabled(true); //开启地理定位
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE); //设置缓存大小
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND); //支持插件
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式
        webSettings.setDefaultTextEncodingName("UTF-8");//设置编码
        // Stops file URLs from reading content of any origin, on API 16 and later where the
        // setting exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕宽度
        webSettings.setUseWideViewPort(false);
        webSettings.setTextZoom(100);//不跟随系统字体变化

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(2);
        }

        // The extension is null-checked and any exception is only printed, so a view without the
        // X5 extension still keeps the settings above.
        try {
            //X5视频播放参数
            if (webView.getX5WebViewExtension() != null) {
                Bundle data = new Bundle();

                data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏；不设置默认false，

                data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗；不设置默认true，

                data.putInt("DefaultVideoScreen", 2);// 1：以页面内开始播放，2：以全屏开始播放；不设置默认：1

                webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void resetWebBack(WebView webView) {
        // The script first checks window._NATIVE_OVERRIDED_HISTORY, so injecting it again after
        // each page load does not wrap functions that are already replaced. It saves the original
        // History.prototype.go and stores, under the callback name, a function that calls it with
        // -1. It then makes back() and go(-1) call Android.onWebBack with that name, while any
        // other go argument, such as -2, goes straight to the original.
        webView.loadUrl("javascript:!function(){if(!window._NATIVE_OVERRIDED_HISTORY){" +
                "var _native_go=History.prototype.go;" +
                "var bridgeCallbackName='__bmBridgeGo__c2ZhX2NhbGxiYWNrX2VlODVmZTJk';" +
                "window[bridgeCallbackName]=function(){_native_go.call(window.history,-1)};" +
                "History.prototype.back=function(){" +
                "Android.onWebBack(bridgeCallbackName);};" +
                "History.prototype.go=function(arg){if(-1===arg){" +
                "Android.onWebBack(bridgeCallbackName);" +
                "}else{" +
                "_native_go.call(window.history,arg);" +
                "}},window._NATIVE_OVERRIDED_HISTORY=!0}}()");
    }


    /**
     * 设置 UserAgent
     */
    public static void setUserAgent(WebView webView, String agent) {
        // The token is appended rather than replacing the string, so calling this twice adds it
        // twice; agent 3.2 gives a suffix of " bluemoon/3.2".
        String userAgentString = webView.getSettings().getUserAgentString();
        userAgentString = userAgentString + " bluemoon/" + agent;
        webView.getSettings().setUserAgentString(userAgentString);
    }

    /**
     * 判断是否为 微信/支付宝充值 链接
     */
    public static boolean payByWeb(Context context, WebView webView, String url) {
        // Returns true when the URL was handled here and false when it should load normally; url
        // must not be null. If no app can take the ACTION_VIEW intent, a toast asks the user to
        // install the matching app, and true is still returned.
        if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi/startApp?")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.toast(context, new StringBuffer().append("请下载安装最新版")
                        .append(url.startsWith("weixin://wap/pay?") ? "微信" : "支付宝")
                        .toString());
            }
            return true;
        }
        // This checkmweb address is loaded with an explicit Referer header. On releases 4.4.3 and
        // 4.4.4, the same address instead becomes the base URL of a small page whose script
        // redirects to the payment URL.
        if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
            //微信处理钱包充值
            if (!"4.4.3".equals(Build.VERSION.RELEASE) && !"4.4.4".equals(Build.VERSION.RELEASE)) {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", String.format("https://mall.shop.example/%s", new Object[]{""}));
                webView.loadUrl(url, extraHeaders);
            } else {
                webView.loadDataWithBaseURL(String.format("https://mall.shop.example/%s", ""), "<script>window.location.href=\"" + url + "\";</script>", "text/html", "utf-8", null);
            }
            return true;
        }
        return false;
    }

    public static void setAcceptThirdPartyCookies(WebView webView) {
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }

    public static void openChooseFile(Activity activity, int requestCode, String[] acceptTypes, boolean isMultiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(acceptTypes.length == 1 ? acceptTypes[0] : "*/*");//设置类型
        if (Build.VERSION.SDK_INT >= 19)
            intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
        if (Build.VERSION.SDK_INT >= 18)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiple);

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same intent as the Activity overload, but the result goes to the fragment's
     * onActivityResult.
     */
    public static void openChooseFile(Fragment fragment, int requestCode, String[] acceptTypes, boolean isMultiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(acceptTypes.length == 1 ? acceptTypes[0] : "*/*");//设置类型
        if (Build.VERSION.SDK_INT >= 19)
            intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
        if (Build.VERSION.SDK_INT >= 18)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiple);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(intent, requestCode);
    }



    public static String[] getAcceptTypes(WebChromeClient.FileChooserParams fileChooserParams) {
        String[] types = fileChooserParams.getAcceptTypes();
        if (types == null || types.length == 0 || types.length == 1 && TextUtils.isEmpty(types[0]))
            return new String[]{"image/*"};
        return types;
    }

    public static Uri[] getUriByIntentData(Context context, Intent data) {
        // A null intent returns null with no toast. getData is checked first, so a single pick
        // wins even when ClipData is also present. ClipData items are copied in order, so three
        // picked images give three URIs. When the ClipData is empty, or neither is present, the
        // empty-data toast is shown and null is returned.
        if (data == null) {
            return null;
        } else if (data.getData() != null) {
            //(单图)
            return new Uri[]{data.getData()};
        } else if (data.getClipData() != null) {
            //（多图）
            ClipData clipData = data.getClipData();
            int itemCount = clipData.getItemCount();
            if (itemCount > 0) {
                Uri[] uris = new Uri[itemCount];
                for (int index = 0; index < itemCount; index++) {
                    uris[index] = clipData.getItemAt(index).getUri();
                }
                return uris;
            } else {
                ToastUtil.toast(context, R.string.empty_data);
            }
        } else {
            ToastUtil.toast(context, R.string.empty_data);
        }
        return null;
    }


    /**
     *不用重复initWebViewSettings
     */
    public static void setData(WebView wvReason, String data) {
        // Null or empty data is replaced with an empty string, so the view is cleared.
        wvReason.loadDataWithBaseURL(null, TextUtils.isEmpty(data) ? "" : data, "text/html", "utf-8", null);
    }
}
