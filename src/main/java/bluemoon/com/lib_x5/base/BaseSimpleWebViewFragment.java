/*
 * Hosts an X5 WebView inside a fragment whose behaviour subclasses tune through ISimple hooks.
 * Arguments made by getBundle are read in onBeforeSetContentLayout. initView then builds the
 * WebView, the title bar and an optional overlay, and attaches the three client objects, and
 * initData loads the URL. The clients send page events back through the fragment field, and the
 * isError flag is shared between the error callbacks and onPageFinished. A null title decides
 * between showing the native title bar with progress updates and hiding it with start/end loading
 * calls.
 */
package bluemoon.com.lib_x5.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public abstract class BaseSimpleWebViewFragment extends BaseX5Fragment implements ISimple {

    /**
     * Self reference the anonymous clients below use to reach the fragment's overridable hooks; it
     * is assigned in onBeforeSetContentLayout, which runs before initView attaches those clients.
     */
    private BaseSimpleWebViewFragment fragment;

    protected WebView webView;

    protected FrameLayout mWebLayout;

    protected View layoutTop;

    /**
     * Checked in onBackPressed: while this view is visible, a JS-handled back press is not sent to
     * the page.
     */
    protected TextView viewEmpty;

    // 这个是不需要传的
    protected String url;
    // 这个不传会有默认值
    protected String title;
    // 是否返回时, 内部js处理
    protected boolean isBackByJs;
    // 是否全屏
    protected boolean isFullToWeb;

    protected WebViewActionBar titleBar;
    /**
     * Taken from the arguments, or from getTitleStyle() in initTitleBar when none was passed.
     */
    protected TitleStyle style;
    /**
     * When non-null, initTitleBar puts a share icon on the title bar's right image.
     */
    protected ShareItem shareItem;
    protected WorkOrderItem workOrderItem;

    // 显示顶层view
    private View aboveView;
    // 是否有异常
    protected boolean isError;

    /**
     * Builds arguments with both the back and isFull flags false and no style, share or work-order
     * extras; getExtraData reads the same keys back.
     */
    public static Bundle getBundle(String url, String title) {
        return getBundle(url, title, false, null, null, null);
    }

    private static Bundle getBundle(String url, String title, boolean back, TitleStyle style, ShareItem shareItem, WorkOrderItem workOrderItem) {
        return getBundle(url, title, false, back, style, shareItem, workOrderItem);
    }

    /**
     * The optional serializable extras are put only when non-null, so getSerializable returns null
     * for them later.
     */
    private static Bundle getBundle(String url, String title, boolean back, boolean isFull, TitleStyle style,
                                    ShareItem shareItem, WorkOrderItem workOrderItem) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("back", back);
        bundle.putBoolean("isFull", isFull);
        if (style != null) {
            bundle.putSerializable("style", style);
        }
        if (shareItem != null) {
            bundle.putSerializable("shareItem", shareItem);
        }
        if (workOrderItem != null) {
            bundle.putSerializable("workOrderItem", workOrderItem);
        }
        return bundle;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Must be set before initView attaches the clients, because every client callback calls
        // through it.
        fragment = this;
        aty.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Reading the arguments here makes url, title and the flags ready before initView and
        // initData use them.
        getExtraData();
    }

    private void getExtraData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
            isFullToWeb = bundle.getBoolean("isFull", false);
            isBackByJs = bundle.getBoolean("back", false);
            style = (TitleStyle) bundle.getSerializable("style");
            shareItem = (ShareItem) bundle.getSerializable("shareItem");
            workOrderItem = (WorkOrderItem) bundle.getSerializable("workOrderItem");
        }
        // An empty or missing url falls back to getHomeUrl(). The title falls back only when null,
        // so an empty title that is passed in still shows a title bar with no text.
        if (TextUtils.isEmpty(url)) {
            url = getHomeUrl();
        }
        if (title == null) {
            title = getHomeTitle();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_x5webview;
    }

    @Override
    protected void initView(View view) {
        layoutTop = view.findViewById(R.id.layout_top);
        titleBar = view.findViewById(R.id.title_bar);
        // getWebView() is public, so a subclass can supply its own instance; it is added to the
        // layout before its settings are applied.
        webView = getWebView();
        mWebLayout = view.findViewById(R.id.layout_web_view);
        mWebLayout.addView(webView);
        viewEmpty = view.findViewById(R.id.view_empty);
        initWebView(webView);
        initTitleBar();
        initAboveView();
        // The clients and user agent are attached here, but nothing loads until initData calls
        // load.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(downloadListener);
        WebViewUtil.setUserAgent(webView, getSource());
        if (isAcceptCookie()) {
            WebViewUtil.setAcceptThirdPartyCookies(webView);
        }
    }

    public WebView getWebView() {
        return new WebView(getContext());
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return fragment.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // With no title bar, the fragment drives its own loading indicator between
            // onPageStarted and onPageFinished; with a title bar, progress comes through
            // onProgressChanged instead.
            if (title == null) {
                fragment.startLoading();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (title == null) {
                fragment.endLoading();
            }
            // isError was set by the error callbacks during this load. It picks the error view and
            // is then cleared, so the next navigation starts clean.
            if (isError) {
                fragment.showErrorView();
            } else {
                fragment.hideErrorView();
            }
            isError = false; //加载完成后异常状态复位
            if (isResetWebBack()) {
                WebViewUtil.resetWebBack(view);
            }
            fragment.pageLoadFinish();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From API 23 the request-based overload below sets the flag, so this legacy callback
            // returns early there.
            if (Build.VERSION.SDK_INT >= 23) {
                return;
            }
            isError = true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures mark the page as errored; a failed image or script inside
            // the page does not.
            if (request.isForMainFrame()) {
                isError = true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // super is called only when isReceivedSslError() returns true; otherwise the handler
            // is not called here.
            if (isReceivedSslError()) {
                super.onReceivedSslError(view, handler, error);
            }
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String titleReceived) {
            super.onReceivedTitle(view, titleReceived);
            // Titles contained in the current URL are ignored, for example a reported title that
            // is the URL string itself, so only page titles reach the hook.
            if (titleReceived != null) {
                if (!view.getUrl().contains(titleReceived)) {
                    fragment.onReceivedTitle(view, titleReceived);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress is forwarded only when the title bar is shown, which matches the loading
            // calls in webViewClient.
            if (title != null) {
                fragment.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true claims the chooser. openFileChooser receives exactly one non-null
            // callback, here the multi-file Uri[] one.
            fragment.openFileChooser(null, filePathCallback, fileChooserParams);
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptTypes, final String capture) {
            final String[] arr = acceptTypes.split(",");
            WebChromeClient.FileChooserParams fileChooserParams = new WebChromeClient.FileChooserParams() {
                @Override
                public boolean isCaptureEnabled() {
                    return false;
                }

                @Override
                public Intent createIntent() {
                    return null;
                }

                @Override
                public CharSequence getTitle() {
                    return null;
                }

                @Override
                public String[] getAcceptTypes() {
                    return arr;
                }

                @Override
                public String getFilenameHint() {
                    return null;
                }

                @Override
                public int getMode() {
                    return WebChromeClient.FileChooserParams.MODE_OPEN;
                }
            };
            fragment.openFileChooser(uploadMsgs, null, fileChooserParams);
        }
    };

    private void initWebView(WebView webview) {
        WebViewUtil.initWebViewSettings(webview);
        //设置可以获取焦点
        webview.getView().setClickable(true);
        webview.requestFocus(View.FOCUS_DOWN);
        //长按监听
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                return true;
            }
        });
        //触摸监听
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        // Focus is requested again on each down and up event if the WebView lost
                        // it; returning false leaves the touch for the WebView to handle.
                        if (!view.hasFocus()) {
                            view.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });
    }

    private void initTitleBar() {
        if (style == null) {
            style = getTitleStyle();
        }
        // 初始化顶部
        initTop();
        // 初始化顶部状态栏
        initStatusBar();
        // A non-null title shows the native bar, with its buttons wired to the action-bar click
        // hooks; a null title hides it, and initStatusBar may style layoutTop instead.
        if (title != null) {
            // 是否有悬浮顶部
            if (isFixTop()) {
                ToastUtil.setTopHead(titleBar, true);
            }
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setListener(new IActionBarListener() {
                @Override
                public void onBtnRight(View btnRight) {
                    onActionBarBtnRightClick();
                }

                @Override
                public void onBtnLeft(View btnLeft) {
                    onActionBarBtnLeftClick();
                }
            });
            titleBar.setStyle(style);
            titleBar.getTitleView().setText(title);
            // 有分享数据
            if (shareItem != null) {
                titleBar.getImgRightView().setImageResource(R.drawable.ic_share);
                titleBar.getImgRightView().setVisibility(View.VISIBLE);
            }
            setActionBar(titleBar);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    public void initTop() {
        if (isFixTop()) {
            ToastUtil.initTop(getActivity());
        }
    }

    public void initStatusBar() {
        // layoutTop is styled only when there is a fixed top, no title bar and the page is not
        // full screen; the style colours are applied only if a style exists.
        if (isFixTop() && title == null) {
            if (!isFullToWeb) {
                if (style != null) {
                    JsUtil.setBackgrounds(layoutTop, style.startColor, style.endColor);
                }
                ToastUtil.setTopHead(layoutTop, true);
            }
        }
    }

    private void load(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initData() {
        // Loads after initView has built the WebView. When isResetWebBack() is true, the JS back
        // hook is added here and reset again on each onPageFinished.
        load(url);
        if (isResetWebBack()) {
            WebViewUtil.addJsWebBack(aty, webView);
        }
    }

    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // Only the download URL and mime type come from the event; the other arguments are
            // fixed.
            fragment.onDownFile(url, null, mimetype, true, null);
        }
    };

    @SuppressWarnings("unused")
    public final View getAboveView() {
        return aboveView;
    }

    /**
     * 添加顶层view
     */
    private void initAboveView() {
        // Zero means no overlay. Otherwise the vs_above stub is inflated with the subclass layout,
        // and the inflated view goes to initAboveViewEvent.
        if (getAboveLayoutId() != 0) {
            int layoutId = getAboveLayoutId();
            View view = mainView.findViewById(R.id.vs_above);
            if (view != null) {
                ViewStub vs = (ViewStub) view;
                vs.setLayoutResource(layoutId);
                aboveView = vs.inflate();
                initAboveViewEvent(aboveView);
            }
        }
    }

    /**
     * Subclasses return a non-zero layout id to get an overlay above the web content.
     */
    protected int getAboveLayoutId() {
        return 0;
    }

    protected void initAboveViewEvent(View view) {

    }

    /**
     * Returns true when the press was consumed. With isBackByJs the page handles back, unless
     * viewEmpty is visible, in which case false lets the host go back. Without it, webBack() steps
     * through WebView history until canGoBack() is false.
     */
    public boolean onBackPressed() {
        if (isBackByJs && viewEmpty.getVisibility() == View.VISIBLE) {
            return false;
        } else {
            if (isBackByJs) {
                JsBridgeUtil.keyBack(webView);
                return true;
            } else {
                if (webView.canGoBack()) {
                    webBack();
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any loading indicator when the fragment pauses.
        endLoading();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The WebView is hidden and then destroyed before super tears down the view hierarchy.
            ToastUtil.setViewVisibility(webView, View.GONE);
            webView.destroy();
        }
        super.onDestroyView();
    }
}
