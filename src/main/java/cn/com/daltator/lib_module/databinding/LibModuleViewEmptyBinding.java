/*
 * Declares the binding for the empty-page layout: the bindable model field, its getter, and the
 * static entry points that inflate the layout or bind an already inflated view. Every entry point
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.lib_module_view_empty, and the
 * data binding library then builds the concrete subclass for that layout id. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent().
 */
package cn.com.daltator.lib_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.lib_module.R;
import cn.com.daltator.lib_module.viewmodel.view.IViewModel;

/**
 * Binding for lib_module_view_empty: the "no data" page, with a bindable IViewModel that a click
 * on the page asks to refresh.
 */
public abstract class LibModuleViewEmptyBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setLcee and read back by getLcee; it stays null until a model is set.
   */
  @Bindable
  protected IViewModel mLcee;

  protected LibModuleViewEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The count is the number of observable fields the binding watches; the empty-page subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLcee(@Nullable IViewModel lcee);

  @Nullable
  public IViewModel getLcee() {
    return mLcee;
  }

  @NonNull
  public static LibModuleViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibModuleViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater: true adds the inflated view to root, false only
    // uses root for layout parameters.
    return ViewDataBinding.<LibModuleViewEmptyBinding>inflateInternal(inflater, R.layout.lib_module_view_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LibModuleViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibModuleViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LibModuleViewEmptyBinding>inflateInternal(inflater, R.layout.lib_module_view_empty, null, false, component);
  }

  public static LibModuleViewEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibModuleViewEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (LibModuleViewEmptyBinding)bind(component, view, R.layout.lib_module_view_empty);
  }
}
