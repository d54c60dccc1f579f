/*
 * Declares the typed binding for the dialog_offline_upload_choose layout. It exposes the two tip
 * text views and holds the OfflineUploadChooseViewModel variable, while a concrete subclass
 * supplies setVm and the binding work. The static inflate methods build a new view tree from the
 * layout and bind it. The bind methods attach a binding to a root that is already inflated. The
 * shorter overloads forward to the deprecated ones with the library's default component.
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
import cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadChooseViewModel;

public abstract class DialogOfflineUploadChooseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCacheTip;

  @NonNull
  public final TextView tvRetryTip;

  /**
   * Written only through the subclass's setVm, so getVm returns whatever was stored last, which
   * may be null.
   */
  @Bindable
  protected OfflineUploadChooseViewModel mVm;

  /**
   * Receives the two tip views after the subclass has located them in its mapped view array.
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected DialogOfflineUploadChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCacheTip, TextView tvRetryTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCacheTip = tvCacheTip;
    this.tvRetryTip = tvRetryTip;
  }

  public abstract void setVm(@Nullable OfflineUploadChooseViewModel vm);

  @Nullable
  public OfflineUploadChooseViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogOfflineUploadChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOfflineUploadChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When attachToRoot is true, the inflated tree is also added to root.
    return ViewDataBinding.<DialogOfflineUploadChooseBinding>inflateInternal(inflater, R.layout.dialog_offline_upload_choose, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOfflineUploadChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOfflineUploadChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<DialogOfflineUploadChooseBinding>inflateInternal(inflater, R.layout.dialog_offline_upload_choose, null, false, component);
  }

  public static DialogOfflineUploadChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOfflineUploadChooseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of this layout. The cast relies on the library returning this layout's
    // binding class.
    return (DialogOfflineUploadChooseBinding)bind(component, view, R.layout.dialog_offline_upload_choose);
  }
}
