/*
 * Declares the abstract binding for the item_pic_upload_top layout, with two bindable values: an
 * UploadPicEntity item and a PicUploadViewModel vm. The static factories that take no component
 * fill in DataBindingUtil's default component and call the deprecated overloads. Those overloads
 * inflate the layout through ViewDataBinding.inflateInternal, or bind an existing view and cast
 * the result. The subclass supplies both setters, and the getters return the stored fields as they
 * are.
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
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadViewModel;

public abstract class ItemPicUploadTopBinding extends ViewDataBinding {

    /**
     * Read back by getItem; the subclass's executeBindings does not use this value.
     */
    @Bindable
    protected UploadPicEntity mItem;
    /**
     * Supplies the upload list whose size drives a visibility and the handler that both click
     * listeners call.
     */
    @Bindable
    protected PicUploadViewModel mVm;

    protected ItemPicUploadTopBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable UploadPicEntity item);

    @Nullable
    public UploadPicEntity getItem() {
        return mItem;
    }

    public abstract void setVm(@Nullable PicUploadViewModel vm);

    @Nullable
    public PicUploadViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ItemPicUploadTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPicUploadTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given and attachToRoot is false, the inflater uses root's layout params
        // without adding the view to root.
        return ViewDataBinding.<ItemPicUploadTopBinding>inflateInternal(inflater, R.layout.item_pic_upload_top, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPicUploadTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPicUploadTopBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the view is neither attached nor given a container's layout
        // params.
        return ViewDataBinding.<ItemPicUploadTopBinding>inflateInternal(inflater, R.layout.item_pic_upload_top, null, false, component);
    }

    public static ItemPicUploadTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPicUploadTopBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from item_pic_upload_top.
        return (ItemPicUploadTopBinding)bind(component, view, R.layout.item_pic_upload_top);
    }
}
