/*
 * Declares the binding type for the item_map_name_3 layout, a row that shows a PoiItem. It exposes
 * the bottom ConstraintLayout, its title and detail TextViews and an ImageView. The bindable
 * values are the item, a last-row flag, an index and the QcMapActivity that handles clicks.
 * Subclasses supply the setters, and the getters return the protected fields. The static inflate
 * and bind methods build or wrap that layout, and the overloads without a component pass
 * DataBindingUtil's default component.
 */
package cn.com.daltator.sfa.databinding;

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

import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.module.qcmap.QcMapActivity;

import com.amap.api.services.core.PoiItem;

public abstract class ItemMapName3Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final TextView detailBottom;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleBottom;

  @Bindable
  protected PoiItem mItem;

  /**
   * Nullable, and null is read as false by safeUnbox in the implementation.
   */
  @Bindable
  protected Boolean mIsLast;

  @Bindable
  protected Integer mIndex;

  @Bindable
  protected QcMapActivity mAct;

  /**
   * The four views come from the subclass's mapped array. _localFieldCount is 0 there.
   */
  protected ItemMapName3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottom, TextView detailBottom, ImageView image, TextView titleBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.detailBottom = detailBottom;
    this.image = image;
    this.titleBottom = titleBottom;
  }

  public abstract void setItem(@Nullable PoiItem item);

  @Nullable
  public PoiItem getItem() {
    return mItem;
  }

  public abstract void setIsLast(@Nullable Boolean isLast);

  @Nullable
  public Boolean getIsLast() {
    return mIsLast;
  }

  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  public abstract void setAct(@Nullable QcMapActivity act);

  @Nullable
  public QcMapActivity getAct() {
    return mAct;
  }

  @NonNull
  public static ItemMapName3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMapName3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_map_name_3 into root and attaches it only if attachToRoot is true.
    return ViewDataBinding.<ItemMapName3Binding>inflateInternal(inflater, R.layout.item_map_name_3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMapName3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMapName3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a detached view, because there is no parent and attachToRoot is false.
    return ViewDataBinding.<ItemMapName3Binding>inflateInternal(inflater, R.layout.item_map_name_3, null, false, component);
  }

  @NonNull
  public static ItemMapName3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMapName3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_map_name_3.
    return (ItemMapName3Binding)bind(component, view, R.layout.item_map_name_3);
  }
}
