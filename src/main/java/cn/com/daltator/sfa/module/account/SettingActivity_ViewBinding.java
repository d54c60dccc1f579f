/*
 * Ties SettingActivity's cache text, version text and sound-warning checkbox to views found under
 * a source view, and sends clicks on the cache and check layouts to its onClick. The two layouts
 * get no field on the activity. They are kept here only so unbind can remove their listeners.
 * unbind clears the bindings once and throws if called again.
 */
package cn.com.daltator.sfa.module.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.daltator.sfa.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View layoutCacheView;

  private View layoutCheckView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.txtCache = Utils.findRequiredViewAsType(source, R.id.txt_cache, "field 'txtCache'", TextView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    target.soundWarn = Utils.findRequiredViewAsType(source, R.id.sound_warn, "field 'soundWarn'", CheckBox.class);
    // This layout only needs a click handler, so the view is stored locally rather than assigned
    // to the activity.
    view = Utils.findRequiredView(source, R.id.layout_cache, "method 'onClick'");
    layoutCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_check, "method 'onClick'");
    layoutCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.txtCache = null;
    target.txtVersion = null;
    target.soundWarn = null;

    layoutCacheView.setOnClickListener(null);
    layoutCacheView = null;
    layoutCheckView.setOnClickListener(null);
    layoutCheckView = null;
  }
}
