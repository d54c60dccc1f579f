/*
 * Concrete binding for the refresh layout with no variables and no observed fields, so its only
 * work is to run the bindings of the layout that the refresh stub inflates. The views map into two
 * slots, the root refresh layout at 0 and the stub at 1. invalidateAll sets the single flag, and
 * executeBindings clears it and forwards to the stub's binding when one exists.
 */
package cn.com.daltator.lib_module.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

public class LibModuleActivityRefreshBindingImpl extends LibModuleActivityRefreshBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes; only the stub needs an id entry, since the root is taken as slot 0.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.daltator.lib_module.R.id.lib_module_page_template_stub_refresh_layout, 1);
    }

    public LibModuleActivityRefreshBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LibModuleActivityRefreshBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange just returns false.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        // Clears the tag that mapBindings used to find the root.
        this.libModulePageTemplateSmartRefreshLayout.setTag(null);
        this.libModulePageTemplateStubRefreshLayout.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding is null until the stub is inflated, so nothing runs before then.
        if (this.libModulePageTemplateStubRefreshLayout.getBinding() != null) {
            executeBindingsOn(libModulePageTemplateStubRefreshLayout.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
      flag mapping end*/
}
