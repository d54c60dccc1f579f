/*
 * Abstract data binding for the lib_module_activity_refresh layout, exposing its
 * SmartRefreshLayout and a proxy for the stub that holds the refreshable content; it declares no
 * variables. Inflate overloads build the tree from the layout, attached to a parent or standalone,
 * and bind overloads wrap a view already inflated. Overloads without a component forward
 * DataBindingUtil's default component.
 */
package cn.com.daltator.lib_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import cn.com.daltator.lib_module.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class LibModuleActivityRefreshBinding extends ViewDataBinding {
  /**
   * In the concrete binding this is the root view, mapped at slot 0.
   */
  @NonNull
  public final SmartRefreshLayout libModulePageTemplateSmartRefreshLayout;

  /**
   * The stub's own binding is reachable through this proxy only after the stub has been inflated.
   */
  @NonNull
  public final ViewStubProxy libModulePageTemplateStubRefreshLayout;

  protected LibModuleActivityRefreshBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      SmartRefreshLayout libModulePageTemplateSmartRefreshLayout,
      ViewStubProxy libModulePageTemplateStubRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.libModulePageTemplateSmartRefreshLayout = libModulePageTemplateSmartRefreshLayout;
    this.libModulePageTemplateStubRefreshLayout = libModulePageTemplateStubRefreshLayout;
  }

  @NonNull
  public static LibModuleActivityRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibModuleActivityRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LibModuleActivityRefreshBinding>inflateInternal(inflater, R.layout.lib_module_activity_refresh, root, attachToRoot, component);
  }

  @NonNull
  public static LibModuleActivityRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibModuleActivityRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is not attached anywhere.
    return ViewDataBinding.<LibModuleActivityRefreshBinding>inflateInternal(inflater, R.layout.lib_module_activity_refresh, null, false, component);
  }

  public static LibModuleActivityRefreshBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibModuleActivityRefreshBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from lib_module_activity_refresh.
    return (LibModuleActivityRefreshBinding)bind(component, view, R.layout.lib_module_activity_refresh);
  }
}
