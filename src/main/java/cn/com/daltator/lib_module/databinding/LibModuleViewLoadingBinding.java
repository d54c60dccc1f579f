/*
 * Declares the binding for the loading layout, which has no bound variables, so it offers only the
 * static inflate and bind entry points. Each overload reaches ViewDataBinding.inflateInternal or
 * bind with R.layout.lib_module_view_loading, and the data binding library creates the concrete
 * subclass for that layout id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package cn.com.daltator.lib_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.lib_module.R;

/**
 * Binding for lib_module_view_loading: a centred progress bar, with no variables.
 */
public abstract class LibModuleViewLoadingBinding extends ViewDataBinding {
  protected LibModuleViewLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The loading subclass passes 0 here, as nothing in the layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LibModuleViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibModuleViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LibModuleViewLoadingBinding>inflateInternal(inflater, R.layout.lib_module_view_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LibModuleViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibModuleViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<LibModuleViewLoadingBinding>inflateInternal(inflater, R.layout.lib_module_view_loading, null, false, component);
  }

  public static LibModuleViewLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibModuleViewLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from the loading layout instead of inflating a new one.
    return (LibModuleViewLoadingBinding)bind(component, view, R.layout.lib_module_view_loading);
  }
}
