/*
 * Binds ModifyPhoneFragment's phone input, verify field and submit button, and routes submit
 * clicks to the fragment's onViewClicked. The submit view is also kept in view7f0800b3 so unbind
 * can detach its listener.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.daltator.lib_widget.module.form.BMAngleBtn1View;
import cn.com.daltator.lib_widget.module.form.BMFieldBtn1View;
import cn.com.daltator.sfa.R;

public class ModifyPhoneFragment_ViewBinding implements Unbinder {
  private ModifyPhoneFragment target;

  /**
   * Kept only to remove the click listener in unbind.
   */
  private View view7f0800b3;

  public ModifyPhoneFragment_ViewBinding(final ModifyPhoneFragment target, View source) {
    this.target = target;

    target.bctvPhone = Utils.findRequiredViewAsType(source, R.id.bctv_phone, "field 'bctvPhone'", ModifyPhoneEditText.class);
    target.bfbvVerify = Utils.findRequiredViewAsType(source, R.id.bfbv_verify, "field 'bfbvVerify'", BMFieldBtn1View.class);
    View view;
    // Found untyped first, so the same view both fills btnSubmit and takes the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", BMAngleBtn1View.class);
    view7f0800b3 = view;
    // The debouncing listener drops clicks that follow in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bctvPhone = null;
    target.bfbvVerify = null;
    target.btnSubmit = null;

    // Detaching the listener keeps later clicks from reaching a fragment whose fields are now
    // null.
    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;
  }
}
