/*
 * Connects the sixteen rows of the basic personal-info screen to BasicInfoFragment, from entry
 * date and education through ID card, bank number and physical data to family fields. Binding
 * happens once, in the constructor, against the fragment's root view. Unbind reverses it by
 * nulling every field, after which the fragment must not touch those rows until a new binding is
 * made.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.daltator.lib_widget.module.form.BmCellTextView;
import cn.com.daltator.sfa.R;

public class BasicInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only while bound; null marks the binding as spent.
   */
  private BasicInfoFragment target;

  /**
   * All sixteen lookups are required, so the layout must hold each id as a BmCellTextView. The
   * first missing one stops construction with IllegalStateException, and the fields assigned
   * before it stay set.
   */
  public BasicInfoFragment_ViewBinding(BasicInfoFragment target, View source) {
    this.target = target;

    target.bctvInDate = Utils.findRequiredViewAsType(source, R.id.bctv_inDate, "field 'bctvInDate'", BmCellTextView.class);
    target.bctvEducationHighest = Utils.findRequiredViewAsType(source, R.id.bctv_educationHighest, "field 'bctvEducationHighest'", BmCellTextView.class);
    target.bctvGradSchool = Utils.findRequiredViewAsType(source, R.id.bctv_gradSchool, "field 'bctvGradSchool'", BmCellTextView.class);
    target.bctvMajor = Utils.findRequiredViewAsType(source, R.id.bctv_major, "field 'bctvMajor'", BmCellTextView.class);
    target.bctvBlood = Utils.findRequiredViewAsType(source, R.id.bctv_blood, "field 'bctvBlood'", BmCellTextView.class);
    target.bctvMarriage = Utils.findRequiredViewAsType(source, R.id.bctv_marriage, "field 'bctvMarriage'", BmCellTextView.class);
    target.bctvIdcard = Utils.findRequiredViewAsType(source, R.id.bctv_idcard, "field 'bctvIdcard'", BmCellTextView.class);
    target.bctvBankNo = Utils.findRequiredViewAsType(source, R.id.bctv_bankNo, "field 'bctvBankNo'", BmCellTextView.class);
    target.bctvEmailComp = Utils.findRequiredViewAsType(source, R.id.bctv_emailComp, "field 'bctvEmailComp'", BmCellTextView.class);
    target.bctvIdcardType = Utils.findRequiredViewAsType(source, R.id.bctv_idcard_type, "field 'bctvIdcardType'", BmCellTextView.class);
    target.bctvBirthdate = Utils.findRequiredViewAsType(source, R.id.bctv_birthdate, "field 'bctvBirthdate'", BmCellTextView.class);
    target.bctvHeight = Utils.findRequiredViewAsType(source, R.id.bctv_height, "field 'bctvHeight'", BmCellTextView.class);
    target.bctvNation = Utils.findRequiredViewAsType(source, R.id.bctv_nation, "field 'bctvNation'", BmCellTextView.class);
    target.bctvNative = Utils.findRequiredViewAsType(source, R.id.bctv_native, "field 'bctvNative'", BmCellTextView.class);
    target.bctvPolitics = Utils.findRequiredViewAsType(source, R.id.bctv_politics, "field 'bctvPolitics'", BmCellTextView.class);
    target.bctvChildrenNum = Utils.findRequiredViewAsType(source, R.id.bctv_children_num, "field 'bctvChildrenNum'", BmCellTextView.class);
  }

  @Override
  public void unbind() {
    BasicInfoFragment target = this.target;
    // A second call reaches this check with target already null and fails rather than acting on a
    // fragment it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor one for one. A row added there needs a matching null here,
    // or the fragment keeps a view reference after unbind.
    target.bctvInDate = null;
    target.bctvEducationHighest = null;
    target.bctvGradSchool = null;
    target.bctvMajor = null;
    target.bctvBlood = null;
    target.bctvMarriage = null;
    target.bctvIdcard = null;
    target.bctvBankNo = null;
    target.bctvEmailComp = null;
    target.bctvIdcardType = null;
    target.bctvBirthdate = null;
    target.bctvHeight = null;
    target.bctvNation = null;
    target.bctvNative = null;
    target.bctvPolitics = null;
    target.bctvChildrenNum = null;
  }
}
