/*
 * Declares the typed binding for the dialog_offline_upload_tip layout. It exposes the tvKnown text
 * view and holds the OfflineUploadTipViewModel variable, whose setter and binding logic live in a
 * concrete subclass. The static inflate methods build and bind a new view tree from that layout,
 * and the bind methods wrap an existing root. The shorter overloads forward to the deprecated ones
 * with the library's default component.
 */
package cn.com.daltator.sfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadTipViewModel;

public abstract class DialogOfflineUploadTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvKnown;

  /**
   * Read by getVm and written only through the subclass's setVm, so it may be null.
   */
  @Bindable
  protected OfflineUploadTipViewModel mVm;

  /**
   * tvKnown comes from the subclass's mapped view array. _localFieldCount is the number of
   * observable fields tracked, which is three in the subclass.
   */
  protected DialogOfflineUploadTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvKnown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvKnown = tvKnown;
  }

  public abstract void setVm(@Nullable OfflineUploadTipViewModel vm);

  @Nullable
  public OfflineUploadTipViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogOfflineUploadTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOfflineUploadTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot true, the new tree is also added to root.
    return ViewDataBinding.<DialogOfflineUploadTipBinding>inflateInternal(inflater, R.layout.dialog_offline_upload_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOfflineUploadTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOfflineUploadTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root itself.
    return ViewDataBinding.<DialogOfflineUploadTipBinding>inflateInternal(inflater, R.layout.dialog_offline_upload_tip, null, false, component);
  }

  public static DialogOfflineUploadTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOfflineUploadTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of this layout.
    return (DialogOfflineUploadTipBinding)bind(component, view, R.layout.dialog_offline_upload_tip);
  }
}
