/*
 * Binds an item_map_name_2 row. The MapNameBean's name becomes the button text, the separator
 * view's visibility follows the last-row flag, and a button click calls QcMapActivity.onClick with
 * the item's own index. Setters for the item, the flag and the activity store the value, set a bit
 * in mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock
 * and updates only the views those bits affect. The click handler reads the activity and the item
 * when the click happens, so a change to either reaches the next click without a rebind.
 */
package cn.com.daltator.sfa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMapName2BindingImpl extends ItemMapName2Binding implements cn.com.daltator.sfa.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits are 0x1 isLast, 0x2 act, 0x4 item and 0x10 full rebind. No setter here sets 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    public ItemMapName2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 mapped views are slot 0 the root LinearLayout, slot 1 the button and slot 2 the
        // separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMapName2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        this.btnMap.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        // After the binding tags on the mapped views are cleared, the root is tagged with this
        // binding.
        setRootTag(root);
        // listeners
        mCallback21 = new cn.com.daltator.sfa.generated.callback.OnClickListener(this, 1);
        // Forces one full pass, so an unbound row still gets its listener and separator state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 on its own matches 0x11, 0x14 and 0x10, so every update below runs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The same ids go to notifyPropertyChanged in the matching setters. Unknown ids return
        // false, and a value of the wrong type fails its cast.
        if (9 == variableId) {
            setIsLast((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setAct((cn.com.daltator.sfa.module.qcmap.QcMapActivity) variable);
        }
        else if (10 == variableId) {
            setItem((cn.com.daltator.mapnavigation.lib.model.MapNameBean) variable);
        }
        else if (8 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLast(@Nullable java.lang.Boolean Islast) {
        this.mIsLast = Islast;
        synchronized(this) {
            // Done under the lock so the bit cannot be lost between the read and the clear in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setAct(@Nullable cn.com.daltator.sfa.module.qcmap.QcMapActivity Act) {
        this.mAct = Act;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable cn.com.daltator.mapnavigation.lib.model.MapNameBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable java.lang.Integer Index) {
        // Only stores the value and sets no dirty bit. Neither executeBindings nor the click reads
        // mIndex, because the click uses item.getIndex().
        this.mIndex = Index;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it means a setter running mid-pass flags its change
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLast = mIsLast;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLast = false;
        boolean isLastIsFalseJavaLangBooleanFalse = false;
        cn.com.daltator.sfa.module.qcmap.QcMapActivity act = mAct;
        cn.com.daltator.mapnavigation.lib.model.MapNameBean item = mItem;
        java.lang.String itemNamePojoGetName = null;

        // 0x11 matches an isLast change or a full rebind. When isLast is null, safeUnbox gives
        // false and the separator flag becomes true.
        if ((dirtyFlags & 0x11L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isLast)
            androidxDatabindingViewDataBindingSafeUnboxIsLast = androidx.databinding.ViewDataBinding.safeUnbox(isLast);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(isLast)
            isLastIsFalseJavaLangBooleanFalse = androidxDatabindingViewDataBindingSafeUnboxIsLast == false;
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // A null item leaves the name null, and setText receives that null.
                if (item != null) {
                        // read item.getName()
                        itemNamePojoGetName = item.getName();
                }
        }

        // Example: after setItem alone the flags are 0x4. 0x4 & 0x14 = 0x4 updates the text, 0x4 &
        // 0x10 = 0 skips the listener and 0x4 & 0x11 = 0 skips visibility.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnMap, itemNamePojoGetName);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on a full rebind, since it depends on no bound value.
            this.btnMap.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // separator is hidden on the last item
            DataBindingAdapter.visibility(this.mboundView2, isLastIsFalseJavaLangBooleanFalse);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // act
        cn.com.daltator.sfa.module.qcmap.QcMapActivity act = mAct;
        // item
        cn.com.daltator.mapnavigation.lib.model.MapNameBean item = mItem;
        // act != null
        boolean actJavaLangObjectNull = false;
        // act != null && item != null
        boolean actJavaLangObjectNullItemJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.getIndex()
        int itemIndex = 0;



        actJavaLangObjectNull = (act) != (null);
        itemJavaLangObjectNull = (item) != (null);


        // The click needs both an activity and an item, and if either is null nothing happens.
        // sourceId is not read.
        actJavaLangObjectNullItemJavaLangObjectNull = actJavaLangObjectNull && itemJavaLangObjectNull;
        if (actJavaLangObjectNullItemJavaLangObjectNull) {

            // The value sent is the MapNameBean's index, not the binding's mIndex.
            itemIndex = item.getIndex();


            act.onClick(itemIndex);
        }
    }
}
