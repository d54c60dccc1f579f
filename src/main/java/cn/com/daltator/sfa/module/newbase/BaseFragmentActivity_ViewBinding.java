/*
 * Binds BaseFragmentActivity's two FrameLayout fields, either from a given view or from the
 * activity's window, and nulls them in unbind.
 */
package cn.com.daltator.sfa.module.newbase;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.daltator.sfa.R;

public class BaseFragmentActivity_ViewBinding implements Unbinder {
  private BaseFragmentActivity target;

  public BaseFragmentActivity_ViewBinding(BaseFragmentActivity target) {
    // The decor view is the window's root, so every id in the activity's layout is reachable; the
    // content must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BaseFragmentActivity_ViewBinding(BaseFragmentActivity target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.flMask = Utils.findRequiredViewAsType(source, R.id.fl_mask, "field 'flMask'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.flMask = null;
  }
}
