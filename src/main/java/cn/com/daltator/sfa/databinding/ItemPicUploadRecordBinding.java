/*
 * Declares the upload-record binding for the item_pic_upload_record layout: it exposes the
 * RecyclerView rvModel, holds a bindable UploadPicRecordEntity and PicUploadRecordViewModel, and
 * offers static inflate and bind helpers. The subclass supplies the setters and the view updates.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicRecordEntity;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadRecordViewModel;

public abstract class ItemPicUploadRecordBinding extends ViewDataBinding {
  /**
   * The nested list is handed in by the subclass constructor from its bindings array, so it is set
   * before any binding runs.
   */
  @NonNull
  public final RecyclerView rvModel;

  @Bindable
  protected UploadPicRecordEntity mItem;

  /**
   * Read by getVm; the subclass passes it to the nested list binding, not to any view of this row.
   */
  @Bindable
  protected PicUploadRecordViewModel mVm;

  protected ItemPicUploadRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvModel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvModel = rvModel;
  }

  public abstract void setItem(@Nullable UploadPicRecordEntity item);

  @Nullable
  public UploadPicRecordEntity getItem() {
    return mItem;
  }

  public abstract void setVm(@Nullable PicUploadRecordViewModel vm);

  @Nullable
  public PicUploadRecordViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemPicUploadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fill in DataBindingUtil's default component and delegate to
    // the deprecated overloads that inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPicUploadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPicUploadRecordBinding>inflateInternal(inflater, R.layout.item_pic_upload_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPicUploadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPicUploadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<ItemPicUploadRecordBinding>inflateInternal(inflater, R.layout.item_pic_upload_record, null, false, component);
  }

  public static ItemPicUploadRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPicUploadRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view by this layout id and casts it to this type.
    return (ItemPicUploadRecordBinding)bind(component, view, R.layout.item_pic_upload_record);
  }
}
