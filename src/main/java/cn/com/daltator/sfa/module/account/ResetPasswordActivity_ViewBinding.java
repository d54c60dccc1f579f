/*
 * Ties ResetPasswordActivity's view fields to the views found under a source view, and sends
 * clicks on the get-code and confirm buttons to its onClick. The constructor looks up each id,
 * casts it, assigns it to the activity and keeps the two clickable views. unbind can then detach
 * their listeners and null every field, and it may run only once.
 */
package cn.com.daltator.sfa.module.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.daltator.lib_widget.module.form.BMAngleBtn1View;
import cn.com.daltator.lib_widget.module.form.BMEditText;
import cn.com.daltator.sfa.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View btnGetCodeView;

  private View btnConfirmView;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // With no source given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing or has the wrong type; the description string
    // names the field in that error.
    target.etValidCode = Utils.findRequiredViewAsType(source, R.id.et_valid_code, "field 'etValidCode'", BMEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", BMAngleBtn1View.class);
    btnGetCodeView = view;
    // Both buttons share the activity's onClick, which switches on the view id; the debouncing
    // listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'etNewPsw'", BMEditText.class);
    target.etConfirmPsw = Utils.findRequiredViewAsType(source, R.id.et_confirm_psw, "field 'etConfirmPsw'", BMEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", BMAngleBtn1View.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etValidCode = null;
    target.btnGetCode = null;
    target.etNewPsw = null;
    target.etConfirmPsw = null;
    target.btnConfirm = null;

    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
