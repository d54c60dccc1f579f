/*
 * Binds one upload-picture row: a thumbnail, three text lines, a progress label, a status label
 * and a progress bar are filled from an UploadPicEntity, and two clicks are sent to a
 * PicUploadViewModel. Setters and observable-field callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose masks match. Each ObservableField of the item is watched under its own
 * local id, 0 to 4, so a change to one of them refreshes only the view that shows it. The view
 * model is used only by the click handlers, which read it when a click arrives.
 */
package cn.com.daltator.sfa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemPicUploadBindingImpl extends ItemPicUploadBinding implements cn.com.daltator.sfa.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings gets no included layouts and no id-only views to map.
     */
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
    private final com.google.android.material.imageview.ShapeableImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * mCallback3 serves the thumbnail and mCallback4 the status label; both are built once in the
     * constructor and attached by the first full executeBindings pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * mapBindings walks the root for the 8 tagged views, indices 0 to 7, and hands that array to
     * the private constructor.
     */
    public ItemPicUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemPicUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local observable ids, one for each ObservableField of the item
        // registered in executeBindings (ids 0 to 4). Index 5 of bindings is the ProgressBar
        // passed up as pbProgress, which is why there is no mboundView5 field.
        super(bindingComponent, root, 5
            , (android.widget.ProgressBar) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to find that view, now that the
        // view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.imageview.ShapeableImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.pbProgress.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback3 = new cn.com.daltator.sfa.generated.callback.OnClickListener(this, 1);
        mCallback4 = new cn.com.daltator.sfa.generated.callback.OnClickListener(this, 2);
        // Must run last: it replaces the all-ones start value of mDirtyFlags with 0x80 and
        // schedules the first full bind, by which point every view field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone forces a full bind: it is inside every item mask tested in
                // executeBindings (0xbf, 0xa0, 0xa1 through 0xb0), and it is the only bit that
                // attaches the click listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including vm's 0x40, even though no view depends on
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 10 and 17 are the same ids this binding passes to notifyPropertyChanged for item and vm.
        // Any other id returns false because this layout has no such variable, and a value of the
        // wrong type fails the cast.
        boolean variableSet = true;
        if (10 == variableId) {
            setItem((cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicEntity) variable);
        }
        else if (17 == variableId) {
            setVm((cn.com.daltator.sfa.module.offlineuploadpic.PicUploadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicEntity Item) {
        // The field is written before the dirty bit so the rebind reads the new item. 0x20 is
        // inside every item mask, so a new item refreshes all dependent views and re-registers all
        // five observable fields.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable cn.com.daltator.sfa.module.offlineuploadpic.PicUploadViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x40 is in none of executeBindings' view masks, so a new vm changes no view; the
            // click handlers pick up mVm when a click arrives.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0 statusStr, 1
        // statusTextColor, 2 progressTextColor, 3 progressInt, 4 progressStr. The return value
        // says whether the change marked anything dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeItemStatusStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemStatusTextColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeItemProgressTextColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeItemProgressInt((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeItemProgressStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemStatusStr(androidx.databinding.ObservableField<java.lang.String> ItemStatusStr, int fieldId) {
        // Only the whole-object id marks a bit; any other field id returns false, and no rebind
        // follows. Each handler below ORs its own bit, 0x1 to 0x10, under the lock.
        if (fieldId == cn.com.daltator.sfa.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemStatusTextColor(androidx.databinding.ObservableField<java.lang.Integer> ItemStatusTextColor, int fieldId) {
        if (fieldId == cn.com.daltator.sfa.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemProgressTextColor(androidx.databinding.ObservableField<java.lang.Integer> ItemProgressTextColor, int fieldId) {
        if (fieldId == cn.com.daltator.sfa.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemProgressInt(androidx.databinding.ObservableField<java.lang.Integer> ItemProgressInt, int fieldId) {
        if (fieldId == cn.com.daltator.sfa.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemProgressStr(androidx.databinding.ObservableField<java.lang.String> ItemProgressStr, int fieldId) {
        if (fieldId == cn.com.daltator.sfa.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while the views are
        // being set writes fresh bits for the next pass and does not wipe out this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemStatusStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemStatusStr = null;
        java.lang.String itemGetTimeStr = null;
        int itemProgressTextColorGet = 0;
        java.lang.String itemProgressStrGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> itemProgressTextColor = null;
        int itemProgressIntGet = 0;
        cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicEntity item = mItem;
        int itemStatusTextColorGet = 0;
        java.lang.String itemLocalPath = null;
        cn.com.daltator.sfa.module.offlineuploadpic.PicUploadViewModel vm = mVm;
        java.lang.String itemGetFileFormatSizeStr = null;
        java.lang.String itemGetEventName = null;
        androidx.databinding.ObservableField<java.lang.Integer> itemStatusTextColor = null;
        androidx.databinding.ObservableField<java.lang.Integer> itemProgressInt = null;
        androidx.databinding.ObservableField<java.lang.String> itemProgressStr = null;

        // 0xbf is every bit except vm's 0x40, so a vm-only change skips all reads.
        if ((dirtyFlags & 0xbfL) != 0) {


            // The plain string getters are read only for a new item or a full rebind (0xa0). A
            // null item leaves all four strings null, which clears those texts.
            if ((dirtyFlags & 0xa0L) != 0) {

                    if (item != null) {
                        // read item.fileFormatSizeStr
                        itemGetFileFormatSizeStr = item.getFileFormatSizeStr();
                        // read item.timeStr
                        itemGetTimeStr = item.getTimeStr();
                        // read item.localPath
                        itemLocalPath = item.getLocalPath();
                        // read item.eventName
                        itemGetEventName = item.getEventName();
                    }
            }
            // Example: if only statusStr fires, dirtyFlags is 0x1. 0x1 & 0xa1 is nonzero, but 0x1
            // & 0xa0 and every other mask give 0, so only the status text of mboundView7 is read
            // and set.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (item != null) {
                        // read item.statusStr
                        itemStatusStr = item.getStatusStr();
                    }
                    // Registration runs even when the field is null, so switching to a null item
                    // drops the watch on the previous item's field.
                    updateRegistration(0, itemStatusStr);


                    if (itemStatusStr != null) {
                        // read item.statusStr.get()
                        itemStatusStrGet = itemStatusStr.get();
                    }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (item != null) {
                        // read item.statusTextColor
                        itemStatusTextColor = item.getStatusTextColor();
                    }
                    updateRegistration(1, itemStatusTextColor);


                    // safeUnbox turns a null Integer into 0, so a missing color reaches
                    // setTextColor as 0.
                    if (itemStatusTextColor != null) {
                        // read item.statusTextColor.get()
                        itemStatusTextColorGet = androidx.databinding.ViewDataBinding.safeUnbox(itemStatusTextColor.get());
                    }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (item != null) {
                        // read item.progressTextColor
                        itemProgressTextColor = item.getProgressTextColor();
                    }
                    updateRegistration(2, itemProgressTextColor);


                    if (itemProgressTextColor != null) {
                        // read item.progressTextColor.get()
                        itemProgressTextColorGet = androidx.databinding.ViewDataBinding.safeUnbox(itemProgressTextColor.get());
                    }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (item != null) {
                        // read item.progressInt
                        itemProgressInt = item.getProgressInt();
                    }
                    updateRegistration(3, itemProgressInt);


                    // progressInt falls back to 0 the same way, so a null value resets the bar to
                    // 0.
                    if (itemProgressInt != null) {
                        // read item.progressInt.get()
                        itemProgressIntGet = androidx.databinding.ViewDataBinding.safeUnbox(itemProgressInt.get());
                    }
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (item != null) {
                        // read item.progressStr
                        itemProgressStr = item.getProgressStr();
                    }
                    updateRegistration(4, itemProgressStr);


                    if (itemProgressStr != null) {
                        // read item.progressStr.get()
                        itemProgressStrGet = itemProgressStr.get();
                    }
            }
        }
        // Listeners are attached only on a full rebind (0x80), which happens after construction
        // and on any later invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView1.setOnClickListener(mCallback3);
            this.mboundView7.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // The thumbnail and the three text lines depend only on the item itself, not on any
            // observable field.
            DataBindingAdapter.src(this.mboundView1, itemLocalPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemGetEventName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemGetTimeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemGetFileFormatSizeStr);
        }
        // The text and the color of mboundView6 are under separate masks (0xb0 and 0xa4), so a
        // color change does not reset the text, and the reverse.
        if ((dirtyFlags & 0xb0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemProgressStrGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            this.mboundView6.setTextColor(itemProgressTextColorGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, itemStatusStrGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.mboundView7.setTextColor(itemStatusTextColorGet);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // pbProgress is the ProgressBar from bindings index 5, held by the superclass.
            this.pbProgress.setProgress(itemProgressIntGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with in the constructor: 1 for the thumbnail,
        // 2 for the status label.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                cn.com.daltator.sfa.module.offlineuploadpic.PicUploadViewModel vm = mVm;
                // item
                cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicEntity item = mItem;
                // vm != null
                boolean vmJavaLangObjectNull = false;

                vmJavaLangObjectNull = (vm) != (null);
                // With no view model the click is dropped; item is passed on even when it is null.
                if (vmJavaLangObjectNull) {

                        vm.itemPicClick(callbackArg_0, item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                cn.com.daltator.sfa.module.offlineuploadpic.PicUploadViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // item
                cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicEntity item = mItem;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {

                        // Same guard as case 1; only the view-model method differs.
                        vm.itemRetryClick(callbackArg_0, item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.statusStr
        flag 1 (0x2L): item.statusTextColor
        flag 2 (0x4L): item.progressTextColor
        flag 3 (0x8L): item.progressInt
        flag 4 (0x10L): item.progressStr
        flag 5 (0x20L): item
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
    flag mapping end*/
}
