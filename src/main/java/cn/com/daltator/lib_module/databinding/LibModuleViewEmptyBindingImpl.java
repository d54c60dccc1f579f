package cn.com.daltator.lib_module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.daltator.lib_module.BR;

/**
 * A click anywhere on the empty page calls lcee.onRefresh() through generated callback 1.
 */
public class LibModuleViewEmptyBindingImpl extends LibModuleViewEmptyBinding implements cn.com.daltator.lib_module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the root view is tracked, in slot 0; the text view has no id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LibModuleViewEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is mapped: the root FrameLayout, the only view an expression touches.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LibModuleViewEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout's own marker tag on the root; setRootTag then links the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.com.daltator.lib_module.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, which is what attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "all" flag; it sets the click listener once.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false.
        if (BR.lcee == variableId) {
            setLcee((cn.com.daltator.lib_module.viewmodel.view.IViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLcee(@Nullable cn.com.daltator.lib_module.viewmodel.view.IViewModel Lcee) {
        // The model is only read when the click happens, so no view needs rebinding for it.
        this.mLcee = Lcee;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's lcee property hear of the new value, even though no view
        // changes.
        notifyPropertyChanged(BR.lcee);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter running during the pass
            // schedules a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener never changes, so it is set only on a full invalidate.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // lcee != null
        boolean lceeJavaLangObjectNull = false;
        // lcee
        cn.com.daltator.lib_module.viewmodel.view.IViewModel lcee = mLcee;



        // lcee != null
        lceeJavaLangObjectNull = (lcee) != (null);
        // A click before lcee is set, or after it is set to null, does nothing.
        if (lceeJavaLangObjectNull) {


            lcee.onRefresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lcee
        flag 1 (0x2L): null
      flag mapping end*/
}
