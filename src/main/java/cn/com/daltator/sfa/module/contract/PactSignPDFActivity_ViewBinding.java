/*
 * Butter Knife binding for PactSignPDFActivity: it finds the open area, the sign and refuse
 * buttons, a progress bar and a bottom layout, stores them in the activity's fields, and sends
 * clicks on the first three to the activity's onViewClicked with the clicked view.
 */
package cn.com.daltator.sfa.module.contract;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.ui.ShadowButton;

public class PactSignPDFActivity_ViewBinding implements Unbinder {
  private PactSignPDFActivity target;

  /**
   * The three click views are held here rather than read back from target, because unbind nulls
   * target's fields first.
   */
  private View llOpenView;

  private View btnSignView;

  private View sbRefuseView;

  @UiThread
  public PactSignPDFActivity_ViewBinding(PactSignPDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PactSignPDFActivity_ViewBinding(final PactSignPDFActivity target, View source) {
    this.target = target;

    View view;
    // The view is found as a plain View, cast for the field, and kept for its listener; either
    // step throws if the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.ll_open, "field 'llOpen' and method 'onViewClicked'");
    target.llOpen = Utils.castView(view, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    llOpenView = view;
    // The debouncing listener drops rapid repeat clicks; all three listeners call the same
    // onViewClicked, which tells them apart by the view passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", ShadowButton.class);
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.sb_refuse, "field 'sbRefuse' and method 'onViewClicked'");
    target.sbRefuse = Utils.castView(view, R.id.sb_refuse, "field 'sbRefuse'", ShadowButton.class);
    sbRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PactSignPDFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOpen = null;
    target.btnSign = null;
    target.pb = null;
    target.sbRefuse = null;
    target.llBottom = null;

    // The listeners capture target, so they are removed here along with this object's view
    // references.
    llOpenView.setOnClickListener(null);
    llOpenView = null;
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    sbRefuseView.setOnClickListener(null);
    sbRefuseView = null;
  }
}
