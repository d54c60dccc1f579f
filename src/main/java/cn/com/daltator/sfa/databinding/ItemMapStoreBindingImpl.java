/*
 * Connects the item_map_store row to its bound values. The Address's store name goes to two
 * buttons. Its isLocation flag sets button 2 to VISIBLE or GONE and passes its negation to the
 * visibility adapter for button 1, while isLast drives a trailing View. Each tracked setter sets a
 * bit under the lock (0x1 act, 0x2 item, 0x8 isLast) and requests a rebind. invalidateAll sets
 * 0x10 for a full pass, and executeBindings clears the bits and refreshes only what changed. Both
 * buttons send clicks to _internalCallbackOnClick, which hands the current Address to the
 * activity.
 */
package cn.com.daltator.sfa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMapStoreBindingImpl extends ItemMapStoreBinding implements cn.com.daltator.sfa.generated.callback.OnClickListener.Listener {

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
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback8;

    public ItemMapStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the four tagged views: index 0 is the root LinearLayout, 1 and 2 are
        // buttons and 3 is a plain View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMapStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Clearing each view's tag and then tagging the root lets bind() find this binding from
        // the root later.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new cn.com.daltator.sfa.generated.callback.OnClickListener(this, 2);
        mCallback8 = new cn.com.daltator.sfa.generated.callback.OnClickListener(this, 1);
        // Forces the first pass to run every update, including attaching both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10; the masks 0x12, 0x18 and 0x10 in executeBindings all contain it,
                // so every view is refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before invalidateAll runs, since the field starts with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and stores nothing; a value of the wrong type makes the cast
        // throw ClassCastException.
        if (1 == variableId) {
            setAct((cn.com.daltator.sfa.module.qcmap.QcMapActivity) variable);
        }
        else if (10 == variableId) {
            setItem((cn.com.daltator.sfa.module.qcmap.dao.Address) variable);
        }
        else if (8 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (9 == variableId) {
            setIsLast((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAct(@Nullable cn.com.daltator.sfa.module.qcmap.QcMapActivity Act) {
        this.mAct = Act;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x1, so the pass this requests changes no view;
            // the activity is used only at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable cn.com.daltator.sfa.module.qcmap.dao.Address Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable java.lang.Integer Index) {
        // Only stores the value; it sets no dirty bit, requests no rebind, and executeBindings
        // never reads it.
        this.mIndex = Index;
    }
    @Override
    public void setIsLast(@Nullable java.lang.Boolean IsLast) {
        this.mIsLast = IsLast;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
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
            // Copying and zeroing under the lock leaves later setter calls to mark a fresh set of
            // bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.daltator.sfa.module.qcmap.QcMapActivity act = mAct;
        cn.com.daltator.sfa.module.qcmap.dao.Address item = mItem;
        java.lang.Boolean isLast = mIsLast;
        java.lang.Boolean itemIsLocation = null;
        java.lang.String itemStoreName = null;
        boolean notIsLast = false;
        int itemIsLocation_ViewVISIBLEViewGONE = 0;
        boolean notItemIsLocation = false;

        // A null item leaves storeName and isLocation null; safeUnbox turns the null into false,
        // so button 2 becomes GONE and notItemIsLocation is true.
        if ((dirtyFlags & 0x12L) != 0) {

                if (item != null) {
                    // read item.storeName
                    itemStoreName = item.getStoreName();
                    // read item.isLocation
                    itemIsLocation = item.isLocation();
                }
                // Example: if isLocation is true, button 2 gets VISIBLE and button 1's visibility
                // call receives false; if it is false or null, button 2 gets GONE and button 1
                // receives true.
                boolean unboxedItemIsLocation = androidx.databinding.ViewDataBinding.safeUnbox(itemIsLocation);

                // read item.isLocation ? View.VISIBLE : View.GONE
                itemIsLocation_ViewVISIBLEViewGONE = ((unboxedItemIsLocation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !item.isLocation
                notItemIsLocation = !unboxedItemIsLocation;
        }
        // Runs when isLast changed (0x8) or on a full pass; a null isLast unboxes to false, so
        // notIsLast becomes true.
        if ((dirtyFlags & 0x18L) != 0) {

                // read !isLast
                notIsLast = !androidx.databinding.ViewDataBinding.safeUnbox(isLast);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on a full pass, because the listener objects never
            // change.
            this.mboundView1.setOnClickListener(mCallback8);
            this.mboundView2.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Both buttons show the same store name; text and visibility are written only when the
            // item changed or on a full pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemStoreName);
            DataBindingAdapter.visibility(this.mboundView1, notItemIsLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemStoreName);
            this.mboundView2.setVisibility(itemIsLocation_ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // mboundView3 receives false only when isLast is true.
            DataBindingAdapter.visibility(this.mboundView3, notIsLast);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Reads the activity and item at click time and calls storeClick only when the
            // activity is set; the item may be null and is passed on as is.
            case 2: {
                // act != null
                boolean actJavaLangObjectNull = false;
                // act
                cn.com.daltator.sfa.module.qcmap.QcMapActivity act = mAct;
                // item
                cn.com.daltator.sfa.module.qcmap.dao.Address item = mItem;

                actJavaLangObjectNull = (act) != (null);
                if (actJavaLangObjectNull) {

                    act.storeClick(item);
                }
                break;
            }
            // Same handling as id 2, for button 1, whose visibility follows the negated
            // isLocation.
            case 1: {
                // act != null
                boolean actJavaLangObjectNull = false;
                // act
                cn.com.daltator.sfa.module.qcmap.QcMapActivity act = mAct;
                // item
                cn.com.daltator.sfa.module.qcmap.dao.Address item = mItem;

                actJavaLangObjectNull = (act) != (null);
                if (actJavaLangObjectNull) {

                    act.storeClick(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
