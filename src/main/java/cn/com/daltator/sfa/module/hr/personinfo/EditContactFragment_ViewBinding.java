/*
 * Binds eleven fields of EditContactFragment to views found by id inside the given root, and nulls
 * them all in unbind. bctvOfficePlace and the two relation fields are looked up as
 * BMFieldArrow1View and the other eight as BMFieldText1View. These classes must match the layout,
 * or binding fails. One instance serves one view hierarchy, and unbind may run only once.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.daltator.lib_widget.module.form.BMFieldArrow1View;
import cn.com.daltator.lib_widget.module.form.BMFieldText1View;
import cn.com.daltator.sfa.R;

public class EditContactFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what makes a repeated unbind throw.
   */
  private EditContactFragment target;

  public EditContactFragment_ViewBinding(EditContactFragment target, View source) {
    this.target = target;

    // Lookups run in this order. The first missing id or mismatched class throws
    // IllegalStateException with the quoted field name, and the fields after it stay unset.
    target.bctvWeichat = Utils.findRequiredViewAsType(source, R.id.bctv_weichat, "field 'bctvWeichat'", BMFieldText1View.class);
    target.bctvEmailPers = Utils.findRequiredViewAsType(source, R.id.bctv_emailPers, "field 'bctvEmailPers'", BMFieldText1View.class);
    target.bctvOfficePlace = Utils.findRequiredViewAsType(source, R.id.bctv_officePlace, "field 'bctvOfficePlace'", BMFieldArrow1View.class);
    target.bctvOfficePhone = Utils.findRequiredViewAsType(source, R.id.bctv_officePhone, "field 'bctvOfficePhone'", BMFieldText1View.class);
    target.bctvOfficeSeat = Utils.findRequiredViewAsType(source, R.id.bctv_officeSeat, "field 'bctvOfficeSeat'", BMFieldText1View.class);
    target.bctvContactName = Utils.findRequiredViewAsType(source, R.id.bctv_contactName, "field 'bctvContactName'", BMFieldText1View.class);
    target.bctvContactRelation = Utils.findRequiredViewAsType(source, R.id.bctv_contactRelation, "field 'bctvContactRelation'", BMFieldArrow1View.class);
    target.bctvContactMobile = Utils.findRequiredViewAsType(source, R.id.bctv_contactMobile, "field 'bctvContactMobile'", BMFieldText1View.class);
    target.bctvContactName2 = Utils.findRequiredViewAsType(source, R.id.bctv_contactName2, "field 'bctvContactName2'", BMFieldText1View.class);
    target.bctvContactRelation2 = Utils.findRequiredViewAsType(source, R.id.bctv_contactRelation2, "field 'bctvContactRelation2'", BMFieldArrow1View.class);
    target.bctvContactMobile2 = Utils.findRequiredViewAsType(source, R.id.bctv_contactMobile2, "field 'bctvContactMobile2'", BMFieldText1View.class);
  }

  @Override
  public void unbind() {
    EditContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the fragment holds no views from the released hierarchy.
    target.bctvWeichat = null;
    target.bctvEmailPers = null;
    target.bctvOfficePlace = null;
    target.bctvOfficePhone = null;
    target.bctvOfficeSeat = null;
    target.bctvContactName = null;
    target.bctvContactRelation = null;
    target.bctvContactMobile = null;
    target.bctvContactName2 = null;
    target.bctvContactRelation2 = null;
    target.bctvContactMobile2 = null;
  }
}
