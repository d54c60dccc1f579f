/*
 * Binds one upload-record row: four TextViews show the record's dates, file count and total size,
 * and rvModel lists the record's model strings using the item_pic_upload_record_model layout and
 * the view model. The models list is watched under local id 0. List changes, setVm, setItem and
 * invalidateAll OR in bits 0x1, 0x2, 0x4 and 0x8 and request a rebind. executeBindings takes and
 * clears the bits under the lock; the texts follow only an item change or a full rebind (0xc),
 * while the list binding reruns for any bit (0xf).
 */
package cn.com.daltator.sfa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.daltator.sfa.R;

public class ItemPicUploadRecordBindingImpl extends ItemPicUploadRecordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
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
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemPicUploadRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 6 views. Index 5 is the RecyclerView passed up as rvModel, which is
        // why there is no mboundView5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPicUploadRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local id, used for the item's models list.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rvModel.setTag(null);
        setRootTag(root);
        // Runs last so every view field is set before the first full bind; it replaces the
        // all-ones start value with 0x8.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 and 10 are the same ids given to notifyPropertyChanged for vm and item; other ids
        // return false.
        if (17 == variableId) {
            setVm((cn.com.daltator.sfa.module.offlineuploadpic.PicUploadRecordViewModel) variable);
        }
        else if (10 == variableId) {
            setItem((cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicRecordEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.com.daltator.sfa.module.offlineuploadpic.PicUploadRecordViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Here vm does affect binding: 0x2 is inside 0xf, so a new vm rebinds the list with
            // it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicRecordEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the models list registered in executeBindings; no other id is used.
        switch (localFieldId) {
            case 0 :
                return onChangeItemModels((androidx.databinding.ObservableArrayList<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemModels(androidx.databinding.ObservableArrayList<java.lang.String> ItemModels, int fieldId) {
        // Only the whole-object id marks 0x1; any other field id returns false, and no rebind
        // follows.
        if (fieldId == cn.com.daltator.sfa.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        androidx.databinding.ObservableArrayList<String> itemModels = null;
        java.lang.String itemUploadSuccessDateStr = null;
        cn.com.daltator.sfa.module.offlineuploadpic.PicUploadRecordViewModel vm = mVm;
        java.lang.String itemCreateDateStr = null;
        java.lang.String itemAllFileSizeFormatStr = null;
        java.lang.String itemAllFileCountStr = null;
        cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicRecordEntity item = mItem;

        // 0xf is all four bits, so models is read and re-registered on every pass. A null item
        // gives a null list, which drops the watch on the previous item's list.
        if ((dirtyFlags & 0xfL) != 0) {


                    if (item != null) {
                        // read item.models
                        itemModels = item.getModels();
                    }
                    updateRegistration(0, itemModels);
            // 0xc is an item change or a full rebind; a vm or list change alone leaves the four
            // texts as they were.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (item != null) {
                        // read item.uploadSuccessDateStr
                        itemUploadSuccessDateStr = item.getUploadSuccessDateStr();
                        // read item.createDateStr
                        itemCreateDateStr = item.getCreateDateStr();
                        // read item.allFileSizeFormatStr
                        itemAllFileSizeFormatStr = item.getAllFileSizeFormatStr();
                        // read item.allFileCountStr
                        itemAllFileCountStr = item.getAllFileCountStr();
                    }
            }
        }
        // Example: after setVm, dirtyFlags is 0x2. 0x2 & 0xc is 0, so the texts stay, while 0x2 &
        // 0xf is nonzero, so the list below is rebound with the new vm.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemCreateDateStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemUploadSuccessDateStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemAllFileCountStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemAllFileSizeFormatStr);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Hands the models list, the row layout and vm to the list helper; itemModels is null
            // while no item is set.
            cn.com.daltator.lib_common.databinding.list.DataBindingAdapter.itemBinding(this.rvModel, R.layout.item_pic_upload_record_model, itemModels, false, (androidx.recyclerview.widget.RecyclerView.LayoutManager) null, (androidx.recyclerview.widget.RecyclerView.ItemDecoration) null, vm, (androidx.databinding.ObservableList.OnListChangedCallback) null, 3, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.models
        flag 1 (0x2L): vm
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
