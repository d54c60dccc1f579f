/*
 * Exposes the activity_big_image_show layout as a typed binding that shows a
 * BigImageShowViewModel's picture in a PhotoView. Each inflate and bind factory ends in the
 * data-binding runtime for this layout id, which returns the concrete
 * ActivityBigImageShowBindingImpl. Overloads without a component fill in DataBindingUtil's default
 * component. The model lives in mVm: the subclass's setVm stores it and schedules a rebind, and
 * getVm only reads it.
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
import cn.com.daltator.sfa.module.common.BigImageShowViewModel;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class ActivityBigImageShowBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view the subclass finds in the inflated layout.
     */
    @NonNull
    public final PhotoView ivImagePreview;
    /**
     * Bindable so that property-change notifications can be raised for the model; the subclass's
     * setVm writes it.
     */
    @Bindable
    protected BigImageShowViewModel mVm;

    /**
     * _localFieldCount tells the base class how many observer slots the subclass will use; the
     * image binding passes 0.
     */
    protected ActivityBigImageShowBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoView ivImagePreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImagePreview = ivImagePreview;
    }

    public static ActivityBigImageShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBigImageShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root comes back detached and the
        // caller must place it in a view hierarchy.
        return (ActivityBigImageShowBinding) ViewDataBinding.<ActivityBigImageShowBinding>inflateInternal(inflater, R.layout.activity_big_image_show, null, false, component);
    }

    public static ActivityBigImageShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBigImageShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBigImageShowBinding) ViewDataBinding.<ActivityBigImageShowBinding>inflateInternal(inflater, R.layout.activity_big_image_show, root, attachToRoot, component);
    }

    public static ActivityBigImageShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBigImageShowBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view instead of inflating a new one; the view must come from
        // activity_big_image_show for the cast to hold.
        return (ActivityBigImageShowBinding) bind(component, view, R.layout.activity_big_image_show);
    }

    /**
     * Implementations must store the model and request a rebind, because the preview reads the
     * model only when bindings run.
     */
    public abstract void setVm(@Nullable BigImageShowViewModel vm);

    @Nullable
    public BigImageShowViewModel getVm() {
        return mVm;
    }
}
