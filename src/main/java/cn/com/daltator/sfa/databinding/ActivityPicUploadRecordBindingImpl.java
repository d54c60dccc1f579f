/*
 * Binds the picture-upload-record layout to its view model, keeping an empty-state frame and a
 * RecyclerView in step with vm.recordList. A long bit mask records what changed: setVm sets the vm
 * bit, and the two observer callbacks set bits for the LiveData and for the list it holds. Each of
 * these calls requests a rebind. executeBindings then takes and clears the mask under the instance
 * lock. It re-reads vm, then the LiveData, then its value, and re-registers observers on the
 * current objects before pushing the result to both views.
 */
package cn.com.daltator.sfa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.sfa.BR;
import cn.com.daltator.sfa.R;

public class ActivityPicUploadRecordBindingImpl extends ActivityPicUploadRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root LinearLayout, taken from slot 0 of the mapped views so its layout tag can be
     * cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;

    /**
     * Maps 3 views with no includes and no id lookups, so the three slots hold the root, the frame
     * and the list.
     */
    public ActivityPicUploadRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPicUploadRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for the LiveData and slot 1 for the
        // list inside it.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Field initializers have already set every flag bit, so this narrows the mask to the
        // single 0x8 bit, which still forces a full first binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the generated id of the "vm" variable
        if (17 == variableId) {
            setVm((cn.com.daltator.sfa.module.offlineuploadpic.PicUploadRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returning false for any other id tells the caller that this layout does not declare
            // that variable.
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.com.daltator.sfa.module.offlineuploadpic.PicUploadRecordViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marks the vm bit before notifying listeners and requesting a rebind, so the next
            // pass recomputes everything.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes observer events by registration slot: slot 0 was registered with the LiveData and
        // slot 1 with its list value.
        switch (localFieldId) {
            case 0 :
                return onChangeVmRecordList((androidx.lifecycle.MutableLiveData<androidx.databinding.ObservableArrayList<cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicRecordEntity>>) object, fieldId);
            case 1 :
                return onChangeVmRecordListGetValue((androidx.databinding.ObservableArrayList<cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicRecordEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmRecordList(androidx.lifecycle.MutableLiveData<androidx.databinding.ObservableArrayList<cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicRecordEntity>> VmRecordList, int fieldId) {
        // Only a BR._all change marks the bit; other property ids return false and trigger no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRecordListGetValue(androidx.databinding.ObservableArrayList<cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicRecordEntity> VmRecordListGetValue, int fieldId) {
        if (fieldId == BR._all) {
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
            // The mask is copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicRecordEntity> vmRecordListGetValue = null;
        cn.com.daltator.sfa.module.offlineuploadpic.PicUploadRecordViewModel vm = mVm;
        int vmRecordListGetValueSize = 0;
        androidx.lifecycle.MutableLiveData<androidx.databinding.ObservableArrayList<cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicRecordEntity>> vmRecordList = null;
        boolean isEmptyVmRecordListGetValue = false;

        // The 0xf mask covers all four bits, so any change recomputes the whole chain from vm
        // down.
        if ((dirtyFlags & 0xfL) != 0) {



                if (vm != null) {
                    // read vm.recordList
                    vmRecordList = vm.getRecordList();
                }
                // Passing null here drops the old observer; passing a new LiveData moves
                // observation to it, so replacing the view model stops updates from the old list.
                updateLiveDataRegistration(0, vmRecordList);


                if (vmRecordList != null) {
                    // read vm.recordList.getValue()
                    vmRecordListGetValue = vmRecordList.getValue();
                }
                updateRegistration(1, vmRecordListGetValue);


                // If vm, its LiveData or the LiveData's value is null, the size stays 0. For
                // example, a null vm gives isEmpty true, and a list of 3 records gives false.
                if (vmRecordListGetValue != null) {
                    // read vm.recordList.getValue().size()
                    vmRecordListGetValueSize = vmRecordListGetValue.size();
                }


                // read vm.recordList.getValue().size() == 0
                isEmptyVmRecordListGetValue = (vmRecordListGetValueSize) == (0);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            DataBindingAdapter.visibility(this.mboundView1, isEmptyVmRecordListGetValue);
            // Passes the row layout id, the current list (possibly null) and vm, and leaves the
            // layout manager, decoration and list callback null.
            cn.com.daltator.lib_common.databinding.list.DataBindingAdapter.itemBinding(this.mboundView2, R.layout.item_pic_upload_record, vmRecordListGetValue, false, (androidx.recyclerview.widget.RecyclerView.LayoutManager) null, (androidx.recyclerview.widget.RecyclerView.ItemDecoration) null, vm, (androidx.databinding.ObservableList.OnListChangedCallback) null, 0, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.recordList
        flag 1 (0x2L): vm.recordList.getValue()
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
