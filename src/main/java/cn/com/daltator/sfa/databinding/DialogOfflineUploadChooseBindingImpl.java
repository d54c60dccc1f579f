/*
 * Wires the choose dialog's two clickable text views to the view model. During binding each view
 * gets a click listener, and a click goes through _internalCallbackOnClick, where the source id
 * picks retryClick or tempSaveClick. The view model is not read while binding, only at click time,
 * so a null or replaced vm needs no rebind. Dirty bits in mDirtyFlags, guarded by synchronizing on
 * the binding, record what the next executeBindings must redo.
 */
package cn.com.daltator.sfa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.generated.callback.OnClickListener;

public class DialogOfflineUploadChooseBindingImpl extends DialogOfflineUploadChooseBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the two tip views, which carry ids but no expressions, the fixed slots 3 and 4 in
        // the array that mapBindings fills. Slots 0 to 2 hold the root and the two bound text
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_retry_tip, 3);
        sViewsWithIds.put(R.id.tv_cache_tip, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback6;

    public DialogOfflineUploadChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, two bound text views, and the two id-only views at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogOfflineUploadChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing observable is tracked. Slot 4 is the cache tip and
        // slot 3 the retry tip, matching sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used to mark each view for mapping, once the view has been
        // captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 2);
        mCallback6 = new OnClickListener(this, 1);
        // Replaces the all-ones initial flags with only the listener bit, so the first
        // executeBindings sets both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, and it triggers setting both click
                // listeners.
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
        // 17 is the id of the vm variable. Any other id returns false, so the caller can tell this
        // layout has no such variable.
        if (17 == variableId) {
            setVm((cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadChooseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadChooseViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x1 marks vm as changed, but executeBindings does not test it, since clicks read mVm
            // directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never handles a change and always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps any bits set during this pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadChooseViewModel vm = mVm;
        if ((dirtyFlags & 0x2L) != 0) {

            // The retry view in slot 1 gets callback id 1, and the temp-save view in slot 2 gets
            // callback id 2.
            this.mboundView1.setOnClickListener(mCallback6);
            this.mboundView2.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadChooseViewModel vm = mVm;



        switch(sourceId) {
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                // A click before vm is set, or after it is set to null, does nothing.
                if (vmJavaLangObjectNull) {




                    vm.retryClick();
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.tempSaveClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
