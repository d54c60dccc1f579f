/*
 * Connects PersonInfoFragment to ten views under a root view: one text cell, one field view and
 * eight arrow cells. Each is found by id, cast to its field's type and stored on the fragment.
 * unbind reverses this by nulling the same ten fields and the kept target, and it throws if called
 * a second time. No listeners are attached here, so unbinding only has to clear references.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.daltator.lib_widget.module.form.BMCellArrowView;
import cn.com.daltator.lib_widget.module.form.BMFieldArrow1View;
import cn.com.daltator.lib_widget.module.form.BmCellTextView;
import cn.com.daltator.sfa.R;

public class PersonInfoFragment_ViewBinding implements Unbinder {
  private PersonInfoFragment target;

  public PersonInfoFragment_ViewBinding(PersonInfoFragment target, View source) {
    this.target = target;

    // Throws if any id is missing from source or maps to a view of another type.
    target.bctvInfo = Utils.findRequiredViewAsType(source, R.id.bctv_info, "field 'bctvInfo'", BmCellTextView.class);
    target.bfavPhone = Utils.findRequiredViewAsType(source, R.id.bfav_phone, "field 'bfavPhone'", BMFieldArrow1View.class);
    target.bfavBaseInfo = Utils.findRequiredViewAsType(source, R.id.bfav_base_info, "field 'bfavBaseInfo'", BMCellArrowView.class);
    target.bfavContact = Utils.findRequiredViewAsType(source, R.id.bfav_contact, "field 'bfavContact'", BMCellArrowView.class);
    target.bfavTxAddress = Utils.findRequiredViewAsType(source, R.id.bfav_tx_address, "field 'bfavTxAddress'", BMCellArrowView.class);
    target.bfavFamily = Utils.findRequiredViewAsType(source, R.id.bfav_family, "field 'bfavFamily'", BMCellArrowView.class);
    target.bfavFavorite = Utils.findRequiredViewAsType(source, R.id.bfav_favorite, "field 'bfavFavorite'", BMCellArrowView.class);
    target.bfavWorkExperience = Utils.findRequiredViewAsType(source, R.id.bfav_work_experience, "field 'bfavWorkExperience'", BMCellArrowView.class);
    target.bfavCertificate = Utils.findRequiredViewAsType(source, R.id.bfav_certificate, "field 'bfavCertificate'", BMCellArrowView.class);
    target.bfavLanguage = Utils.findRequiredViewAsType(source, R.id.bfav_language, "field 'bfavLanguage'", BMCellArrowView.class);
  }

  @Override
  public void unbind() {
    PersonInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    target.bctvInfo = null;
    target.bfavPhone = null;
    target.bfavBaseInfo = null;
    target.bfavContact = null;
    target.bfavTxAddress = null;
    target.bfavFamily = null;
    target.bfavFavorite = null;
    target.bfavWorkExperience = null;
    target.bfavCertificate = null;
    target.bfavLanguage = null;
  }
}
