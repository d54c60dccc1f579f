/*
 * Typed binding for the lib_common_dialog_level1 layout, exposing its content TextView as a public
 * final field and one bindable String, content. The subclass supplies setContent. The static
 * inflate and bind overloads all use the lib_common_dialog_level1 layout id, and the shorter forms
 * fill in the default DataBindingComponent.
 */
package cn.com.daltator.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.lib_common.R;

public abstract class LibCommonDialogLevel1Binding extends ViewDataBinding {
  @NonNull
  public final TextView txtContent;

  @Bindable
  protected String mContent;

  protected LibCommonDialogLevel1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtContent = txtContent;
  }

  public String getContent() {
    return mContent;
  }

  public abstract void setContent(String content);

  public static LibCommonDialogLevel1Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibCommonDialogLevel1Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Every inflate path ends here or in the two-argument form below, so the layout id appears
    // only in these calls.
    return ViewDataBinding.<LibCommonDialogLevel1Binding>inflateInternal(inflater, R.layout.lib_common_dialog_level1, root, attachToRoot, component);
  }

  public static LibCommonDialogLevel1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibCommonDialogLevel1Binding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LibCommonDialogLevel1Binding>inflateInternal(inflater, R.layout.lib_common_dialog_level1, null, false, component);
  }

  /**
   * Attaches to a view already inflated from lib_common_dialog_level1 instead of inflating a new
   * one.
   */
  public static LibCommonDialogLevel1Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibCommonDialogLevel1Binding bind(View view, Object component) {
    return (LibCommonDialogLevel1Binding)bind(component, view, R.layout.lib_common_dialog_level1);
  }
}
