/*
 * Fills an item_map_input_tip row from its bound values. The Tip's name becomes the button text,
 * the separator's visibility follows the last-row flag, and a button click goes to
 * QcMapActivity.tipItemClick along with the row index. Each setter stores its value, sets one bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and refreshes only the views whose inputs changed. The activity and the index are read only
 * when the click happens.
 */
package cn.com.daltator.sfa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMapInputTipBindingImpl extends ItemMapInputTipBinding implements cn.com.daltator.sfa.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits are 0x1 isLast, 0x2 act, 0x4 item, 0x8 index and 0x10 full rebind. The starting value
     * of -1 is narrowed to 0x10 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemMapInputTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's 3 bound views by position: slot 0 is the root
        // LinearLayout, slot 1 the button and slot 2 the separator view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMapInputTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        this.btnMap.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        // Once the views are mapped their tags are cleared, and setRootTag then ties this binding
        // to the root view.
        setRootTag(root);
        // listeners
        mCallback1 = new cn.com.daltator.sfa.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, so the text, separator and listener are set even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x10 alone matches every mask in executeBindings, so
                // every view and the listener are refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Sends a variable id to its typed setter. Any other id returns false, and a value of the
        // wrong type throws ClassCastException at the cast.
        if (9 == variableId) {
            setIsLast((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setAct((cn.com.daltator.sfa.module.qcmap.QcMapActivity) variable);
        }
        else if (10 == variableId) {
            setItem((com.amap.api.services.help.Tip) variable);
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
            // Holding the lock keeps this OR from racing the read-and-clear in executeBindings.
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
    public void setItem(@Nullable com.amap.api.services.help.Tip Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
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
            // The read and the clear happen together, so a setter that runs during this pass sets
            // its bit for the next pass and the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLast = mIsLast;
        cn.com.daltator.sfa.module.qcmap.QcMapActivity act = mAct;
        com.amap.api.services.help.Tip item = mItem;
        java.lang.Integer index = mIndex;

        boolean isLastIsFalseJavaLangBooleanFalse = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLast = false;
        java.lang.String itemNamePojoGetName = null;

        // 0x11 matches an isLast change or a full rebind. safeUnbox turns a null isLast into
        // false, so the flag passed to the separator is then true.
        if ((dirtyFlags & 0x11L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isLast)
            androidxDatabindingViewDataBindingSafeUnboxIsLast = androidx.databinding.ViewDataBinding.safeUnbox(isLast);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(isLast)
            isLastIsFalseJavaLangBooleanFalse = androidxDatabindingViewDataBindingSafeUnboxIsLast == false;
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // With a null item the name stays null, and that null is what setText receives.
                if (item != null) {
                        // read item.getName()
                        itemNamePojoGetName = item.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {
            // Example: calling setItem and then setIsLast before a pass gives 0x5. 0x5 & 0x14 =
            // 0x4 updates the text, 0x5 & 0x11 = 0x1 updates visibility, and 0x5 & 0x10 = 0 leaves
            // the listener as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnMap, itemNamePojoGetName);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener depends on no bound value, so only a full rebind attaches it.
            this.btnMap.setOnClickListener(mCallback1);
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
        // index
        java.lang.Integer index = mIndex;
        // act != null
        boolean actJavaLangObjectNull = false;



        // sourceId is not read. The click is ignored when no activity is bound, and index is
        // passed as stored, so it is null if setIndex was never called.
        actJavaLangObjectNull = (act) != (null);
        if (actJavaLangObjectNull) {
            act.tipItemClick(index, callbackArg_0);
        }
    }
}
