/*
 * Declares the abstract binding for the item_pic_upload_record_model layout. It holds one bindable
 * String, item, and offers static factories to create the binding. The inflate overloads that take
 * no component pass DataBindingUtil's default component to the deprecated overloads, and those
 * hand the layout id to ViewDataBinding.inflateInternal. The bind overloads do the same for a view
 * that is already inflated. The subclass supplies setItem, which writes mItem and schedules the
 * rebind that shows it.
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

public abstract class ItemPicUploadRecordModelBinding extends ViewDataBinding {

    /**
     * Written only through the subclass's setItem, so getItem returns null until a value has been
     * set.
     */
    @Bindable
    protected String mItem;

    protected ItemPicUploadRecordModelBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable String item);

    @Nullable
    public String getItem() {
        return mItem;
    }

    @NonNull
    public static ItemPicUploadRecordModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPicUploadRecordModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given and attachToRoot is false, the inflater takes root's layout params
        // but does not add the view to root.
        return ViewDataBinding.<ItemPicUploadRecordModelBinding>inflateInternal(inflater, R.layout.item_pic_upload_record_model, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPicUploadRecordModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPicUploadRecordModelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the inflated root gets no layout params from a container and is
        // not attached to one.
        return ViewDataBinding.<ItemPicUploadRecordModelBinding>inflateInternal(inflater, R.layout.item_pic_upload_record_model, null, false, component);
    }

    public static ItemPicUploadRecordModelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPicUploadRecordModelBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the view having been inflated from item_pic_upload_record_model.
        return (ItemPicUploadRecordModelBinding)bind(component, view, R.layout.item_pic_upload_record_model);
    }
}
