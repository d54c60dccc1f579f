/*
 * Binding for the activity_pic_upload layout that holds a PicUploadViewModel. The factories
 * inflate or bind that layout through the data-binding runtime and return the concrete
 * ActivityPicUploadBindingImpl. When no component is given, they use DataBindingUtil's default
 * component. No views are exposed as fields, so the subclass's bindings alone drive the layout.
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
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadViewModel;

public abstract class ActivityPicUploadBinding extends ViewDataBinding {
  @Bindable
  protected PicUploadViewModel mVm;

  /**
   * The subclass passes 2 here: one observer slot for the upload LiveData and one for the list it
   * holds.
   */
  protected ActivityPicUploadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the model and schedules a rebind; the list sees the model's data
   * only after that rebind runs.
   */
  public abstract void setVm(@Nullable PicUploadViewModel vm);

  @Nullable
  public PicUploadViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityPicUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPicUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root comes back unattached.
    return ViewDataBinding.<ActivityPicUploadBinding>inflateInternal(inflater, R.layout.activity_pic_upload, null, false, component);
  }

  @NonNull
  public static ActivityPicUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPicUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPicUploadBinding>inflateInternal(inflater, R.layout.activity_pic_upload, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPicUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPicUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_pic_upload layout for the cast to succeed.
    return (ActivityPicUploadBinding)bind(component, view, R.layout.activity_pic_upload);
  }
}
