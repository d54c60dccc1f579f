/*
 * Abstract data binding for the lib_module_title layout. It exposes the ivBack ImageView, the
 * ConstraintLayout with id lib_module_page_template_stub_title, and the tvRight and tvTbbTitle
 * TextViews as public fields, and holds one ITitle variable. Subclasses implement setITitle, while
 * getITitle returns the stored field. Inflate overloads build the tree from the layout, under a
 * parent or standalone, and bind overloads wrap an existing view, forwarding DataBindingUtil's
 * default component when none is given.
 */
package cn.com.daltator.lib_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.lib_module.R;
import cn.com.daltator.lib_module.base.ITitle;

public abstract class LibModuleTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * Its id name matches the title stub in the base activity layout.
   */
  @NonNull
  public final ConstraintLayout libModulePageTemplateStubTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTbbTitle;

  /**
   * Null until a subclass's setITitle stores a value.
   */
  @Bindable
  protected ITitle mITitle;

  /**
   * Subclasses pass the four views found when mapping the layout.
   */
  protected LibModuleTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ConstraintLayout libModulePageTemplateStubTitle, TextView tvRight,
      TextView tvTbbTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.libModulePageTemplateStubTitle = libModulePageTemplateStubTitle;
    this.tvRight = tvRight;
    this.tvTbbTitle = tvTbbTitle;
  }

  public abstract void setITitle(@Nullable ITitle iTitle);

  @Nullable
  public ITitle getITitle() {
    return mITitle;
  }

  @NonNull
  public static LibModuleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibModuleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<LibModuleTitleBinding>inflateInternal(inflater, R.layout.lib_module_title, root, attachToRoot, component);
  }

  @NonNull
  public static LibModuleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibModuleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LibModuleTitleBinding>inflateInternal(inflater, R.layout.lib_module_title, null, false, component);
  }

  public static LibModuleTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibModuleTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from lib_module_title.
    return (LibModuleTitleBinding)bind(component, view, R.layout.lib_module_title);
  }
}
