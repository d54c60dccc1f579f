/*
 * Base activity that opens a URL in an X5 WebView with an optional title bar, a floating overlay
 * and an empty/error view. Launch parameters travel as Intent extras built by getStartIntent and
 * are read back by getExtraData from onBeforeSetContentLayout. initView builds the views and
 * attaches the clients, initData loads the page, and onNewIntent reloads with fresh extras. The
 * WebViewClient, WebChromeClient and DownloadListener forward most events to methods on aty. The
 * shared isError flag is set by the error callbacks and consumed in onPageFinished. Whether title
 * is null decides between title-bar progress and a loading indicator.
 */
package bluemoon.com.lib_x5.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import bluemoon.com.lib_x5.R;
import bluemoon.com.lib_x5.bean.ShareItem;
import bluemoon.com.lib_x5.bean.TitleStyle;
import bluemoon.com.lib_x5.bean.WorkOrderItem;
import bluemoon.com.lib_x5.interfaces.IActionBarListener;
import bluemoon.com.lib_x5.interfaces.ISimple;
import bluemoon.com.lib_x5.utils.JsBridgeUtil;
import bluemoon.com.lib_x5.utils.JsUtil;
import bluemoon.com.lib_x5.utils.ToastUtil;
import bluemoon.com.lib_x5.utils.WebViewUtil;
import bluemoon.com.lib_x5.widget.WebViewActionBar;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 简单WebView页面的基类 共同逻辑抽出
 */

public abstract class BaseSimpleWebViewActivity extends BaseX5Activity implements ISimple {

    /**
     * Assigned in onBeforeSetContentLayout; the anonymous clients below call through it, so it
     * must be set before the WebView reports any event.
     */
    protected BaseSimpleWebViewActivity aty;
    // 错误标记
    protected boolean isError;
    // 标题
    protected String title;
    // 链接网址
    protected String url;
    // 是否将h5的exit绑定到系统的返回
    protected boolean isBackByJs;
    // 网页视图
    protected WebView webView;
    // 网页容器
    protected FrameLayout mWebLayout;
    // 自定义标题
    protected WebViewActionBar titleBar;

    // 是否全屏显示网页
    protected boolean isFullToWeb;

    // 顶部栏
    protected View layoutTop;
    // 标题主题
    protected TitleStyle style;
    /**
     * When non-null, the title bar's right image shows the share icon.
     */
    protected ShareItem shareItem;
    protected WorkOrderItem workOrderItem;

    /**
     * Checked in onBackPressed: when it is visible and back is handled by JS, back closes the page
     * instead.
     */
    protected TextView viewEmpty;

    /**
     * 启动WEB页面的入口
     *
     * @param context  上下文对象
     * @param url      链接网址
     * @param title    标题
     * @param style    标题样式
     * @param activity 指定的web activity
     */
    public static void startAction(Context context, String url, String title, TitleStyle style,
                                   WorkOrderItem workOrder, Class activity) {
        // Shorthand for a page that is not full screen and has no share item.
        startAction(context, url, title, false, style, null, workOrder, activity);
    }

    // 自定义标题传递参数
    public static void startAction(Context context, String url, String title,
                                   boolean isFull, TitleStyle style, ShareItem shareItem,
                                   WorkOrderItem workOrder, Class activity) {
        Intent intent = getStartIntent(context, url, title, isFull, style, shareItem, workOrder, activity);
        context.startActivity(intent);
    }

    // 自定义标题传递参数
    public static Intent getStartIntent(Context context, String url, String title,
                                        boolean isFull, TitleStyle style, ShareItem shareItem, WorkOrderItem workOrder, Class activity) {
        // This public path always passes isBack as false, so pages started through it never hand
        // the back key to the web page.
        return getStartIntent(context, url, title, false, isFull, style, shareItem, workOrder, activity);
    }

    private static Intent getStartIntent(Context context, String url, String title, boolean isBack,
                                         boolean isFull, TitleStyle style, ShareItem shareItem,
                                         WorkOrderItem workOrder, Class activity) {
        // activity is the concrete subclass to launch. url and title are always put, even when
        // null; the three Serializable extras are put only when non-null, so getSerializableExtra
        // later returns null for them.
        Intent intent = new Intent(context, activity);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("back", isBack);     // 是否由网页处理返回键
        intent.putExtra("isFull", isFull);
        if (style != null)
            intent.putExtra("style", style);
        if (shareItem != null)
            intent.putExtra("shareItem", shareItem);
        if (workOrder != null)
            intent.putExtra("workOrderItem", workOrder);
        return intent;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // 透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        aty = this;
        // Fills url, title, the flags and the three items from the launching Intent, applying
        // defaults for a missing url or title.
        getExtraData(getIntent());
    }

    // 读取启动参数
    private void getExtraData(Intent intent) {
        // A null intent leaves the fields as they were, and only the defaults below are applied.
        if (intent != null) {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            isFullToWeb = intent.getBooleanExtra("isFull", false);
            isBackByJs = intent.getBooleanExtra("back", false);
            style = (TitleStyle) intent.getSerializableExtra("style");
            shareItem = (ShareItem) intent.getSerializableExtra("shareItem");
            workOrderItem = (WorkOrderItem) intent.getSerializableExtra("workOrderItem");
        }

        // A null or empty url falls back to getHomeUrl. title falls back only when null, so an
        // empty-string title still counts as present and keeps the title bar.
        if (TextUtils.isEmpty(url))
            url = getHomeUrl();

        if (title == null)
            title = getHomeTitle();
    }

    protected int getLayoutId() {
        return R.layout.activity_x5webview;
    }

    protected void initView() {
        // 标题
        layoutTop = findViewById(R.id.layout_top);
        titleBar = findViewById(R.id.title_bar);

        // WebView
        webView = getWebView();
        // The WebView comes from the overridable getWebView and is added to this container in
        // code, not from the layout.
        mWebLayout = findViewById(R.id.layout_web_view);
        mWebLayout.addView(webView);

        // 空数据
        viewEmpty = findViewById(R.id.view_empty);

        // 设置WebView
        initWebView(webView);
        // Must run after layoutTop and titleBar are found, because the title and status-bar setup
        // use both views.
        initTitleBar();
        initAboveView();

        // 设置WebViewClient
        webView.setWebViewClient(webViewClient);
        // 设置WebChromeClient
        webView.setWebChromeClient(chromeClient);
        // 设置下载
        webView.setDownloadListener(downloadListener);
        // 设置开启UA
        WebViewUtil.setUserAgent(webView, getSource());
        // 设置是否接受Cookie
        if (isAcceptCookie())
            WebViewUtil.setAcceptThirdPartyCookies(webView);
    }

    public WebView getWebView() {
        // Subclasses may override this to supply their own WebView; initView calls it once.
        return new WebView(this);
    }

    /**
     * 设置WebView的基本属性
     *
     * @param webView
     */
    private void initWebView(WebView webView) {
        WebViewUtil.initWebViewSettings(webView);
        webView.getView().setClickable(true);
        // 获取焦点
        webView.requestFocus(View.FOCUS_DOWN);
        // 禁止长按
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's own long-press handling
                // never runs.
                return true;
            }
        });
        // 触摸时获取焦点
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Focus is requested on both press and release. Returning false leaves the touch
                // event for the WebView to process as usual.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });
    }

    private void initTitleBar() {
        // 初始化标题
        if (style == null) {
            // A style passed in the Intent wins; otherwise the subclass default from getTitleStyle
            // is used.
            style = getTitleStyle();
        }
        // 顶部的布局
        initTop();
        // 状态栏
        initStatusBar();

        // With a null title the bar is hidden, and initStatusBar may style layoutTop as the header
        // instead.
        if (title != null) {
            if (isFixTop()) {
                ToastUtil.setTopHead(titleBar, true);
            }
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setListener(new IActionBarListener() {
                @Override
                public void onBtnRight(View view) {
                    onActionBarBtnRightClick();
                }

                @Override
                public void onBtnLeft(View view) {
                    onActionBarBtnLeftClick();
                }
            });

            titleBar.setStyle(style);
            titleBar.getTitleView().setText(title);
            // The share icon appears only when a share item was supplied. Taps on it reach
            // onActionBarBtnRightClick through the listener above.
            if (shareItem != null) {
                titleBar.getImgRightView().setImageResource(R.drawable.ic_share);
                titleBar.getImgRightView().setVisibility(View.VISIBLE);
            }
            setActionBar(titleBar);
        } else {
            titleBar.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化sdk 展示的时候 顶部布局
     */
    public void initTop() {
        if (isFixTop())
            ToastUtil.initTop(this);
    }

    /**
     * 初始化 状态栏[如果没有标题的话 就当做标题来用了]
     */
    public void initStatusBar() {
        // Applies only when the top is fixed, there is no title and the page is not full screen.
        // layoutTop then gets a gradient from the style's start and end colors.
        if (isFixTop() && title == null && !isFullToWeb) {
            if (style != null) {
                JsUtil.setBackgrounds(layoutTop, style.startColor, style.endColor);
            }
            ToastUtil.setTopHead(layoutTop, true);
        }
    }

    // 关于这里的浮动布局
    private View aboveView;

    /**
     * Returns null until initAboveView inflates an overlay. It stays null when getAboveLayoutId
     * returns 0 or no vs_above view is found.
     */
    public final View getAboveView() {
        return aboveView;
    }

    /**
     * 添加一个浮动布局
     */
    private void initAboveView() {
        // 有设置
        if (getAboveLayoutId() != 0) {
            // getAboveLayoutId is called twice here, so overrides should return the same value
            // each time.
            int layoutId = getAboveLayoutId();
            View tempV = findViewById(R.id.vs_above);
            // 进行填充
            if (tempV != null) {
                // Assumes vs_above is a ViewStub. After inflate the stub leaves the view
                // hierarchy, so a later lookup returns null and the inflation is skipped.
                ViewStub stub = (ViewStub) tempV;
                stub.setLayoutResource(layoutId);
                aboveView = stub.inflate();
                // 初始化事件
                initAboveViewEvent(aboveView);
            }
        }
    }

    /**
     * 0 means no overlay; subclasses return a layout resource to add one.
     */
    protected int getAboveLayoutId() {
        return 0;
    }

    protected void initAboveViewEvent(View aboveView) {

    }

    @Override
    protected void initData() {
        // Loads the url resolved by getExtraData, which is the home url when none was passed.
        load(url);

        // 重置返回键
        if (isResetWebBack())
            WebViewUtil.addJsWebBack(this, webView);
    }

    /**
     * 触发 webView 加载
     *
     * @param url 站点地址
     */
    private void load(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * WebViewClient
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // URL overriding is decided entirely by the activity's own shouldOverrideUrlLoading.
            return aty.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // 开始请求
            if (title == null)
                aty.startLoading();
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // 加载结束，取消加载
            if (title == null)
                aty.endLoading();
            // 是否显示异常
            if (isError) {
                aty.showErrorView();
            } else {
                aty.hideErrorView();
            }
            // 重置标记
            isError = false;

            // 设置回退
            if (isResetWebBack())
                WebViewUtil.resetWebBack(webView);
            // 页面加载完毕
            aty.pageLoadFinish();
        }

        // 请求资源失败
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            ///处理网络故障提示 6.0及以上由另一个回调处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            isError = true;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            //处理网络故障提示
            if (request.isForMainFrame()) {
                isError = true;
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // 按配置交给默认处理
            if (isReceivedSslError())
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            // Request interception is fully delegated; whatever the activity returns is used as
            // the response.
            return aty.shouldInterceptRequest(webView, s);
        }

    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title != null && !view.getUrl().contains(title))
                aty.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // 进度
            if (title != null)
                aty.onProgressChanged(view, newProgress);
        }

        /**
         * 单文件选择
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            String acceptTypes[] = acceptType.split(",");
            WebChromeClient.FileChooserParams fileChooserParams = new WebChromeClient.FileChooserParams() {
                @Override
                public String[] getAcceptTypes() {
                    return acceptTypes;
                }

                @Override
                public boolean isCaptureEnabled() {
                    return false;
                }

                @Override
                public CharSequence getTitle() {
                    return null;
                }

                @Override
                public String getFilenameHint() {
                    return null;
                }

                @Override
                public Intent createIntent() {
                    return null;
                }

                @Override
                public int getMode() {
                    return 0;
                }
            };
            aty.openFileChooser(uploadMsg, null, fileChooserParams);
        }

        /**
         * 多文件选择
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            aty.openFileChooser(null, filePathCallback, fileChooserParams);
            // Returning true claims the request, leaving filePathCallback to be answered by
            // openFileChooser.
            return true;
        }
    };

    @Override
    public void onBackPressed() {
        // 忽略快速连点
        if (JsUtil.isFastDoubleClick(500)) {
            return;
        }

        // Three cases: JS-handled back with the empty view showing closes the page; native back
        // steps through web history first, then closes; otherwise the key is sent to the page
        // through the JS bridge.
        if (isBackByJs && viewEmpty.getVisibility() == View.VISIBLE) { // 如果无数据页出现,点击退出当前页面
            goBack();
        } else if (!isBackByJs) {
            if (webView.canGoBack()) {
                webBack();
            } else {
                goBack();
            }
        } else {
            // 交给网页处理返回
            JsBridgeUtil.keyBack(webView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the loading indicator whenever the page leaves the foreground.
        endLoading();
    }

    /**
     * 下载监听
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            // Only url and mimeType are passed on; userAgent, contentDisposition and contentLength
            // are dropped.
            aty.onDownFile(url, null, mimeType, true, null);
        }
    };

    /**
     * 释放
     */
    @Override
    protected void onDestroy() {
        if (null != webView) {
            // The WebView is hidden and destroyed before super.onDestroy runs.
            ToastUtil.setViewVisibility(webView, View.GONE);
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 以新的 intent 再次启动当前 activity 时，读取新的参数并重新加载
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Only the fields are refreshed and the page reloaded. The title bar, style and overlay
        // are not rebuilt, so a new title or style in the Intent does not change them.
        getExtraData(intent);
        // 再次加载
        load(url);
    }

}
