/*
 * Butter Knife binding for AuthUserInfoActivity: it finds the name, card id, phone and bank cells,
 * a terms checkbox, a confirm button and a remark list by id, and stores them in the activity's
 * fields; unbind nulls those fields and its own reference to the activity.
 */
package cn.com.daltator.sfa.module.contract;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.daltator.lib_widget.module.form.BMAngleBtn1View;
import cn.com.daltator.lib_widget.module.form.BmCellTextView;
import cn.com.daltator.sfa.R;

public class AuthUserInfoActivity_ViewBinding implements Unbinder {
  private AuthUserInfoActivity target;

  @UiThread
  public AuthUserInfoActivity_ViewBinding(AuthUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthUserInfoActivity_ViewBinding(AuthUserInfoActivity target, View source) {
    this.target = target;

    // Each call throws, naming the field, if the id is missing or the view is not of the given
    // class.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", BmCellTextView.class);
    target.txtCardId = Utils.findRequiredViewAsType(source, R.id.txt_card_id, "field 'txtCardId'", BmCellTextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", BmCellTextView.class);
    target.txtBank = Utils.findRequiredViewAsType(source, R.id.txt_bank, "field 'txtBank'", BmCellTextView.class);
    target.cbTnc = Utils.findRequiredViewAsType(source, R.id.cb_tnc, "field 'cbTnc'", CheckBox.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", BMAngleBtn1View.class);
    target.lvRemark = Utils.findRequiredViewAsType(source, R.id.lv_remark, "field 'lvRemark'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthUserInfoActivity target = this.target;
    // Throws on a repeat unbind because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtCardId = null;
    target.txtPhone = null;
    target.txtBank = null;
    target.cbTnc = null;
    target.btnConfirm = null;
    target.lvRemark = null;
  }
}
