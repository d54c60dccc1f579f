/*
 * Base for pages hosted in BaseFragmentActivity. It builds each page's view as a title bar above
 * the content layout, binds views, and runs the subclass setup in a fixed order. Navigation, the
 * waiting dialog and HTTP handlers all go through the host activity stored in onCreateView, so
 * these helpers work only once the view has been created. getNewHandler parses responses into the
 * requested class and routes each one by outcome to onSuccessResponse, onErrorResponse,
 * onSuccessException or onFailureResponse, any of which subclasses may override.
 */
package cn.com.daltator.sfa.module.newbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import bluemoon.com.lib_x5.widget.X5WaitingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.liblog.LogUtils;
import cn.com.daltator.sfa.api.http.WithContextTextHttpResponseHandler;
import cn.com.daltator.sfa.module.newbase.view.CommonActionBar;
import cn.com.daltator.sfa.module.newbase.view.IActionBarListener;
import cn.com.daltator.sfa.utils.ViewUtil;
import cn.com.daltator.sfa.utils.manager.ClientStateManager;

import com.alibaba.fastjson.JSON;

/**
 * 带标题栏的基础fragment，由BaseFragmentActivity逐个压入显示
 *
 * @param <T> 标题栏类型
 */
public abstract class BaseFragment<T extends View> extends Fragment implements IHttpResponse {

    /**
     * Holds the CommonActionBar built in onCreateView.
     */
    private T titleBar;

    private Unbinder mUnbinder;

    /**
     * Host activity, set in onCreateView. The cast requires the host to be a BaseFragmentActivity.
     */
    private BaseFragmentActivity aty;

    /**
     * 获取内容布局id
     *
     * @return 布局resID
     */
    protected abstract int getContentLayoutId();

    /**
     * 获取标题
     */
    protected abstract String getTitleString();

    protected abstract void initContentView(View contentView);

    protected abstract void initData();

    /**
     * 读取传入的参数，有参数时在onCreate中调用
     */
    protected void onGetArguments() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onGetArguments runs only when arguments were set, so subclasses can read them without
        // checking for null.
        if (getArguments() != null) {
            onGetArguments();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        aty = (BaseFragmentActivity) getActivity();
        // 标题栏在上，内容布局在下
        LinearLayout mainView = new LinearLayout(getActivity());
        mainView.setOrientation(LinearLayout.VERTICAL);
        titleBar = (T) new CommonActionBar(getActivity());
        mainView.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // attachToRoot true adds the content inside mainView, below the title bar.
        inflater.inflate(getContentLayoutId(), mainView, true);
        return mainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because the init methods below use the bound fields.
        mUnbinder = ButterKnife.bind(this, view);
        // The order is title bar, then content views, then data, so data callbacks find adapters
        // and listeners already set. initData runs again each time the view is recreated, for
        // example when the page returns from the back stack.
        initTitleBarView(titleBar);
        initContentView(view);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings once the view is destroyed.
        mUnbinder.unbind();
    }

    /**
     * 初始化标题栏：设置标题，左边按钮返回，右边按钮回调onActionBarBtnRightClick
     *
     * @param titleBarView
     */
    protected void initTitleBarView(View titleBarView) {
        CommonActionBar actionBar = (CommonActionBar) titleBarView;
        actionBar.getTitleView().setText(getTitleString());
        actionBar.setListener(new IActionBarListener() {
            @Override
            public void onBtnLeft(View v) {
                back();
            }

            @Override
            public void onBtnRight(View v) {
                onActionBarBtnRightClick();
            }
        });
    }

    /**
     * 点击标题栏右边按钮
     */
    protected void onActionBarBtnRightClick() {
    }

    /**
     * 获取标题栏
     *
     * @return
     */
    protected final T getTitleBar() {
        return titleBar;
    }

    /**
     * 压入新的fragment
     *
     * @param fragment
     */
    protected final void pushFragment(Fragment fragment) {
        aty.pushFragment(fragment);
    }

    /**
     * 返回上一个fragment
     */
    protected final void back() {
        aty.popFragment();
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
     * requestCode is handed back through getReqCode so a fragment can tell its requests apart.
     * clazz is the type the JSON response is parsed into.
     */
    public final WithContextTextHttpResponseHandler getNewHandler(final int requestCode, final Class clazz) {
        return new WithContextTextHttpResponseHandler(aty, requestCode, clazz) {

            @Override
            public void onSuccess(int statusCode, String response) {
                // The dialog is hidden before parsing, so it closes whatever the outcome.
                hideWaitDialog();
                try {
                    Object obj = JSON.parseObject(response, getClazz());
                    if (obj instanceof ResultBase) {
                        ResultBase bean = (ResultBase) obj;
                        // Response code 0 counts as success. Any other code goes to
                        // onErrorResponse with the parsed bean.
                        if (bean.getResponseCode() == 0) {
                            BaseFragment.this.onSuccessResponse(getReqCode(), response, bean);
                        } else {
                            BaseFragment.this.onErrorResponse(getReqCode(), bean);
                        }
                    } else
                        throw new IllegalArgumentException();
                } catch (Exception e) {
                    // A parse failure, a result that is not a ResultBase, or an exception thrown
                    // inside the success callback itself all land here.
                    LogUtils.e("HTTP_RESPONSE", e.getMessage());
                    BaseFragment.this.onSuccessException(getReqCode(), e);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                // throwable may be null, so it is logged only when present.
                if (throwable != null) LogUtils.e("HTTP_RESPONSE", throwable.getMessage());
                hideWaitDialog();
                BaseFragment.this.onFailureResponse(getReqCode(), throwable);
            }
        };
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
     * 短显示的 toast
     *
     * @param txtID
     */
    protected final void toast(int txtID) {
        ViewUtil.toast(txtID);
    }

    protected final X5WaitingDialog showWaitDialog() {
        // Returns the activity's dialog so callers can adjust it.
        return aty.showWaitDialog();
    }

    protected final void hideWaitDialog() {
        aty.hideWaitDialog();
    }

    /**
     * Default handling of each outcome; subclasses override these to react differently.
     */
    @Override
    public void onErrorResponse(int requestCode, ResultBase resultBase) {
        ViewUtil.showErrorMsg(aty, resultBase);
    }

    @Override
    public void onFailureResponse(int requestCode, Throwable throwable) {
        ViewUtil.toastOvertime();
    }

    @Override
    public void onSuccessException(int requestCode, Throwable throwable) {
        ViewUtil.toastBusy();
    }
}
