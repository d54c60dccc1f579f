/*
 * Concrete binding for the map bottom dialog. It passes the MapNameBean list, the QcMapActivity
 * and the item_map_name_2 row layout to DataBindingAdapter.itemBinding for listView. setAct flags
 * 0x2. setList flags 0x1 and registers the list in observer slot 0, so later edits to the list
 * come back through onFieldChange and set 0x1 again. invalidateAll sets 0x4 for the first full
 * pass. executeBindings reads and clears the flags under the lock and calls itemBinding when any
 * of the three bits is set.
 */
package cn.com.daltator.sfa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.mapnavigation.lib.model.MapNameBean;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.module.qcmap.QcMapActivity;

public class MapBottomDialog2BindingImpl extends MapBottomDialog2Binding {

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

    public MapBottomDialog2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views: bindings[0] is the root LinearLayout and bindings[1] is the RecyclerView
        // handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MapBottomDialog2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by setList for the list.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.listView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs even if neither setter is ever called, so itemBinding can receive a
        // null act and a null list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 1 selects act and 13 selects list, the same ids the setters notify; any other id returns
        // false.
        if (1 == variableId) {
            setAct((cn.com.daltator.sfa.module.qcmap.QcMapActivity) variable);
        }
        else if (13 == variableId) {
            setList((androidx.databinding.ObservableList<cn.com.daltator.mapnavigation.lib.model.MapNameBean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAct(@Nullable QcMapActivity Act) {
        this.mAct = Act;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setList(@Nullable ObservableList<MapNameBean> List) {
        // Called before the field is stored, so slot 0 stops observing the previous list and
        // starts observing this one.
        updateRegistration(0, List);
        this.mList = List;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so every other slot id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeList((androidx.databinding.ObservableList<cn.com.daltator.mapnavigation.lib.model.MapNameBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeList(androidx.databinding.ObservableList<cn.com.daltator.mapnavigation.lib.model.MapNameBean> List, int fieldId) {
        // fieldId 0 marks the list dirty and returns true; any other id is ignored.
        if (fieldId == 0) {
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
        cn.com.daltator.sfa.module.qcmap.QcMapActivity act = mAct;
        androidx.databinding.ObservableList<cn.com.daltator.mapnavigation.lib.model.MapNameBean> list = mList;

        // 0x7 is list 0x1 | act 0x2 | invalidate 0x4. For example, setAct alone gives 0x2, and
        // itemBinding still runs, with the current list as well.
        if ((dirtyFlags & 0x7L) != 0) {

            // Always passes the list and act together, so a change to either one repeats the whole
            // call with the same row layout, false and a null LayoutManager.
            cn.com.daltator.sfa.databinding.DataBindingAdapter.itemBinding(this.listView, R.layout.item_map_name_2, list, false, (androidx.recyclerview.widget.RecyclerView.LayoutManager) null, act);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): list
        flag 1 (0x2L): act
        flag 2 (0x4L): null
    flag mapping end*/
}
