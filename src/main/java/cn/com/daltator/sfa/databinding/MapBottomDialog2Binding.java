/*
 * Declares the abstract binding for the map_bottom_dialog2 layout. It exposes the RecyclerView
 * listView and two bindable values: a QcMapActivity act and an ObservableList of MapNameBean
 * called list. The inflate and bind overloads that take no component fill in DataBindingUtil's
 * default component and delegate to deprecated overloads, which inflate or bind map_bottom_dialog2
 * through ViewDataBinding. The subclass supplies setAct and setList, whose values are passed on to
 * the listView binding.
 */
package cn.com.daltator.sfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.daltator.mapnavigation.lib.model.MapNameBean;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.module.qcmap.QcMapActivity;

public abstract class MapBottomDialog2Binding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor from the mapped views; it is the RecyclerView that
   * receives the bound list.
   */
  @NonNull
  public final RecyclerView listView;

  @Bindable
  protected QcMapActivity mAct;

  /**
   * Held as an ObservableList so the subclass can observe edits to it and rebind listView.
   */
  @Bindable
  protected ObservableList<MapNameBean> mList;

  protected MapBottomDialog2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  public abstract void setAct(@Nullable QcMapActivity act);

  @Nullable
  public QcMapActivity getAct() {
    return mAct;
  }

  public abstract void setList(@Nullable ObservableList<MapNameBean> list);

  @Nullable
  public ObservableList<MapNameBean> getList() {
    return mList;
  }

  @NonNull
  public static MapBottomDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapBottomDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, the inflater uses root's layout params without
    // attaching the view.
    return ViewDataBinding.<MapBottomDialog2Binding>inflateInternal(inflater, R.layout.map_bottom_dialog2, root, attachToRoot, component);
  }

  @NonNull
  public static MapBottomDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapBottomDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is neither attached nor given a container's layout params.
    return ViewDataBinding.<MapBottomDialog2Binding>inflateInternal(inflater, R.layout.map_bottom_dialog2, null, false, component);
  }

  public static MapBottomDialog2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapBottomDialog2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from map_bottom_dialog2.
    return (MapBottomDialog2Binding)bind(component, view, R.layout.map_bottom_dialog2);
  }
}
