/*
 * Abstract data binding for the lib_module_activity_sample layout with one variable, a
 * BaseViewModel kept in mVm; subclasses implement setVm and getVm returns the stored field.
 * Inflate overloads build the tree from the layout, under a parent or standalone, and bind
 * overloads wrap an existing view. The ones without a component forward DataBindingUtil's default
 * component to the deprecated ones that take it.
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
import cn.com.daltator.lib_module.viewmodel.BaseViewModel;

public abstract class LibModuleActivitySampleBinding extends ViewDataBinding {
  /**
   * Null until setVm stores a model.
   */
  @Bindable
  protected BaseViewModel mVm;

  /**
   * No child views are exposed, so only the root and the observed-field count are passed up.
   */
  protected LibModuleActivitySampleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable BaseViewModel vm);

  @Nullable
  public BaseViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LibModuleActivitySampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibModuleActivitySampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<LibModuleActivitySampleBinding>inflateInternal(inflater, R.layout.lib_module_activity_sample, root, attachToRoot, component);
  }

  @NonNull
  public static LibModuleActivitySampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibModuleActivitySampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LibModuleActivitySampleBinding>inflateInternal(inflater, R.layout.lib_module_activity_sample, null, false, component);
  }

  public static LibModuleActivitySampleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibModuleActivitySampleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LibModuleActivitySampleBinding)bind(component, view, R.layout.lib_module_activity_sample);
  }
}
