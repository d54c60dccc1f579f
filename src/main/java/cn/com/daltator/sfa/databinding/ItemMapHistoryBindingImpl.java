/*
 * Binds one history row. The button shows the item's store name and, when clicked, passes the item
 * to act.historyClick, and a second view gets the negated isLast through
 * DataBindingAdapter.visibility. Each setter stores its variable, sets a dirty bit and requests a
 * rebind, and executeBindings uses bit masks to redo only the views whose inputs changed. act and
 * item are read at click time, so a click uses the current values without a rebind. index is
 * stored but never bound.
 */
package cn.com.daltator.sfa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.sfa.generated.callback.OnClickListener;

public class ItemMapHistoryBindingImpl extends ItemMapHistoryBinding implements OnClickListener.Listener {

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
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    // listeners
    private final View.OnClickListener mCallback22;

    public ItemMapHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the button and the second view, with no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMapHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because none of the variables is observed for changes inside it.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new OnClickListener(this, 1);
        // Sets only 0x10, which every mask in executeBindings includes, so the first pass sets the
        // listener, the text and the visibility.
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
        // Ids map 9 to isLast, 1 to act, 10 to item and 8 to index. An unknown id returns false.
        if (9 == variableId) {
            setIsLast((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setAct((cn.com.daltator.sfa.module.qcmap.QcMapActivity) variable);
        }
        else if (10 == variableId) {
            setItem((cn.com.daltator.sfa.module.qcmap.dao.Address) variable);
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
    public void setIsLast(@Nullable java.lang.Boolean IsLast) {
        this.mIsLast = IsLast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setAct(@Nullable cn.com.daltator.sfa.module.qcmap.QcMapActivity Act) {
        this.mAct = Act;
        synchronized(this) {
            // Bit 0x2 is not tested in executeBindings, because act is used only when the button
            // is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable cn.com.daltator.sfa.module.qcmap.dao.Address Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable java.lang.Integer Index) {
        // Unlike the other setters, this one sets no dirty bit, sends no notification and requests
        // no rebind.
        this.mIndex = Index;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so bits set meanwhile wait for the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLast = mIsLast;
        java.lang.String itemStoreName = null;
        cn.com.daltator.sfa.module.qcmap.QcMapActivity act = mAct;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLast = false;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxIsLastB = false;

        cn.com.daltator.sfa.module.qcmap.dao.Address item = mItem;

        // 0x11 is isLast (0x1) or a full rebind (0x10). For example, after setItem alone the flags
        // are 0x4 and the visibility is left as it is.
        if ((dirtyFlags & 0x11L) != 0) {


            // read androidx.databinding.ViewDataBinding.safeUnbox(isLast)
            androidxDatabindingViewDataBindingSafeUnboxIsLast = androidx.databinding.ViewDataBinding.safeUnbox(isLast);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(isLast)
            androidxDatabindingViewDataBindingSafeUnboxIsLastB = !androidxDatabindingViewDataBindingSafeUnboxIsLast;
        }
        // 0x14 is item (0x4) or a full rebind. A null item leaves the name null, and setText
        // receives null.
        if ((dirtyFlags & 0x14L) != 0) {


                if (item != null) {
                    // read item.storeName
                    itemStoreName = item.getStoreName();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Set only on a full rebind, because the listener never changes.
            this.mboundView1.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemStoreName);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            DataBindingAdapter.visibility(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxIsLastB);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // act != null
        boolean actJavaLangObjectNull = false;
        // act
        cn.com.daltator.sfa.module.qcmap.QcMapActivity act = mAct;
        // item
        cn.com.daltator.sfa.module.qcmap.dao.Address item = mItem;



        // act != null
        actJavaLangObjectNull = (act) != (null);
        // Without act the click does nothing. item is passed even when it is null.
        if (actJavaLangObjectNull) {




            act.historyClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLast
        flag 1 (0x2L): act
        flag 2 (0x4L): item
        flag 3 (0x8L): index
        flag 4 (0x10L): null
    flag mapping end*/
}
