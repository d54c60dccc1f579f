/*
 * Fills the eight view fields of EditBasicInfoFragment from the root view by id and nulls them
 * again in unbind. Those fields are null before this constructor runs and after unbind, so the
 * fragment's setup and handlers may use them only in between.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.daltator.lib_widget.module.form.BMFieldArrow1View;
import cn.com.daltator.lib_widget.module.form.BMFieldText1View;
import cn.com.daltator.sfa.R;

public class EditBasicInfoFragment_ViewBinding implements Unbinder {
  private EditBasicInfoFragment target;

  public EditBasicInfoFragment_ViewBinding(EditBasicInfoFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException naming the quoted
    // field. bctvDesc is bound as a plain TextView and the others as the form view classes the
    // fragment declares.
    target.bctvDesc = Utils.findRequiredViewAsType(source, R.id.bctv_desc, "field 'bctvDesc'", TextView.class);
    target.bctvBirthdate = Utils.findRequiredViewAsType(source, R.id.bctv_birthdate, "field 'bctvBirthdate'", BMFieldArrow1View.class);
    target.bctvHeight = Utils.findRequiredViewAsType(source, R.id.bctv_height, "field 'bctvHeight'", BMFieldText1View.class);
    target.bctvNation = Utils.findRequiredViewAsType(source, R.id.bctv_nation, "field 'bctvNation'", BMFieldArrow1View.class);
    target.bctvNative = Utils.findRequiredViewAsType(source, R.id.bctv_native, "field 'bctvNative'", BMFieldArrow1View.class);
    target.bctvPolitics = Utils.findRequiredViewAsType(source, R.id.bctv_politics, "field 'bctvPolitics'", BMFieldArrow1View.class);
    target.bctvMarriage = Utils.findRequiredViewAsType(source, R.id.bctv_marriage, "field 'bctvMarriage'", BMFieldArrow1View.class);
    target.bctvChildrenNum = Utils.findRequiredViewAsType(source, R.id.bctv_children_num, "field 'bctvChildrenNum'", BMFieldText1View.class);
  }

  @Override
  public void unbind() {
    EditBasicInfoFragment target = this.target;
    // this.target is nulled before the fields are cleared, so any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment must not touch these fields until it is bound to a new view.
    target.bctvDesc = null;
    target.bctvBirthdate = null;
    target.bctvHeight = null;
    target.bctvNation = null;
    target.bctvNative = null;
    target.bctvPolitics = null;
    target.bctvMarriage = null;
    target.bctvChildrenNum = null;
  }
}
