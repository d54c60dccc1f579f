/*
 * Declares the binding type for the item_map_name_2 layout, which holds a single Button. The
 * bindable values are a MapNameBean item, a last-row flag, an index and the QcMapActivity that
 * handles clicks. Subclasses implement the abstract setters, and the getters return the protected
 * fields unchanged. The static inflate and bind factories either inflate that layout or wrap an
 * existing view of it. The short overloads fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads that take a component.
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
import cn.com.daltator.sfa.module.qcmap.QcMapActivity;

public abstract class ItemMapName2Binding extends ViewDataBinding {
  /**
   * Taken from the layout when the subclass is built and never reassigned afterwards.
   */
  @NonNull
  public final Button btnMap;

  @Bindable
  protected MapNameBean mItem;

  /**
   * Nullable Boolean. The implementation reads null the same way as false.
   */
  @Bindable
  protected Boolean mIsLast;

  @Bindable
  protected Integer mIndex;

  @Bindable
  protected QcMapActivity mAct;

  /**
   * The subclass passes 0 for _localFieldCount because it tracks no observable fields.
   */
  protected ItemMapName2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMap = btnMap;
  }

  public abstract void setItem(@Nullable MapNameBean item);

  @Nullable
  public MapNameBean getItem() {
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
  public static ItemMapName2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMapName2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated item_map_name_2 view is added to root or only
    // takes layout params from it.
    return ViewDataBinding.<ItemMapName2Binding>inflateInternal(inflater, R.layout.item_map_name_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMapName2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMapName2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place the returned root view itself.
    return ViewDataBinding.<ItemMapName2Binding>inflateInternal(inflater, R.layout.item_map_name_2, null, false, component);
  }

  @NonNull
  public static ItemMapName2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMapName2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_map_name_2.
    return (ItemMapName2Binding)bind(component, view, R.layout.item_map_name_2);
  }
}
