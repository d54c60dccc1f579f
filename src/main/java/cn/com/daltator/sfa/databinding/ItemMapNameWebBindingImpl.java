/*
 * Wires the item_map_name_web views to four bound values. Each tracked setter stores its value,
 * sets a dirty bit under the lock and requests a rebind. executeBindings later reads and clears
 * the bits and updates only the views whose inputs changed. Bit 0x1 is isLast, 0x2 act and 0x4
 * item; 0x10 marks a full pass set by invalidateAll. No update tests act's bit, because the
 * activity is read only when the button is clicked. Clicks arrive in _internalCallbackOnClick,
 * which reads the current item and activity at that moment.
 */
package cn.com.daltator.sfa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMapNameWebBindingImpl extends ItemMapNameWebBinding implements cn.com.daltator.sfa.generated.callback.OnClickListener.Listener {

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
    private final android.view.View mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback2;

    public ItemMapNameWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three tagged views into an array: index 0 is the root
        // LinearLayout, 1 the button and 2 the plain View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMapNameWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        // Clearing the tags removes the markers used to find the bound views; setRootTag then
        // marks the root, so bind() can return this binding for it.
        this.btnMap.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new cn.com.daltator.sfa.generated.callback.OnClickListener(this, 1);
        // Makes the first executeBindings run every update, including attaching the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10, but every mask in executeBindings includes 0x10, so this one bit
                // refreshes all views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before invalidateAll runs, because the field starts with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare, so the caller knows the value was
        // ignored; a value of the wrong type makes the cast throw ClassCastException.
        if (9 == variableId) {
            setIsLast((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setAct((cn.com.daltator.sfa.WebViewActivity) variable);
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
    public void setIsLast(@Nullable java.lang.Boolean IsLast) {
        this.mIsLast = IsLast;
        synchronized(this) {
            // Setting the bit under the same lock that executeBindings uses to read and clear it
            // keeps any change made during a pass for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setAct(@Nullable cn.com.daltator.sfa.WebViewActivity Act) {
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
        // Only stores the value; it sets no dirty bit, requests no rebind, and executeBindings
        // never reads it.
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
            // Copying and then zeroing the flags inside the lock means setter calls made after
            // this point land in a fresh set of bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLast = mIsLast;
        boolean notIsLast = false;
        cn.com.daltator.sfa.WebViewActivity act = mAct;
        java.lang.String itemName = null;
        cn.com.daltator.mapnavigation.lib.model.MapNameBean item = mItem;

        // Runs when isLast changed or on a full pass; safeUnbox turns null into false, so a null
        // isLast makes notIsLast true.
        if ((dirtyFlags & 0x11L) != 0) {

                // read !isLast
                notIsLast = !androidx.databinding.ViewDataBinding.safeUnbox(isLast);
        }
        // Example: after only setItem, dirtyFlags is 0x4. Then 0x4 & 0x14 is nonzero, so the text
        // updates, while 0x4 & 0x11 is zero, so mboundView2 is left as is. A null item leaves
        // itemName null.
        if ((dirtyFlags & 0x14L) != 0) {

                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }

        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnMap, itemName);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full pass; the listener object never changes, so later passes
            // skip this step.
            this.btnMap.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // mboundView2 receives true unless isLast is true; for the last row it receives false.
            DataBindingAdapter.visibility(this.mboundView2, notIsLast);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // act != null
        boolean actJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // index
        java.lang.Integer index = null;
        // item
        cn.com.daltator.mapnavigation.lib.model.MapNameBean item = mItem;
        // item != null ? item.index : null
        java.lang.Integer itemIndex = null;
        // act
        cn.com.daltator.sfa.WebViewActivity act = mAct;

        // Both values are read when the click happens, not when the views were bound, so the
        // latest setItem and setAct calls apply.
        actJavaLangObjectNull = (act) != (null);
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            index = item.getIndex();

            itemIndex = index;
        }
        // Nothing happens if either value is null; a non-null item whose getIndex returns null
        // still passes null to onClick.
        if (actJavaLangObjectNull && itemJavaLangObjectNull) {

            act.onClick(itemIndex);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
