/*
 * Links ModifyPasswordActivity's three password fields and its confirm button to views in the
 * layout, and sends confirm taps to the activity's onClick. unbind undoes each link.
 */
package cn.com.daltator.sfa.module.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.daltator.lib_widget.module.form.BMAngleBtn1View;
import cn.com.daltator.lib_widget.module.form.BMEditText;
import cn.com.daltator.sfa.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View view7f0800aa;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view is of another type.
    target.etCurrentPsw = Utils.findRequiredViewAsType(source, R.id.et_current_psw, "field 'etCurrentPsw'", BMEditText.class);
    target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'etNewPsw'", BMEditText.class);
    target.etConfirmPsw = Utils.findRequiredViewAsType(source, R.id.et_confirm_psw, "field 'etConfirmPsw'", BMEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", BMAngleBtn1View.class);
    view7f0800aa = view;
    // Butter Knife's debouncing listener ignores a tap that comes right after another, so a double
    // tap sends one update request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCurrentPsw = null;
    target.etNewPsw = null;
    target.etConfirmPsw = null;
    target.btnConfirm = null;

    // The listener is detached so the button no longer holds a reference to the activity.
    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
  }
}
