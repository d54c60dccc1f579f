/*
 * Declares the typed binding for the item_map_store layout, with four bindable values: an Address
 * item, an is-last flag, an index and the QcMapActivity. It exposes no view fields, so the views
 * of that layout are reached only through the concrete subclass. Setters are abstract, and getters
 * return whatever the last setter call stored, or null. The static inflate overloads build the
 * views from the layout; bind attaches to views already inflated from it.
 */
package cn.com.daltator.sfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.module.qcmap.QcMapActivity;
import cn.com.daltator.sfa.module.qcmap.dao.Address;

public abstract class ItemMapStoreBinding extends ViewDataBinding {
  @Bindable
  protected Address mItem;

  @Bindable
  protected Boolean mIsLast;

  @Bindable
  protected Integer mIndex;

  @Bindable
  protected QcMapActivity mAct;

  /**
   * Passes no views to the parent; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ItemMapStoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Address item);

  public abstract void setIsLast(@Nullable Boolean isLast);

  public abstract void setIndex(@Nullable Integer index);

  public abstract void setAct(@Nullable QcMapActivity act);

  @Nullable
  public Address getItem() {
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
  public QcMapActivity getAct() {
    return mAct;
  }

  @NonNull
  public static ItemMapStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMapStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view, which is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemMapStoreBinding>inflateInternal(inflater, R.layout.item_map_store, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMapStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMapStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned root
    // view.
    return ViewDataBinding.<ItemMapStoreBinding>inflateInternal(inflater, R.layout.item_map_store, null, false, component);
  }

  public static ItemMapStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMapStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_map_store, because the lookup uses that
    // layout id.
    return (ItemMapStoreBinding)bind(component, view, R.layout.item_map_store);
  }
}
