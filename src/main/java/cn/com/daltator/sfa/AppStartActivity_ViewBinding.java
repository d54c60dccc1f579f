/*
 * Binds AppStartActivity's img field to the ImageView with id img. The lookup starts from the
 * window's decor view unless a source view is given, and unbind clears the field; a second unbind
 * throws IllegalStateException.
 */
package cn.com.daltator.sfa;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppStartActivity_ViewBinding implements Unbinder {
  private AppStartActivity target;

  public AppStartActivity_ViewBinding(AppStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppStartActivity_ViewBinding(AppStartActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not an ImageView.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
