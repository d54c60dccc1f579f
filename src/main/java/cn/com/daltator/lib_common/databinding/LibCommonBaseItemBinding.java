/*
 * Declares the typed binding for the lib_common_base_item layout, holding two bindable properties,
 * a ViewModel and a String item, with getters here and setters left to a concrete subclass.
 * Callers get an instance through the static inflate or bind helpers. Each helper ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.lib_common_base_item, so the data binding
 * runtime picks the object that comes back by that layout id.
 */
package cn.com.daltator.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import cn.com.daltator.lib_common.R;

public abstract class LibCommonBaseItemBinding extends ViewDataBinding {
  @Bindable
  protected ViewModel mVm;

  @Bindable
  protected String mItem;

  protected LibCommonBaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public ViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(ViewModel vm);

  public String getItem() {
    return mItem;
  }

  public abstract void setItem(String item);

  /**
   * Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
   * params and the caller must add the view itself.
   */
  public static LibCommonBaseItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibCommonBaseItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LibCommonBaseItemBinding>inflateInternal(inflater, R.layout.lib_common_base_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container until it is
   * added somewhere.
   */
  public static LibCommonBaseItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibCommonBaseItemBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LibCommonBaseItemBinding>inflateInternal(inflater, R.layout.lib_common_base_item, null, false, component);
  }

  /**
   * Expects a view inflated from lib_common_base_item, since the lookup below is keyed by that
   * layout id.
   */
  public static LibCommonBaseItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibCommonBaseItemBinding bind(View view, Object component) {
    return (LibCommonBaseItemBinding)bind(component, view, R.layout.lib_common_base_item);
  }
}
