/*
 * Binds an item_map_name_3 row to a PoiItem. The title text shows the item's title, the detail
 * text joins its province, city, ad name and snippet, and the separator's visibility follows the
 * last-row flag. A click on the bottom area passes the item to QcMapActivity.keywordItemClick.
 * Setters for the activity, the item and the flag set dirty bits and request a rebind.
 * executeBindings clears the bits under the lock and updates only the views whose inputs changed.
 * The click reads the activity and the item when it happens.
 */
package cn.com.daltator.sfa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.daltator.sfa.R;

public class ItemMapName3BindingImpl extends ItemMapName3Binding implements cn.com.daltator.sfa.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // image has an id but no bound value, so mapBindings finds it by id and puts it in slot 5,
        // after the tagged views in slots 0 to 4.
        sViewsWithIds.put(R.id.image, 5);
    }
    /**
     * Bits are 0x1 act, 0x2 item, 0x8 isLast and 0x10 full rebind. No setter here sets 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;

    public ItemMapName3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots are 0 the root LinearLayout, 1 bottom, 2 titleBottom, 3 detailBottom, 4 the
        // separator and 5 image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMapName3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.bottom.setTag(null);
        this.detailBottom.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.titleBottom.setTag(null);
        // Only the views found by their binding tags get their tags cleared, and then the root is
        // tagged with this binding.
        setRootTag(root);
        // listeners
        mCallback23 = new cn.com.daltator.sfa.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 matches the masks 0x12, 0x18 and 0x10, so the first pass fills every view
                // and attaches the listener.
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
        // Checks the same ids as notifyPropertyChanged uses in each setter. Other ids give false,
        // and a value of the wrong type throws at the cast.
        if (1 == variableId) {
            setAct((cn.com.daltator.sfa.module.qcmap.QcMapActivity) variable);
        }
        else if (10 == variableId) {
            setItem((com.amap.api.services.core.PoiItem) variable);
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
            // executeBindings checks no mask for 0x1, so changing the activity redraws nothing,
            // and the next click simply uses the new one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.amap.api.services.core.PoiItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable java.lang.Integer Index) {
        // Only stores the value. It sets no bit, and neither executeBindings nor the click reads
        // mIndex.
        this.mIndex = Index;
    }
    @Override
    public void setIsLast(@Nullable java.lang.Boolean Islast) {
        this.mIsLast = Islast;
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
            // The read and the clear happen under the lock, so a change made during this pass is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLast = false;
        boolean isLastIsFalseJavaLangBooleanFalse = false;
        cn.com.daltator.sfa.module.qcmap.QcMapActivity act = mAct;
        com.amap.api.services.core.PoiItem item = mItem;
        java.lang.Boolean isLast = mIsLast;
        java.lang.String itemProvinceName = null;
        java.lang.String itemSnippet = null;
        java.lang.String itemCityName = null;
        java.lang.String itemUnboundCallsnippetItemProvinceNameItemCityNameItemAdName = null;
        java.lang.String itemAdName = null;
        java.lang.String itemTitle = null;

        // 0x12 matches an item change or a full rebind. The four strings are appended in the order
        // province, city, ad name and snippet, with no separator between them.
        if ((dirtyFlags & 0x12L) != 0) {


                // When item is null, every part and the title stay null.
                if (item != null) {
                        // read item.getProvinceName()
                        itemProvinceName = item.getProvinceName();
                        // read item.getSnippet()
                        itemSnippet = item.getSnippet();
                        // read item.getCityName()
                        itemCityName = item.getCityName();
                        // read item.getAdName()
                        itemAdName = item.getAdName();
                        // read item.getTitle()
                        itemTitle = item.getTitle();
                }
            // read itemProvinceName + itemCityName + itemAdName + itemSnippet
            itemUnboundCallsnippetItemProvinceNameItemCityNameItemAdName = (((((itemProvinceName) + (itemCityName))) + (itemAdName))) + (itemSnippet);
        }
        // 0x18 matches an isLast change or a full rebind. A null isLast unboxes to false, so the
        // separator flag is true.
        if ((dirtyFlags & 0x18L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isLast)
                androidxDatabindingViewDataBindingSafeUnboxIsLast = androidx.databinding.ViewDataBinding.safeUnbox(isLast);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(isLast)
                isLastIsFalseJavaLangBooleanFalse = androidxDatabindingViewDataBindingSafeUnboxIsLast == false;
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener depends on no bound value, so it is attached only on a full rebind.
            // Example: after setItem the flags are 0x2, and 0x2 & 0x10 = 0.
            this.bottom.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Example: after setIsLast alone the flags are 0x8, and 0x8 & 0x12 = 0, so both texts
            // stay unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailBottom, itemUnboundCallsnippetItemProvinceNameItemCityNameItemAdName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleBottom, itemTitle);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // separator is hidden on the last item
            DataBindingAdapter.visibility(this.mboundView4, isLastIsFalseJavaLangBooleanFalse);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // act
        cn.com.daltator.sfa.module.qcmap.QcMapActivity act = mAct;
        // item
        com.amap.api.services.core.PoiItem item = mItem;


        // Only the activity is checked, so item is passed exactly as stored and may be null.
        // sourceId is not read.
        if (act != null) {


            act.keywordItemClick(item);
        }
    }
}
