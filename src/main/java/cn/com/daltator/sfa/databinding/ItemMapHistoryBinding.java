/*
 * Declares the typed binding for one item_map_history row, holding four variables: isLast, the
 * QcMapActivity act, the Address item and index. A concrete subclass implements the four abstract
 * setters and decides which of them affect the views. The static inflate methods create and bind a
 * new row from the layout, and the bind methods wrap an existing root. The shorter overloads
 * forward to the deprecated ones with the library's default component.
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

public abstract class ItemMapHistoryBinding extends ViewDataBinding {
  /**
   * Boxed, so it may be null, and getIsLast returns it unchanged.
   */
  @Bindable
  protected Boolean mIsLast;

  @Bindable
  protected QcMapActivity mAct;

  @Bindable
  protected Address mItem;

  /**
   * Stored for getIndex, but the subclass's setter does not trigger a rebind.
   */
  @Bindable
  protected Integer mIndex;

  /**
   * No child views are exposed as fields, so only the component, the root and the tracked-field
   * count are passed up.
   */
  protected ItemMapHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setIsLast(@Nullable Boolean isLast);

  @Nullable
  public Boolean getIsLast() {
    return mIsLast;
  }

  public abstract void setAct(@Nullable QcMapActivity act);

  @Nullable
  public QcMapActivity getAct() {
    return mAct;
  }

  public abstract void setItem(@Nullable Address item);

  @Nullable
  public Address getItem() {
    return mItem;
  }

  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  @NonNull
  public static ItemMapHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMapHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the parent for layout params. With attachToRoot true, the row is also added to
    // root.
    return ViewDataBinding.<ItemMapHistoryBinding>inflateInternal(inflater, R.layout.item_map_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMapHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMapHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the row itself.
    return ViewDataBinding.<ItemMapHistoryBinding>inflateInternal(inflater, R.layout.item_map_history, null, false, component);
  }

  public static ItemMapHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMapHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of this layout.
    return (ItemMapHistoryBinding)bind(component, view, R.layout.item_map_history);
  }
}
