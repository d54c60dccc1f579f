/*
 * Keeps the offline-upload tip dialog in step with three LiveData values on its view model.
 * btnEnable decides whether tvKnown is enabled, timeRemainStr sets its text, and the negation of
 * needCountDown is passed to DataBindingAdapter.visibility for the first text view.
 * executeBindings reads each value, registers the binding as its observer through
 * updateLiveDataRegistration, and applies it. A LiveData change reaches onFieldChange, which sets
 * that value's dirty bit so the next pass redoes only the views that depend on it. A click on
 * tvKnown calls iKnowClick with the clicked view, looking up the view model at click time.
 */
package cn.com.daltator.sfa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.sfa.generated.callback.OnClickListener;

public class DialogOfflineUploadTipBindingImpl extends DialogOfflineUploadTipBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has only an id, so mapBindings fills the slots purely from the layout's binding
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private final View.OnClickListener mCallback5;

    public DialogOfflineUploadTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the first text view, and tvKnown at index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogOfflineUploadTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, with slots 0, 1 and 2 for btnEnable, needCountDown and
        // timeRemainStr, matching the ids given to updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvKnown.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        // Sets 0x10, which every mask in executeBindings includes, so the first pass binds every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (17 == variableId) {
            setVm((cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadTipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadTipViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is part of every value mask (0x19, 0x1a and 0x1c), so a new vm causes all three
            // LiveData to be read again and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and fieldId 0 means the
        // whole LiveData value changed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBtnEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmNeedCountDown((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmTimeRemainStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBtnEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmBtnEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the library a rebind is needed. Any other fieldId is ignored.
            return true;
        }
        return false;
    }
    private boolean onChangeVmNeedCountDown(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmNeedCountDown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTimeRemainStr(androidx.lifecycle.MutableLiveData<java.lang.String> VmTimeRemainStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
            // Copies and clears the flags under the lock, so bits that observers set during this
            // pass stay for the next one.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmBtnEnable = null;
        java.lang.Boolean vmBtnEnableGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmBtnEnableGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmNeedCountDown = null;
        java.lang.Boolean vmNeedCountDownGetValue = null;
        boolean vmNeedCountDownAndroidxDatabindingViewDataBindingSafeUnboxVmNeedCountDownGetValue = false;
        java.lang.String vmTimeRemainStrGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTimeRemainStr = null;
        cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadTipViewModel vm = mVm;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxVmNeedCountDownGetValue = false;

        // 0x1f covers every bit, so all reads are skipped when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines btnEnable (0x1), vm (0x8) and full rebind (0x10). For example, after
            // only timeRemainStr changes, the flags are 0x4 and this block is skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.btnEnable
                        vmBtnEnable = vm.getBtnEnable();
                    }
                    // The registration in slot 0 is updated even when the LiveData is null,
                    // replacing any earlier one from a previous vm.
                    updateLiveDataRegistration(0, vmBtnEnable);


                    if (vmBtnEnable != null) {
                        // read vm.btnEnable.getValue()
                        vmBtnEnableGetValue = vmBtnEnable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.btnEnable.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmBtnEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmBtnEnableGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.needCountDown
                        vmNeedCountDown = vm.getNeedCountDown();
                    }
                    updateLiveDataRegistration(1, vmNeedCountDown);


                    if (vmNeedCountDown != null) {
                        // read vm.needCountDown.getValue()
                        vmNeedCountDownGetValue = vmNeedCountDown.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.needCountDown.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmNeedCountDownGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmNeedCountDownGetValue);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.needCountDown.getValue())
                    vmNeedCountDownAndroidxDatabindingViewDataBindingSafeUnboxVmNeedCountDownGetValue = !androidxDatabindingViewDataBindingSafeUnboxVmNeedCountDownGetValue;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.timeRemainStr
                        vmTimeRemainStr = vm.getTimeRemainStr();
                    }
                    updateLiveDataRegistration(2, vmTimeRemainStr);


                    // With no vm or no LiveData the text stays null, and setText receives null.
                    if (vmTimeRemainStr != null) {
                        // read vm.timeRemainStr.getValue()
                        vmTimeRemainStrGetValue = vmTimeRemainStr.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            DataBindingAdapter.visibility(this.mboundView1, vmNeedCountDownAndroidxDatabindingViewDataBindingSafeUnboxVmNeedCountDownGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.tvKnown.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmBtnEnableGetValue);
        }
        // The listener is set only on a full rebind because it never changes; the view model is
        // looked up when the view is clicked.
        if ((dirtyFlags & 0x10L) != 0) {

            this.tvKnown.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKnown, vmTimeRemainStrGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm
        cn.com.daltator.sfa.module.offlineuploadpic.OfflineUploadTipViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // vm != null
        vmJavaLangObjectNull = (vm) != (null);
        // With no vm the click is dropped. There is only one callback, so sourceId is not checked.
        if (vmJavaLangObjectNull) {



            vm.iKnowClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.btnEnable
        flag 1 (0x2L): vm.needCountDown
        flag 2 (0x4L): vm.timeRemainStr
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
