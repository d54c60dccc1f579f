/*
 * Links ForgetPasswordActivity's three fields to views in its layout and sends taps on the
 * get-code button to its onClick. unbind reverses every step.
 */
package cn.com.daltator.sfa.module.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.daltator.lib_widget.module.form.BMAngleBtn1View;
import cn.com.daltator.lib_widget.module.form.BMEditText;
import cn.com.daltator.sfa.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View view7f0800ab;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing or the view has the wrong type, so the
    // layout must contain these ids.
    target.etEmployeeId = Utils.findRequiredViewAsType(source, R.id.et_employee_id, "field 'etEmployeeId'", BMEditText.class);
    target.etEmployeeMobile = Utils.findRequiredViewAsType(source, R.id.et_employee_mobile, "field 'etEmployeeMobile'", BMEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", BMAngleBtn1View.class);
    view7f0800ab = view;
    // Butter Knife's debouncing listener ignores a tap that comes right after another one, which
    // guards against sending two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Calling unbind a second time throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmployeeId = null;
    target.etEmployeeMobile = null;
    target.btnGetCode = null;

    // The listener is removed so the button no longer holds a reference to the activity.
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
  }
}
