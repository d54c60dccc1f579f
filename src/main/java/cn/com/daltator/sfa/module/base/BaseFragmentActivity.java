/*
 * Base activity that places each screen inside a shared shell layout with a title bar and a
 * ViewStub. During onCreate it inflates the subclass layout into that stub and binds it with
 * either DataBinding or ButterKnife. onCreate then runs the hooks in a fixed order: initView,
 * status bar, title bar, saved-state restore, initData, and EventBus registration. onDestroy
 * undoes the dialog, activity-stack and EventBus steps. It owns the single wait dialog that hosted
 * BaseFragments also use. Its HTTP handlers parse responses like the fragment's, but they skip the
 * success and error callbacks for response code -100 and notify onFinishResponse after each
 * success body. A TokenExpireEvent finishes every instance still registered.
 */
package cn.com.daltator.sfa.module.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import bluemoon.com.lib_x5.interfaces.IActionBarListener;
import bluemoon.com.lib_x5.widget.WebViewActionBar;
import bluemoon.com.lib_x5.widget.X5WaitingDialog;

import butterknife.ButterKnife;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.liblog.LogUtils;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.http.WithContextTextHttpResponseHandler;
import cn.com.daltator.sfa.event.TokenExpireEvent;
import cn.com.daltator.sfa.module.base.interf.BaseMainInterface;
import cn.com.daltator.sfa.module.base.interf.BaseViewInterface;
import cn.com.daltator.sfa.module.base.interf.IHttpResponse;
import cn.com.daltator.sfa.utils.UmentEventTools;
import cn.com.daltator.sfa.utils.ViewUtil;
import cn.com.daltator.sfa.utils.manager.ActivityManager;
import cn.com.daltator.sfa.utils.manager.ClientStateManager;

import com.alibaba.fastjson.JSON;
import com.daltator.lib_sdk.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础Activity
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements BaseMainInterface, BaseViewInterface, IHttpResponse {
    /**
     * Set in onCreate after setContentView; inflateView relies on it.
     */
    protected LayoutInflater mInflater;
    /**
     * Found by id in the shell layout; initCustomActionBar dereferences it without a null check,
     * so a layout from getContentViewId must contain a WebViewActionBar with id title_bar.
     */
    private WebViewActionBar mActionBar;
    /**
     * Created lazily by showWaitDialog and cleared after a successful dismiss, so the next show
     * builds a fresh dialog.
     */
    private X5WaitingDialog waitDialog;
    /**
     * Set only when data binding is on and the content stub was inflated; otherwise it stays null.
     */
    private ViewDataBinding binding;

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so it does not stay attached to the window being torn
        // down; the pop matches the push in onCreate and the unregister matches the register
        // there.
        hideWaitDialog();
        isCancelAllRequest();
        ActivityManager.getInstance().popOneActivity(this);
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 获取ViewDataBinding
     * @param cls
     * @param <T>
     * @return
     */
    public <T> T getBinding(Class<T> cls) {
        // Unchecked cast of the stored binding; asking for the wrong generated class surfaces as a
        // ClassCastException where the result is assigned, and null comes back when data binding
        // is off.
        return binding == null ? null : (T) binding;
    }

    /**
     * 获取内容布局id
     *
     * @return
     */
    protected int getContentViewId() {
        // Any replacement shell must contain the title_bar and vs_content ids that onCreate looks
        // up.
        return R.layout.activity_base_fragment;
    }

    /**
     * 是否取消所有请求
     *
     * @return default is true
     */
    protected boolean isCancelAllRequest() {
        return true;
    }

    /**
     * 布局设置之前
     *
     * @param savedInstanceState
     */
    protected void onBeforeSetContentLayout(Bundle savedInstanceState) {
    }

    /**
     * 获取布局id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 是否使用DataBinding
     *
     * @return
     */
    protected boolean isUseDataBinding() {
        return false;
    }

    /**
     * 从保存的状态初始化
     *
     * @param savedInstanceState
     */
    protected void initFromSavedInstanceState(Bundle savedInstanceState) {
    }

    /**
     * 是否使用EventBus
     *
     * @return default true
     */
    protected boolean isUseEventBus() {
        // Defaulting to true works with EventBus because onMessageEvent gives every subclass a
        // @Subscribe method; a subclass returning false is also not finished on token expiry.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().pushOneActivity(this);
        onBeforeSetContentLayout(savedInstanceState);
        // The shell is set first so findViewById can reach the title bar and the stub.
        setContentView(getContentViewId());
        mInflater = getLayoutInflater();
        mActionBar = (WebViewActionBar) findViewById(R.id.title_bar);
        // A layout id of 0 skips content inflation and initView, while the title bar setup and
        // initData still run.
        if (getLayoutId() != 0) {
            int layoutId = getLayoutId();
            View root = findViewById(R.id.vs_content);
            if (root != null) {
                // The cast assumes vs_content is a ViewStub; inflate replaces the stub in the
                // hierarchy and returns the root of the subclass layout.
                ViewStub view = (ViewStub) root;
                view.setLayoutResource(layoutId);
                View conentView = view.inflate();
                // Exactly one binder is used: DataBinding stores its binding for getBinding,
                // otherwise ButterKnife injects fields into this activity.
                if (isUseDataBinding()) {
                    binding = DataBindingUtil.bind(conentView);
                } else {
                    ButterKnife.bind(this, conentView);
                }
                initView(conentView);
            }
        }
        // Status bar setup runs after content inflation and before the title bar is configured.
        if (isTopHead()) {
            initStatusBar();
        }
        initCustomActionBar(mActionBar);
        initFromSavedInstanceState(savedInstanceState);
        initData();
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A non-null title shows the bar, forwards its button clicks to the two overridable hooks,
     * sets the text and then calls setActionBar. A null title hides the bar with GONE. An empty
     * string still shows the bar, with empty text.
     */
    private void initCustomActionBar(WebViewActionBar actionBar) {
        String titleString = getTitleString();
        if (titleString != null) {
            actionBar.setVisibility(View.VISIBLE);
            actionBar.setListener(new IActionBarListener() {
                @Override
                public void onBtnRight(View view) {
                    onActionBarBtnRightClick();
                }

                @Override
                public void onBtnLeft(View view) {
                    onActionBarBtnLeftClick();
                }
            });
            actionBar.getTitleView().setText(titleString);
            setActionBar(actionBar);
        } else {
            actionBar.setVisibility(View.GONE);
        }
    }

    /**
     * Returning null by default keeps the title bar hidden; returning text shows it.
     */
    protected String getTitleString() {
        return null;
    }

    /**
     * 设置ActionBar
     *
     * @param actionBar
     */
    protected void setActionBar(WebViewActionBar actionBar) {

    }

    /**
     * Hook for the title bar's right button; it does nothing by default.
     */
    protected void onActionBarBtnRightClick() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Session tracking is paired across onResume and onPause for each activity instance.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Empty default; the handlers here call it both from onFinish and after every parsed success
     * body.
     */
    @Override
    public void onFinishResponse(int requestCode) {

    }

    /**
     * Shared by every getNewHandler overload. Parsing mirrors the fragment's handler with two
     * differences: responseCode -100 triggers neither onSuccessResponse nor onErrorResponse, and
     * the finally block calls listener.onFinishResponse with the captured request code after every
     * parsed body. Trace: code 0 gives onSuccessResponse then onFinishResponse; code 7 gives
     * onErrorResponse then onFinishResponse; code -100 gives only onFinishResponse; malformed JSON
     * gives onSuccessException then onFinishResponse.
     */
    private WithContextTextHttpResponseHandler getHandler(final int requestCode, final Class clazz, final IHttpResponse listener, final boolean isShowDialog) {
        return new WithContextTextHttpResponseHandler(this, requestCode, clazz) {

            @Override
            public void onFinish() {
                BaseFragmentActivity.this.onFinishResponse(getReqCode());
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                // The early return comes before the try, so a null listener also skips the finally
                // callback.
                if (listener == null) return;
                if (isShowDialog) hideWaitDialog();
                try {
                    Object obj = JSON.parseObject(response, getClazz());
                    if (obj instanceof ResultBase) {
                        ResultBase bean = (ResultBase) obj;
                        if (bean.getResponseCode() == 0) {
                            listener.onSuccessResponse(getReqCode(), response, bean);
                        } else if (bean.getResponseCode() != -100) {
                            if (isShowDialog) hideWaitDialog();
                            UmentEventTools.getInstance(getContext()).response(getUuid(), "error:" + response);
                            listener.onErrorResponse(getReqCode(), bean);
                        }
                    } else
                        throw new IllegalArgumentException();
                } catch (Exception e) {
                    UmentEventTools.getInstance(getContext()).response(getUuid(), "error:" + response + ",Exception:" + e.getMessage());
                    e.printStackTrace();
                    if (isShowDialog) hideWaitDialog();
                    listener.onSuccessException(getReqCode(), e);
                } finally {
                    listener.onFinishResponse(requestCode);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                // Failures record the status code and raw body rather than the throwable; the
                // dialog is hidden whatever isShowDialog says.
                UmentEventTools.getInstance(getContext()).response(getUuid(), "statusCode=" + statusCode + ",," + responseString);
                if (listener == null) return;
                LogUtils.e("HTTP_RESPONSE", throwable.toString());
                hideWaitDialog();
                listener.onFailureResponse(getReqCode(), throwable);
            }
        };
    }

    /**
     * 获取token
     *
     * @return
     */
    protected final String getToken() {
        return ClientStateManager.getLoginToken();
    }

    /**
     * 判断是否登录
     *
     * @return
     */
    protected final boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    @Override
    public final WithContextTextHttpResponseHandler getNewHandler(final int requestCode, final Class clazz) {
        // Overloads without a flag hide the dialog when a body arrives; those without a class pass
        // null as the parse target.
        return getHandler(requestCode, clazz, this, true);
    }

    public final WithContextTextHttpResponseHandler getNewHandler(final int requestCode, final Class clazz, boolean isShowDialog) {
        return getHandler(requestCode, clazz, this, isShowDialog);
    }

    public final WithContextTextHttpResponseHandler getNewHandler(final int requestCode) {
        return getHandler(requestCode, null, this, true);
    }

    public final WithContextTextHttpResponseHandler getNewHandler(final int requestCode, boolean isShowDialog) {
        return getHandler(requestCode, null, this, isShowDialog);
    }

    protected final String getDefaultLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * 长显示的 toast
     *
     * @param txt
     */
    protected final void longToast(String txt) {
        ViewUtil.longToast(txt);
    }

    /**
     * 短显示的 toast
     *
     * @param txt
     */
    protected final void toast(String txt) {
        ViewUtil.toast(txt);
    }

    /**
     * 长显示的 toast
     *
     * @param txtID
     */
    protected final void longToast(int txtID) {
        ViewUtil.longToast(txtID);
    }

    /**
     * 短显示的 toast
     *
     * @param txtID
     */
    protected final void toast(int txtID) {
        ViewUtil.toast(txtID);
    }

    /**
     * 加载布局
     *
     * @param resourceID
     * @return 根布局view
     */
    protected final View inflateView(int resourceID) {
        // Inflating with a null parent means the root element's layout_ attributes are not applied
        // until the view is added to a parent.
        return mInflater.inflate(resourceID, null);
    }

    /**
     * 显示进度对话框
     *
     * @return
     */
    @Override
    public final X5WaitingDialog showWaitDialog() {
        // Every overload ends in the String version; the no-argument form shows the data_loading
        // text in the dialog_progress layout and is cancelable.
        return showWaitDialog(true);
    }

    protected final X5WaitingDialog showWaitDialog(boolean cancelable) {
        return showWaitDialog(R.string.data_loading, R.layout.dialog_progress, cancelable);
    }

    /**
     * 显示进度对话框
     *
     * @param messageResId
     * @param layoutResId
     * @return
     */
    @Override
    public final X5WaitingDialog showWaitDialog(int messageResId, int layoutResId) {
        return showWaitDialog(messageResId, layoutResId, true);
    }

    protected final X5WaitingDialog showWaitDialog(int messageResId, int layoutResId, boolean cancelable) {
        return showWaitDialog(getString(messageResId), layoutResId, cancelable);
    }

    @Override
    public final X5WaitingDialog showWaitDialog(String message, int layoutResId) {
        return showWaitDialog(message, layoutResId, true);
    }

    protected final X5WaitingDialog showWaitDialog(String message, int layoutResId, boolean cancelable) {
        // One dialog instance is reused while it exists, so a second show only updates the message
        // and cancelability of the open dialog.
        if (waitDialog == null) {
            waitDialog = new X5WaitingDialog(this);
        }
        waitDialog.setMessage(message);
        waitDialog.setCancelable(cancelable);
        waitDialog.show();
        // A layout id of 0 keeps the dialog's own content; otherwise the layout is applied after
        // show.
        if (layoutResId != 0) {
            waitDialog.setContentView(layoutResId);
        }
        return waitDialog;
    }

    /**
     * 隐藏进度对话框
     */
    @Override
    public final void hideWaitDialog() {
        // With no dialog open this does nothing; if dismiss throws, the error is logged and the
        // reference is kept, so the next show reuses that instance.
        if (waitDialog != null) {
            try {
                waitDialog.dismiss();
                waitDialog = null;
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
    }

    /**
     * 获取标题栏
     *
     * @return
     */
    public final WebViewActionBar getTitleBar() {
        return mActionBar;
    }

    public final void updateTitle(String title) {
        // Does nothing when the shell layout had no title bar.
        if (mActionBar != null) {
            mActionBar.getTitleView().setText(title);
        }
    }

    /**
     * token 超时
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TokenExpireEvent event) {
        // Every registered activity receives the event on the main thread and finishes, so a token
        // expiry closes each open screen that kept EventBus enabled.
        finish();
    }

    @Override
    public void onErrorResponse(int requestCode, ResultBase bean) {
        ViewUtil.showErrorMsg(this, bean);
    }

    @Override
    public void onFailureResponse(int requestCode, Throwable throwable) {
        ViewUtil.toastOvertime();
    }

    @Override
    public void onSuccessException(int requestCode, Throwable throwable) {
        ViewUtil.toastBusy();
    }

    /**
     * 点击标题栏左边按钮
     */
    protected void onActionBarBtnLeftClick() {
        // A caller that started this screen for a result receives RESULT_CANCELED when the user
        // leaves through the title bar's left button.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * 是否初始化沉浸通知栏
     * @return
     */
    public boolean isTopHead() {
        return true;
    }

    /**
     * 设置沉浸通知栏
     */
    protected void initStatusBar() {
        // Applies the top setup and then lets StatusBarUtil adjust the title bar, so mActionBar
        // must already have been found, as it is in onCreate.
        ViewUtil.initTop(this);
        StatusBarUtil.setPaddingSmart(this, mActionBar);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
