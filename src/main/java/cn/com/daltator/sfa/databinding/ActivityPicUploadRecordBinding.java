/*
 * Provides a typed data-binding handle for the picture-upload-record activity layout, holding one
 * bindable view model. Every inflate and bind overload ends in ViewDataBinding's inflateInternal
 * or bind with the activity_pic_upload_record layout id, and uses the default binding component
 * when the caller passes none. setVm is abstract, so a concrete subclass must store the model and
 * schedule the view refresh.
 */
package cn.com.daltator.sfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadRecordViewModel;

public abstract class ActivityPicUploadRecordBinding extends ViewDataBinding {
    /**
     * The view model whose record list drives the layout; getVm returns it, and it may be null
     * until setVm is called.
     */
    @Bindable
    protected PicUploadRecordViewModel mVm;

    protected ActivityPicUploadRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVm(@Nullable PicUploadRecordViewModel vm);

    @Nullable
    public PicUploadRecordViewModel getVm() {
        return mVm;
    }

    /**
     * Convenience overload that supplies the default binding component, so a caller only picks the
     * parent and whether to attach.
     */
    public static ActivityPicUploadRecordBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPicUploadRecordBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityPicUploadRecordBinding>inflateInternal(inflater, R.layout.activity_pic_upload_record, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, which suits a layout that becomes an
     * activity's content view.
     */
    public static ActivityPicUploadRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPicUploadRecordBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.<ActivityPicUploadRecordBinding>inflateInternal(inflater, R.layout.activity_pic_upload_record, null, false, component);
    }

    public static ActivityPicUploadRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPicUploadRecordBinding bind(View view, Object component) {
        // The cast holds only when the view was inflated from activity_pic_upload_record.
        return (ActivityPicUploadRecordBinding)bind(component, view, R.layout.activity_pic_upload_record);
    }
}
