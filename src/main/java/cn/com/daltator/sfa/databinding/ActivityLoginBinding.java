/*
 * Gives typed access to the login layout's views and holds the LoginViewModel they bind to. The
 * inflate and bind factories resolve activity_login through the data-binding runtime and return
 * the concrete ActivityLoginBindingImpl. When no component is given, they fill in
 * DataBindingUtil's default component. View fields are assigned once in the constructor from views
 * the subclass finds in the layout. setVm, implemented by the subclass, stores mVm and schedules a
 * rebind.
 */
package cn.com.daltator.sfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.lib_widget.module.form.BMAngleBtn1View;
import cn.com.daltator.lib_widget.module.form.BMEditText;
import cn.com.daltator.lib_widget.module.other.TextViewForClick;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.module.account.login.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * The subclass routes clicks on this button to the view model's login, passing the clicked
     * view.
     */
    @NonNull
    public final BMAngleBtn1View btnLogin;
    /**
     * Two-way bound: the subclass shows vm.phone here and writes typed text back to it, and
     * etUserPsw does the same with vm.pwd.
     */
    @NonNull
    public final BMEditText etUserName;
    @NonNull
    public final BMEditText etUserPsw;
    /**
     * imgLogo and imgName are exposed for callers only; the subclass sets no text, listener or
     * image on them.
     */
    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final ImageView imgName;
    /**
     * txtApply triggers loginApply and txtForgetPsw triggers forgetPwd on the view model, each
     * only while a model is set.
     */
    @NonNull
    public final TextViewForClick txtApply;
    @NonNull
    public final TextViewForClick txtForgetPsw;
    @Bindable
    protected LoginViewModel mVm;

    /**
     * Every view argument must be the matching view from the same inflated layout; the subclass
     * passes 2 as the slot count, one slot each for phone and password.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, BMAngleBtn1View btnLogin, BMEditText etUserName, BMEditText etUserPsw, ImageView imgLogo, ImageView imgName, TextViewForClick txtApply, TextViewForClick txtForgetPsw) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.etUserName = etUserName;
        this.etUserPsw = etUserPsw;
        this.imgLogo = imgLogo;
        this.imgName = imgName;
        this.txtApply = txtApply;
        this.txtForgetPsw = txtForgetPsw;
    }

    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityLoginBinding) ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing a parent lets the root's layout params be resolved against it even when
        // attachToRoot is false.
        return (ActivityLoginBinding) ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_login layout for the cast to succeed.
        return (ActivityLoginBinding) bind(component, view, R.layout.activity_login);
    }

    public abstract void setVm(@Nullable LoginViewModel vm);

    @Nullable
    public LoginViewModel getVm() {
        return mVm;
    }
}
