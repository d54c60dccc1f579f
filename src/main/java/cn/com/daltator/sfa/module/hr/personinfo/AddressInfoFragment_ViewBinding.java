/*
 * Binds the nine BmCellTextView rows of the address screen into AddressInfoFragment's fields when
 * built with the fragment and its root view, and nulls them in unbind. The rows pair each address
 * kind with a detail-address row, plus one cart-address row, and the fragment may read these
 * fields only between construction and unbind.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.daltator.lib_widget.module.form.BmCellTextView;
import cn.com.daltator.sfa.R;

public class AddressInfoFragment_ViewBinding implements Unbinder {
  private AddressInfoFragment target;

  /**
   * Every row is required: a missing id, or a view that is not a BmCellTextView, makes Butter
   * Knife throw IllegalStateException with the quoted field name.
   */
  public AddressInfoFragment_ViewBinding(AddressInfoFragment target, View source) {
    this.target = target;

    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", BmCellTextView.class);
    target.txtDetailAddress = Utils.findRequiredViewAsType(source, R.id.txt_detail_address, "field 'txtDetailAddress'", BmCellTextView.class);
    target.txtCartAddress = Utils.findRequiredViewAsType(source, R.id.txt_cart_address, "field 'txtCartAddress'", BmCellTextView.class);
    target.txtJtAddress = Utils.findRequiredViewAsType(source, R.id.txt_jt_address, "field 'txtJtAddress'", BmCellTextView.class);
    target.txtJtDetailAddress = Utils.findRequiredViewAsType(source, R.id.txt_jt_detail_address, "field 'txtJtDetailAddress'", BmCellTextView.class);
    target.txtTxAddress = Utils.findRequiredViewAsType(source, R.id.txt_tx_address, "field 'txtTxAddress'", BmCellTextView.class);
    target.txtTxDetailAddress = Utils.findRequiredViewAsType(source, R.id.txt_tx_detail_address, "field 'txtTxDetailAddress'", BmCellTextView.class);
    target.txtHkAddress = Utils.findRequiredViewAsType(source, R.id.txt_hk_address, "field 'txtHkAddress'", BmCellTextView.class);
    target.txtHkDetailAddress = Utils.findRequiredViewAsType(source, R.id.txt_hk_detail_address, "field 'txtHkDetailAddress'", BmCellTextView.class);
  }

  @Override
  public void unbind() {
    AddressInfoFragment target = this.target;
    // Unbinding twice is treated as a lifecycle error; the null check plus clearing the target
    // allows one unbind per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on views that belong to a destroyed view
    // hierarchy.
    target.txtAddress = null;
    target.txtDetailAddress = null;
    target.txtCartAddress = null;
    target.txtJtAddress = null;
    target.txtJtDetailAddress = null;
    target.txtTxAddress = null;
    target.txtTxDetailAddress = null;
    target.txtHkAddress = null;
    target.txtHkDetailAddress = null;
  }
}
