/*
 * Wires InterestFragment to nine views found under a root view and later clears them. The
 * constructor looks up each id under source, casts the view to the field's type and stores it on
 * the fragment. unbind sets the same nine fields to null and drops the kept target. Binding
 * happens once, in the constructor, and unbind may run only once after it.
 */
package cn.com.daltator.sfa.module.hr.personinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.daltator.lib_widget.module.form.BMFieldParagraphView;
import cn.com.daltator.lib_widget.module.form.BMFieldText1View;
import cn.com.daltator.lib_widget.module.form.BMSelectorView;
import cn.com.daltator.lib_widget.module.form.BmCellParagraphView;
import cn.com.daltator.sfa.R;

public class InterestFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; it is null afterwards, and that is how a second unbind is detected.
   */
  private InterestFragment target;

  public InterestFragment_ViewBinding(InterestFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view has another type, so the
    // layout must hold all nine views.
    target.txtInterest = Utils.findRequiredViewAsType(source, R.id.txt_interest, "field 'txtInterest'", BmCellParagraphView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.fieldInterest = Utils.findRequiredViewAsType(source, R.id.field_interest, "field 'fieldInterest'", BMFieldParagraphView.class);
    target.fieldInterest2 = Utils.findRequiredViewAsType(source, R.id.field_interest2, "field 'fieldInterest2'", BMSelectorView.class);
    target.fieldInterestDetail = Utils.findRequiredViewAsType(source, R.id.field_interest_detail, "field 'fieldInterestDetail'", BMFieldParagraphView.class);
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
    target.fieldOther = Utils.findRequiredViewAsType(source, R.id.field_other, "field 'fieldOther'", BMFieldText1View.class);
    target.txtSpecialty = Utils.findRequiredViewAsType(source, R.id.txt_specialty, "field 'txtSpecialty'", TextView.class);
    target.txtPerformExperience = Utils.findRequiredViewAsType(source, R.id.txt_perform_experience, "field 'txtPerformExperience'", TextView.class);
  }

  @Override
  public void unbind() {
    InterestFragment target = this.target;
    // A second call fails here instead of nulling fields on a fragment that may have been bound
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping its views reachable after unbinding.
    target.txtInterest = null;
    target.layoutInfo = null;
    target.fieldInterest = null;
    target.fieldInterest2 = null;
    target.fieldInterestDetail = null;
    target.layoutEdit = null;
    target.fieldOther = null;
    target.txtSpecialty = null;
    target.txtPerformExperience = null;
  }
}
