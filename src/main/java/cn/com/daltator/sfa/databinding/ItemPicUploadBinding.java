/*
 * Declares the typed binding for the item_pic_upload layout, holding its ProgressBar and two
 * bindable values: an UploadPicEntity item and a PicUploadViewModel. The setters are abstract, so
 * a concrete subclass decides how each value reaches the views. Getters return the last value
 * stored, or null before any set. The inflate overloads create the views from the layout, and bind
 * attaches to views already inflated from it.
 */
package cn.com.daltator.sfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicEntity;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadViewModel;

public abstract class ItemPicUploadBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbProgress;

  @Bindable
  protected UploadPicEntity mItem;

  @Bindable
  protected PicUploadViewModel mVm;

  /**
   * The subclass passes the views it found; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ItemPicUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbProgress = pbProgress;
  }

  public abstract void setItem(@Nullable UploadPicEntity item);

  public abstract void setVm(@Nullable PicUploadViewModel vm);

  @Nullable
  public UploadPicEntity getItem() {
    return mItem;
  }

  @Nullable
  public PicUploadViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemPicUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPicUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params for the inflated view, which is attached only when attachToRoot
    // is true.
    return ViewDataBinding.<ItemPicUploadBinding>inflateInternal(inflater, R.layout.item_pic_upload, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPicUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPicUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<ItemPicUploadBinding>inflateInternal(inflater, R.layout.item_pic_upload, null, false, component);
  }

  public static ItemPicUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPicUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_pic_upload, because the lookup is keyed by
    // that layout id.
    return (ItemPicUploadBinding)bind(component, view, R.layout.item_pic_upload);
  }
}
