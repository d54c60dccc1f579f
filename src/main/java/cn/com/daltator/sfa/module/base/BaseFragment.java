/*
 * Base fragment that inflates the layout given by getLayoutId, binds it with ButterKnife, then
 * calls initView and initData once the view exists. It must be hosted by a BaseFragmentActivity.
 * The host is captured in onCreateView and every wait-dialog call is forwarded to it, so the
 * fragment and its activity share one dialog. HTTP handlers built here parse each response with
 * fastjson into the requested class and route it to one of the IHttpResponse callbacks by its
 * response code. Lifecycle callbacks also drive analytics page tracking, optional EventBus
 * registration, optional lifecycle logging and dispatch of runtime permission results.
 */
package cn.com.daltator.sfa.module.base;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import bluemoon.com.lib_x5.widget.X5WaitingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.liblog.LogUtils;
import cn.com.daltator.sfa.api.http.WithContextTextHttpResponseHandler;
import cn.com.daltator.sfa.module.base.interf.BaseMainInterface;
import cn.com.daltator.sfa.module.base.interf.BaseViewInterface;
import cn.com.daltator.sfa.module.base.interf.IHttpResponse;
import cn.com.daltator.sfa.utils.DialogUtil;
import cn.com.daltator.sfa.utils.UmentEventTools;
import cn.com.daltator.sfa.utils.ViewUtil;
import cn.com.daltator.sfa.utils.manager.ClientStateManager;

import com.alibaba.fastjson.JSON;
import com.daltator.lib_sdk.utils.PermissionsUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础fragment
 */
public abstract class BaseFragment extends Fragment implements BaseMainInterface, BaseViewInterface, IHttpResponse {

    public static final String EXTRA_BUNDLE_DATA = "EXTRA_BUNDLE_DATA";

    protected View mainView;

    private Unbinder mUnbinder;

    /**
     * Host activity, assigned in onCreateView; the dialog, error-display, token-expiry and handler
     * methods as well as onDestroy dereference it, so they need onCreateView to have run first.
     */
    private BaseFragmentActivity aty;
    /**
     * 获取布局资源id
     *
     * @return 布局resID
     */
    protected abstract int getLayoutId();

    /**
     * 视图创建前执行
     */
    protected void onBeforeCreateView() {

    }

    /**
     * 是否使用EventBus
     *
     * @return default is false
     */
    protected boolean isUseEventBus() {
        // The value must stay the same for the fragment's whole life, because onCreate and
        // onDestroy each read it to decide whether to register and unregister.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host is not a BaseFragmentActivity;
        // onBeforeCreateView runs after the host is set but before inflation.
        aty = (BaseFragmentActivity) getActivity();
        onBeforeCreateView();
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        mainView = inflater.inflate(getLayoutId(), container, false);
        showLifeCycle("onCreateView");
        return mainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, before initView and initData, so both see injected fields; the
        // Unbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        showLifeCycle("onViewCreated");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired under the subclass's simple class name, so each visible
        // period of the fragment is reported under that name.
        MobclickAgent.onPageStart(getDefaultTag());
        showLifeCycle("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getDefaultTag());
        showLifeCycle("onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        aty.isCancelAllRequest();
        // Mirrors the registration in onCreate under the same flag.
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        showLifeCycle("onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references bound in onViewCreated, since the fragment
        // instance can outlive its view.
        mUnbinder.unbind();
        showLifeCycle("onDestroyView");
    }

    /**
     * Builds the response handler behind every getNewHandler overload. A parsed ResultBase with
     * responseCode 0 goes to onSuccessResponse along with the raw body. Any other code is reported
     * to UmentEventTools and goes to onErrorResponse. A non-ResultBase result or a parse exception
     * goes to onSuccessException. For example, a body whose responseCode is 3 ends in
     * onErrorResponse, whose default shows the bean's error message through the host.
     */
    private WithContextTextHttpResponseHandler getHandler(final int requestCode, final Class clazz, final IHttpResponse listener, final boolean isShowDialog) {
        return new WithContextTextHttpResponseHandler(aty, requestCode, clazz) {

            @Override
            public void onFinish() {
                // Notifies the fragment itself, not the listener, that the request has finished.
                BaseFragment.this.onFinishResponse(getReqCode());

            }

            @Override
            public void onSuccess(int statusCode, String response) {
                // getNewHandler always passes this fragment, so through those overloads the
                // listener is never null.
                if (listener == null) return;
                // isShowDialog only decides whether the dialog is hidden here; the handler never
                // shows one, so showing it is left to the caller.
                if (isShowDialog) hideWaitDialog();
                try {
                    Object obj = JSON.parseObject(response, getClazz());
                    // Anything that does not parse to a ResultBase is turned into an exception so
                    // the catch block reports it the same way as a parse failure.
                    if (obj instanceof ResultBase) {
                        ResultBase bean = (ResultBase) obj;
                        if (bean.getResponseCode() == 0) {
                            listener.onSuccessResponse(getReqCode(), response, bean);
                        } else {
                            if (isShowDialog) hideWaitDialog();
                            UmentEventTools.getInstance(getContext()).response(getUuid(), "error:" + response);
                            listener.onErrorResponse(getReqCode(), bean);
                        }
                    } else
                        throw new IllegalArgumentException();
                } catch (Exception e) {
                    UmentEventTools.getInstance(getContext()).response(getUuid(), "error:" + response + ",Exception:" + e.getMessage());
                    LogUtils.e("HTTP_RESPONSE", e.getMessage());
                    if (isShowDialog) hideWaitDialog();
                    listener.onSuccessException(getReqCode(), e);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                // Transport failures are reported before the listener check, and the dialog is
                // hidden whatever isShowDialog says; a null throwable is recorded as an empty
                // message.
                UmentEventTools.getInstance(getContext()).response(getUuid(), "statusCode=" + statusCode + "," + (throwable == null ? "" : throwable.getMessage()));
                if (listener == null) return;
                if (throwable != null) LogUtils.e("HTTP_RESPONSE", throwable.getMessage());
                hideWaitDialog();
                listener.onFailureResponse(getReqCode(), throwable);
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscription spans the whole fragment
        // instance rather than only its view; EventBus requires a subclass that opts in to declare
        // at least one @Subscribe method.
        if (isUseEventBus())
            EventBus.getDefault().register(this);
        showLifeCycle("onCreate");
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
        // Logged in means the stored token is neither null nor empty.
        return !TextUtils.isEmpty(getToken());
    }

    @Override
    public final WithContextTextHttpResponseHandler getNewHandler(int requestCode, Class clazz) {
        // The two-argument form fulfils the interface; overloads without a class pass null as the
        // parse target, and those without a flag hide the dialog when a body arrives.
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

    protected final View getMainView() {
        return mainView;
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

    protected final String getDefaultTag() {
        // Used as the analytics page name; a subclass named OrderFragment yields "OrderFragment".
        return getClass().getSimpleName();
    }

    @Override
    public final void hideWaitDialog() {
        // Delegates to the host, so fragment and activity work on the same single dialog instance.
        aty.hideWaitDialog();
    }

    @Override
    public final X5WaitingDialog showWaitDialog() {
        return aty.showWaitDialog();
    }


    public final X5WaitingDialog showWaitDialog(boolean cancelable) {
        return aty.showWaitDialog(cancelable);
    }

    @Override
    public final X5WaitingDialog showWaitDialog(int messageResId, int layoutResId) {
        return aty.showWaitDialog(messageResId, layoutResId);
    }

    @Override
    public final X5WaitingDialog showWaitDialog(String message, int layoutResId) {
        return aty.showWaitDialog(message, layoutResId);
    }

    protected final X5WaitingDialog showWaitDialog(String message, int layoutResId, boolean cancelable) {
        return aty.showWaitDialog(message, layoutResId, cancelable);
    }

    @Override
    public void onErrorResponse(int requestCode, ResultBase bean) {
        // Default handling for a non-zero response code shows the bean's error message through the
        // host activity.
        ViewUtil.showErrorMsg(aty, bean);
    }

    @Override
    public void onFailureResponse(int requestCode, Throwable throwable) {
        // Default for transport failures, called by the handler after it has hidden the dialog.
        ViewUtil.toastOvertime();
    }

    @Override
    public void onFinishResponse(int requestCode) {
    }

    @Override
    public void onSuccessException(int requestCode, Throwable throwable) {
        // Default when a body could not be parsed into a ResultBase.
        ViewUtil.toastBusy();
    }

    /**
     * token 过期
     * @param requestCode
     */
    protected void onTokenExpire(int requestCode) {
        // Shows the token-expiry dialog on the host activity, so it also needs onCreateView to
        // have run.
        DialogUtil.showTokenExpireDialog(aty);
    }


    /**
     * 打印生命周期日志
     */
    private void showLifeCycle(String logMsg) {
        if (isShowLifeCycle()) {
            // Example: a subclass named HomeFragment whose isShowLifeCycle returns true logs
            // "HomeFragment-->onResume" under the LIFE_CYCLE tag.
            Log.d("LIFE_CYCLE", getClass().getSimpleName() + "-->" + logMsg);
        }
    }

    /**
     * 显示生命周期
     * @return default is false
     */
    protected boolean isShowLifeCycle(){
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        showLifeCycle("onAttach");
    }

    @Override
    public void onDetach() {
        // Logged before super so the entry appears while the fragment is still attached.
        showLifeCycle("onDetach");
        super.onDetach();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        showLifeCycle("onSaveInstanceState");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showLifeCycle("onActivityCreated");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        showLifeCycle("onViewStateRestored");
    }

    @Override
    public void onStart() {
        super.onStart();
        showLifeCycle("onStart");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        showLifeCycle("onHiddenChanged:" + hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
        showLifeCycle("onStop");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Exactly one of onSuccessPermissions or onFailPermissions runs per result; a single
        // denied permission routes to the failure hook.
        if (hasAllPermissionsGranted(grantResults)) {
            successPermissions(requestCode);
        } else {
            onFailPermissions(requestCode);
        }
    }

    /**
     * 判断授权结果是否全部通过
     * grantResults 授权结果数组
     * return true-表示全部已授权
     * false-表示存在未授权的权限
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        return PermissionsUtil.hasAllPermissionsGranted(grantResults);
    }

    private void successPermissions(int requestCode) {
        onSuccessPermissions(requestCode);
    }

    /**
     * 权限获取成功
     * @param requestCode
     */
    protected void onSuccessPermissions(int requestCode) {
        LogUtils.d(requestCode + " ==> get permission success");
    }

    /**
     * 权限获取失败
     * @param requestCode
     */
    protected void onFailPermissions(int requestCode) {
        LogUtils.e(requestCode + " ==> get permission fail");
    }

    public final boolean checkPermissions(String[] permissions, int requestCode) {
        // A null or empty request counts as already granted, so no system prompt appears and no
        // result callback follows.
        if (permissions == null || permissions.length == 0) return true;
        return PermissionsUtil.checkPermissions(this, permissions, requestCode);
    }

    /**
     * 6.0以下判断通讯录权限
     *
     * @return
     */
    protected final boolean checkContractBelowApi23() {
        // Probes contact access by reading the first phone row. It returns true when one row's
        // display name and number can be read. It returns false when there are no rows or any
        // exception occurs, such as a refused query.
        Cursor phoneCursor = null;
        try {
            phoneCursor =
                    getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null,
                            null, null);
            // A null cursor makes this throw NullPointerException, which the catch turns into
            // false.
            if (phoneCursor.moveToNext()) {
                int nameFieldColumnIndex =
                        phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                String contact = phoneCursor.getString(nameFieldColumnIndex);
                int phoneFieldColumnIndex =
                        phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String phoneNumber = phoneCursor.getString(phoneFieldColumnIndex);
                return true;
            }
            return false;
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return false;
        } finally {
            // The cursor is closed on every path, including the early return of true.
            if (phoneCursor != null) {
                try {
                    phoneCursor.close();
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        }
    }

}
