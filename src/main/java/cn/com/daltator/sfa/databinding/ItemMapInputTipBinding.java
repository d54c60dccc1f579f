/*
 * Declares the binding type for the item_map_input_tip layout: one Button and four bindable
 * values, which are a Tip, a last-row flag, an index and the QcMapActivity that receives clicks.
 * The setters are abstract and are implemented in ItemMapInputTipBindingImpl, and the getters just
 * return the stored fields. Instances come from the static inflate and bind methods. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads that
 * take one.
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

import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.module.qcmap.QcMapActivity;

import com.amap.api.services.help.Tip;

public abstract class ItemMapInputTipBinding extends ViewDataBinding {
  @NonNull
  public final Button btnMap;

  @Bindable
  protected Tip mItem;

  @Bindable
  protected Boolean mIsLast;

  @Bindable
  protected Integer mIndex;

  @Bindable
  protected QcMapActivity mAct;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The implementation passes 0 because it
   * observes no fields.
   */
  protected ItemMapInputTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMap = btnMap;
  }

  public abstract void setItem(@Nullable Tip item);

  @Nullable
  public Tip getItem() {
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
  public static ItemMapInputTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMapInputTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_map_input_tip into root and attaches it only when attachToRoot is true, then
    // returns the binding made for that view.
    return ViewDataBinding.<ItemMapInputTipBinding>inflateInternal(inflater, R.layout.item_map_input_tip, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMapInputTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMapInputTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view, so the caller must add it to a
    // container itself.
    return ViewDataBinding.<ItemMapInputTipBinding>inflateInternal(inflater, R.layout.item_map_input_tip, null, false, component);
  }

  @NonNull
  public static ItemMapInputTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMapInputTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an item_map_input_tip layout.
    return (ItemMapInputTipBinding)bind(component, view, R.layout.item_map_input_tip);
  }
}
