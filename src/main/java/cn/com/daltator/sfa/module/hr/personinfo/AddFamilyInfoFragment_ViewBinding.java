/*
 * Binds the family-info form's seven views (a radio view, two arrow fields and four text fields)
 * from an inflated layout into the fragment's fields, and clears them again on unbind. The
 * constructor runs once against the fragment's root view, before any of those fields are read, and
 * unbind may run at most once afterwards.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.daltator.lib_widget.module.choice.BMRadioView;
import cn.com.daltator.lib_widget.module.form.BMFieldArrow1View;
import cn.com.daltator.lib_widget.module.form.BMFieldText1View;
import cn.com.daltator.sfa.R;

public class AddFamilyInfoFragment_ViewBinding implements Unbinder {
  private AddFamilyInfoFragment target;

  /**
   * Each lookup fails with IllegalStateException naming the field if the id is absent or the view
   * has another type, so a layout change shows up here at bind time.
   */
  public AddFamilyInfoFragment_ViewBinding(AddFamilyInfoFragment target, View source) {
    this.target = target;

    target.itemRadio = Utils.findRequiredViewAsType(source, R.id.item_radio, "field 'itemRadio'", BMRadioView.class);
    target.layoutRelationship = Utils.findRequiredViewAsType(source, R.id.layout_relationship, "field 'layoutRelationship'", BMFieldArrow1View.class);
    target.layoutBirthday = Utils.findRequiredViewAsType(source, R.id.layout_birthday, "field 'layoutBirthday'", BMFieldArrow1View.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", BMFieldText1View.class);
    target.layoutSurName = Utils.findRequiredViewAsType(source, R.id.layout_sur_name, "field 'layoutSurName'", BMFieldText1View.class);
    target.layoutWorkplace = Utils.findRequiredViewAsType(source, R.id.layout_workplace, "field 'layoutWorkplace'", BMFieldText1View.class);
    target.layoutPosition = Utils.findRequiredViewAsType(source, R.id.layout_position, "field 'layoutPosition'", BMFieldText1View.class);
  }

  @Override
  public void unbind() {
    AddFamilyInfoFragment target = this.target;
    // Clearing the stored target first makes a second unbind throw instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRadio = null;
    target.layoutRelationship = null;
    target.layoutBirthday = null;
    target.layoutName = null;
    target.layoutSurName = null;
    target.layoutWorkplace = null;
    target.layoutPosition = null;
  }
}
