/*
 * Wires the eleven contact rows of ContactFragment: messaging and personal e-mail, office place,
 * phone and seat, and two emergency contacts, each with a name, relation and mobile. The
 * constructor fills the fragment's fields from its root view, and unbind empties them and can be
 * called once.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.daltator.lib_widget.module.form.BmCellTextView;
import cn.com.daltator.sfa.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * The second contact's three rows use the same id names with a trailing 2. Since both sets are
   * BmCellTextView, swapping one id for the other would bind the wrong contact without any error.
   */
  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;

    target.bctvWeichat = Utils.findRequiredViewAsType(source, R.id.bctv_weichat, "field 'bctvWeichat'", BmCellTextView.class);
    target.bctvEmailPers = Utils.findRequiredViewAsType(source, R.id.bctv_emailPers, "field 'bctvEmailPers'", BmCellTextView.class);
    target.bctvOfficePlace = Utils.findRequiredViewAsType(source, R.id.bctv_officePlace, "field 'bctvOfficePlace'", BmCellTextView.class);
    target.bctvOfficePhone = Utils.findRequiredViewAsType(source, R.id.bctv_officePhone, "field 'bctvOfficePhone'", BmCellTextView.class);
    target.bctvOfficeSeat = Utils.findRequiredViewAsType(source, R.id.bctv_officeSeat, "field 'bctvOfficeSeat'", BmCellTextView.class);
    target.bctvContactName = Utils.findRequiredViewAsType(source, R.id.bctv_contactName, "field 'bctvContactName'", BmCellTextView.class);
    target.bctvContactRelation = Utils.findRequiredViewAsType(source, R.id.bctv_contactRelation, "field 'bctvContactRelation'", BmCellTextView.class);
    target.bctvContactMobile = Utils.findRequiredViewAsType(source, R.id.bctv_contactMobile, "field 'bctvContactMobile'", BmCellTextView.class);
    target.bctvContactName2 = Utils.findRequiredViewAsType(source, R.id.bctv_contactName2, "field 'bctvContactName2'", BmCellTextView.class);
    target.bctvContactRelation2 = Utils.findRequiredViewAsType(source, R.id.bctv_contactRelation2, "field 'bctvContactRelation2'", BmCellTextView.class);
    target.bctvContactMobile2 = Utils.findRequiredViewAsType(source, R.id.bctv_contactMobile2, "field 'bctvContactMobile2'", BmCellTextView.class);
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    // Reading target into a local before clearing this.target lets the method null the fragment's
    // fields after the binding has already marked itself spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so no view outlives the fragment's view
    // lifecycle through this binding.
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
