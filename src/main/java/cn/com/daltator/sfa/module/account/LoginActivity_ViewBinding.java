/*
 * Links LoginActivity's name, password and logo fields to views in its layout. It sends taps on
 * the login button, the forget-password text and the apply text to the same onClick, which must
 * tell them apart by view id. The three view fields are kept only so unbind can detach their
 * listeners.
 */
package cn.com.daltator.sfa.module.account;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.daltator.lib_widget.module.form.BMEditText;
import cn.com.daltator.sfa.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0800ad;

  private View view7f080375;

  private View view7f080363;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has a different type.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", BMEditText.class);
    target.etUserPsw = Utils.findRequiredViewAsType(source, R.id.et_user_psw, "field 'etUserPsw'", BMEditText.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    // Only a method is bound here, so the view is not stored on the activity; it is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view7f0800ad = view;
    // Butter Knife's debouncing listener drops a tap that comes right after another, so one login
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forget_psw, "method 'onClick'");
    view7f080375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_apply, "method 'onClick'");
    view7f080363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etUserPsw = null;
    target.imgLogo = null;

    // Clearing each listener breaks the views' references to the activity.
    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
    view7f080375.setOnClickListener(null);
    view7f080375 = null;
    view7f080363.setOnClickListener(null);
    view7f080363 = null;
  }
}
