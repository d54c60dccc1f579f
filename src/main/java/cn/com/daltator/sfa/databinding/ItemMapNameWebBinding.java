/*
 * Declares the typed binding for the item_map_name_web layout. It holds the one Button from that
 * layout and four bindable values: a MapNameBean item, an is-last flag, an index and the
 * WebViewActivity. The setters are abstract, so a concrete subclass decides how each value reaches
 * the views. Getters return whatever the last setter call stored, or null before any call. The
 * static inflate overloads build the views from the layout and return the binding; bind wraps
 * views already inflated from it.
 */
package cn.com.daltator.sfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.mapnavigation.lib.model.MapNameBean;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.WebViewActivity;

public abstract class ItemMapNameWebBinding extends ViewDataBinding {
  @NonNull
  public final Button btnMap;

  @Bindable
  protected MapNameBean mItem;

  @Bindable
  protected Boolean mIsLast;

  @Bindable
  protected Integer mIndex;

  @Bindable
  protected WebViewActivity mAct;

  /**
   * The subclass supplies the views it found; _localFieldCount is handed to ViewDataBinding
   * unchanged.
   */
  protected ItemMapNameWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMap = btnMap;
  }

  public abstract void setItem(@Nullable MapNameBean item);

  public abstract void setIsLast(@Nullable Boolean isLast);

  public abstract void setIndex(@Nullable Integer index);

  public abstract void setAct(@Nullable WebViewActivity act);

  @Nullable
  public MapNameBean getItem() {
    return mItem;
  }

  @Nullable
  public Boolean getIsLast() {
    return mIsLast;
  }

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  @Nullable
  public WebViewActivity getAct() {
    return mAct;
  }

  @NonNull
  public static ItemMapNameWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil when the caller has none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMapNameWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The given root supplies layout params for the inflated view, which is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemMapNameWebBinding>inflateInternal(inflater, R.layout.item_map_name_web, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMapNameWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMapNameWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemMapNameWebBinding>inflateInternal(inflater, R.layout.item_map_name_web, null, false, component);
  }

  public static ItemMapNameWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMapNameWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from item_map_name_web, since the lookup is keyed
    // by that layout id.
    return (ItemMapNameWebBinding)bind(component, view, R.layout.item_map_name_web);
  }
}
