/*
 * Concrete binding for the upload header row. It passes a visibility flag for the third child View
 * that is true only when the view model's upload list holds exactly one entry, and it wires two
 * views to the view model's click handler. setVm stores the view model and flags 0x4, while
 * changes to the LiveData or to the list it holds arrive through onFieldChange as 0x2 or 0x1.
 * executeBindings walks vm.getUploadData() down to the list, re-registers observers on both, and
 * passes size()==1 to DataBindingAdapter.visibility. Clicks go through the callback listeners into
 * _internalCallbackOnClick.
 */
package cn.com.daltator.sfa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicEntity;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadViewModel;

public class ItemPicUploadTopBindingImpl extends ItemPicUploadTopBinding implements cn.com.daltator.sfa.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public ItemPicUploadTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPicUploadTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 is the list value and slot 1 is the LiveData, which matches
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new cn.com.daltator.sfa.generated.callback.OnClickListener(this, 2);
        mCallback15 = new cn.com.daltator.sfa.generated.callback.OnClickListener(this, 1);
        // Must run after the callbacks are created, because the first pass (flag 0x10) is what
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the only bit that attaches the click listeners. It also falls inside
                // 0x17, so the visibility is recomputed too.
                mDirtyFlags = 0x10L;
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
        // 17 selects vm and 10 selects item; any other id returns false.
        if (17 == variableId) {
            setVm((PicUploadViewModel) variable);
        }
        else if (10 == variableId) {
            setItem((UploadPicEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable PicUploadViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit, notification or rebind follows.
     */
    public void setItem(@Nullable UploadPicEntity Item) {
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings: 0 is the list
        // from getValue() and 1 is the LiveData itself.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUploadDataGetValue((androidx.databinding.ObservableList<cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicEntity>) object, fieldId);
            case 1 :
                return onChangeVmUploadData((androidx.lifecycle.MutableLiveData<androidx.databinding.ObservableList<cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicEntity>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUploadDataGetValue(androidx.databinding.ObservableList<cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicEntity> UploadDataGetValue, int fieldId) {
        // Only fieldId 0 marks the list dirty and returns true; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUploadData(androidx.lifecycle.MutableLiveData<androidx.databinding.ObservableList<cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicEntity>> UploadData, int fieldId) {
        // Same rule for the LiveData slot: fieldId 0 sets 0x2, and any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxVmUploadDataGetValueInt00 = false;
        int vmUploadDataInt01 = 0;
        cn.com.daltator.sfa.module.offlineuploadpic.PicUploadViewModel vm = mVm;
        androidx.databinding.ObservableList<cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicEntity> vmUploadDataGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmUploadDataGetValueInt0DataBindingVisibilityBoolean = false;
        androidx.lifecycle.MutableLiveData<androidx.databinding.ObservableList<cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicEntity>> vmUploadData = null;

        // 0x17 is list 0x1 | LiveData 0x2 | vm 0x4 | invalidate 0x10. Any of these re-reads the
        // whole chain vm -> uploadData -> value -> size.
        if ((dirtyFlags & 0x17L) != 0) {



                if (vm != null) {
                    // read vm.uploadData
                    vmUploadData = vm.getUploadData();
                }
                // Registering on every pass makes slot 1 follow whatever LiveData the current vm
                // returns, so a new vm replaces the old observed object.
                updateLiveDataRegistration(1, vmUploadData);


                if (vmUploadData != null) {
                    // read vm.uploadData.getValue()
                    vmUploadDataGetValue = vmUploadData.getValue();
                }
                // The LiveData can hold a new list object after it changes, so slot 0 is
                // re-registered each time to follow the latest value.
                updateRegistration(0, vmUploadDataGetValue);


                // A null vm, LiveData or list leaves the size at 0, giving false. Only a size of
                // exactly 1 gives true; for example, 2 entries give false.
                if (vmUploadDataGetValue != null) {
                    // read vm.uploadData.getValue().size()
                    vmUploadDataInt01 = vmUploadDataGetValue.size();
                }
                // read vm.uploadData.getValue().size() == 1
                androidxDatabindingViewDataBindingSafeUnboxVmUploadDataGetValueInt00 = (vmUploadDataInt01) == (1);
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.uploadData.getValue().size() == 1)
                androidxDatabindingViewDataBindingSafeUnboxVmUploadDataGetValueInt0DataBindingVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxVmUploadDataGetValueInt00);
        }
        // Listeners are set only on the invalidate pass. They need no refresh, because the
        // callback reads mVm at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback15);
            this.mboundView2.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // Runs under the same mask as the computation above, so the boolean passed here is
            // always the one just computed.
            cn.com.daltator.sfa.databinding.DataBindingAdapter.visibility(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxVmUploadDataGetValueInt0DataBindingVisibilityBoolean);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        PicUploadViewModel vm = mVm;



        // Both source ids call goUploadRecordPage with the clicked view; if vm is null, the click
        // does nothing.
        switch(sourceId) {
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.goUploadRecordPage(callbackArg_0);
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.goUploadRecordPage(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.uploadData.getValue()
        flag 1 (0x2L): vm.uploadData
        flag 2 (0x4L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
