/*
 * Connects EditAddressInfoFragment to its inflated view. The constructor finds nine address views
 * inside the given root and stores them in the fragment's fields, and unbind clears them again.
 * Use one instance per view hierarchy, and call unbind once when that hierarchy is released.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.daltator.lib_widget.module.form.BMFieldArrow1View;
import cn.com.daltator.lib_widget.module.form.BMFieldText1View;
import cn.com.daltator.sfa.R;

public class EditAddressInfoFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields get filled. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private EditAddressInfoFragment target;

  public EditAddressInfoFragment_ViewBinding(EditAddressInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field name in the message, when
    // the id is not in source or the view is of another class. So the layout must hold all nine
    // ids with these widget classes.
    target.fieldAddress = Utils.findRequiredViewAsType(source, R.id.field_address, "field 'fieldAddress'", BMFieldArrow1View.class);
    target.fieldDetailAddress = Utils.findRequiredViewAsType(source, R.id.field_detail_address, "field 'fieldDetailAddress'", BMFieldText1View.class);
    target.fieldCartAddress = Utils.findRequiredViewAsType(source, R.id.field_cart_address, "field 'fieldCartAddress'", BMFieldText1View.class);
    target.fieldJtAddress = Utils.findRequiredViewAsType(source, R.id.field_jt_address, "field 'fieldJtAddress'", BMFieldArrow1View.class);
    target.fieldJtDetailAddress = Utils.findRequiredViewAsType(source, R.id.field_jt_detail_address, "field 'fieldJtDetailAddress'", BMFieldText1View.class);
    target.fieldTxAddress = Utils.findRequiredViewAsType(source, R.id.field_tx_address, "field 'fieldTxAddress'", BMFieldArrow1View.class);
    target.fieldTxDetailAddress = Utils.findRequiredViewAsType(source, R.id.field_tx_detail_address, "field 'fieldTxDetailAddress'", BMFieldText1View.class);
    target.fieldHkAddress = Utils.findRequiredViewAsType(source, R.id.field_hk_address, "field 'fieldHkAddress'", BMFieldArrow1View.class);
    target.fieldHkDetailAddress = Utils.findRequiredViewAsType(source, R.id.field_hk_detail_address, "field 'fieldHkDetailAddress'", BMFieldText1View.class);
  }

  @Override
  public void unbind() {
    // The first call nulls this.target, so a second call to unbind throws instead of clearing
    // again.
    EditAddressInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the fragment no longer keeps the released view hierarchy
    // reachable.
    target.fieldAddress = null;
    target.fieldDetailAddress = null;
    target.fieldCartAddress = null;
    target.fieldJtAddress = null;
    target.fieldJtDetailAddress = null;
    target.fieldTxAddress = null;
    target.fieldTxDetailAddress = null;
    target.fieldHkAddress = null;
    target.fieldHkDetailAddress = null;
  }
}
