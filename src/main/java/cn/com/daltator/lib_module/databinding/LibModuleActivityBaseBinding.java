/*
 * Abstract data binding for the lib_module_activity_base layout. It exposes the title and content
 * view stubs as ViewStubProxy fields and holds one IViewModel variable that subclasses apply in
 * setIViewModel. Static inflate overloads build the view tree from the layout, either under a
 * parent or standalone, while bind overloads wrap a view that is already inflated. Each overload
 * without a component forwards DataBindingUtil's default component to the deprecated one that
 * takes it.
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
import androidx.databinding.ViewStubProxy;

import cn.com.daltator.lib_module.R;
import cn.com.daltator.lib_module.viewmodel.view.IViewModel;

public abstract class LibModuleActivityBaseBinding extends ViewDataBinding {
  /**
   * Wraps the content stub; its inner binding exists only after the stub is inflated, so code
   * using it checks getBinding for null first.
   */
  @NonNull
  public final ViewStubProxy libModulePageTemplateStubContent;

  @NonNull
  public final ViewStubProxy libModulePageTemplateStubTitle;

  /**
   * Written by the subclass's setIViewModel and returned as is by getIViewModel, so it is null
   * until a model is set.
   */
  @Bindable
  protected IViewModel mIViewModel;

  /**
   * Subclasses pass both proxies already built around the mapped stubs; _localFieldCount is the
   * number of observed fields they track.
   */
  protected LibModuleActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy libModulePageTemplateStubContent, ViewStubProxy libModulePageTemplateStubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.libModulePageTemplateStubContent = libModulePageTemplateStubContent;
    this.libModulePageTemplateStubTitle = libModulePageTemplateStubTitle;
  }

  public abstract void setIViewModel(@Nullable IViewModel iViewModel);

  @Nullable
  public IViewModel getIViewModel() {
    return mIViewModel;
  }

  @NonNull
  public static LibModuleActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibModuleActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<LibModuleActivityBaseBinding>inflateInternal(inflater, R.layout.lib_module_activity_base, root, attachToRoot, component);
  }

  @NonNull
  public static LibModuleActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibModuleActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LibModuleActivityBaseBinding>inflateInternal(inflater, R.layout.lib_module_activity_base, null, false, component);
  }

  public static LibModuleActivityBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibModuleActivityBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (LibModuleActivityBaseBinding)bind(component, view, R.layout.lib_module_activity_base);
  }
}
