/*
 * Binds the big-image layout by tracking changed inputs in a bit mask and, on rebind, loading the
 * model's picture path into the PhotoView. invalidateAll and setVm set bits under the object lock
 * and request a rebind. executeBindings then swaps the mask to zero under the same lock and acts
 * only if bit 0x1 or 0x2 was set. No observer slots are registered, so changes inside the model
 * reach the image only through another setVm or invalidateAll.
 */
package cn.com.daltator.sfa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.lib_common.databinding.DataBindingBgImg;
import cn.com.daltator.sfa.module.common.BigImageShowViewModel;

import com.github.chrisbanes.photoview.PhotoView;

public class ActivityBigImageShowBindingImpl extends ActivityBigImageShowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 means a new model was set and 0x2 means everything must be rebound; the
     * constructor's invalidateAll replaces the initial -1 with 0x2 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityBigImageShowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The bound views are gathered into a two-slot array: slot 0 is the root LinearLayout and
        // slot 1 the PhotoView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityBigImageShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (PhotoView) bindings[1]);
        // The layout tags of the bound views are cleared once the views are found; the root
        // instead receives the binding as its tag, so later bind calls can find it.
        this.ivImagePreview.setTag((Object) null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0);
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 17, the same id setVm reports through notifyPropertyChanged, is accepted; any
        // other id returns false so the caller knows nothing was set.
        if (17 == variableId) {
            setVm((BigImageShowViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable BigImageShowViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String vmPicPath = null;
        BigImageShowViewModel vm = mVm;
        // Mask 3 covers both the new-model bit and the full-invalidate bit. For example, after
        // only setVm the mask is 0x1 and 0x1 & 3 is nonzero, so the path is re-read. A null model
        // leaves the path null, and that null is still passed to the adapter.
        if ((dirtyFlags & 3) != 0) {
            if (vm != null) {
                vmPicPath = vm.getPicPath();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            DataBindingBgImg.srcNoLoading(this.ivImagePreview, vmPicPath);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks this binding dirty.
        return false;
    }
}
