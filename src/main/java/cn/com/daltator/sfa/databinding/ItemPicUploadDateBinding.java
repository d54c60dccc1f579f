/*
 * Declares the date-row binding for the item_pic_upload_date layout: it holds a bindable
 * UploadPicEntity and offers static inflate and bind helpers. The subclass supplies setItem and
 * the view updates.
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
import cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicEntity;

public abstract class ItemPicUploadDateBinding extends ViewDataBinding {
  /**
   * Read by getItem; only setItem in the subclass writes it and schedules the rebind.
   */
  @Bindable
  protected UploadPicEntity mItem;

  protected ItemPicUploadDateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable UploadPicEntity item);

  @Nullable
  public UploadPicEntity getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPicUploadDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fill in DataBindingUtil's default component and forward to the
    // deprecated overloads, which do the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPicUploadDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPicUploadDateBinding>inflateInternal(inflater, R.layout.item_pic_upload_date, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPicUploadDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPicUploadDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached (attachToRoot is false).
    return ViewDataBinding.<ItemPicUploadDateBinding>inflateInternal(inflater, R.layout.item_pic_upload_date, null, false, component);
  }

  public static ItemPicUploadDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPicUploadDateBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view by this layout id and casts it to this
    // type.
    return (ItemPicUploadDateBinding)bind(component, view, R.layout.item_pic_upload_date);
  }
}
