/*
 * Declares the data-binding handle for the QC map layout. It exposes ten view references: the map,
 * the address input, the refresh container and the top and bottom panels. It also holds four
 * bindable variables: the activity, an observable clear flag, an address and a state. The
 * constructor stores the views that a concrete subclass passes in after mapping the layout. The
 * abstract setters leave storing and rebinding to that subclass. The inflate and bind overloads
 * all resolve against activity_qc_map and use the default binding component when none is given.
 */
package cn.com.daltator.sfa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.module.qcmap.QcMapActivity;
import cn.com.daltator.sfa.module.qcmap.State;
import cn.com.daltator.sfa.module.qcmap.dao.Address;

public abstract class ActivityQcMapBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottom;
    @NonNull
    public final android.widget.ImageView dell;
    @NonNull
    public final android.widget.TextView detailBottom;
    @NonNull
    public final android.widget.EditText etAddressInput;
    @NonNull
    public final com.amap.api.maps.MapView map;
    @NonNull
    public final android.widget.FrameLayout mapLayout;
    @NonNull
    public final android.widget.LinearLayout searchView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout srl;
    @NonNull
    public final android.widget.TextView titleBottom;
    @NonNull
    public final android.widget.LinearLayout top;
    /**
     * The hosting activity, held as a layout variable and readable through getAct.
     */
    @Bindable
    protected QcMapActivity mAct;
    /**
     * An observable flag, so a concrete binding can watch it and refresh the views that depend on
     * it when it flips.
     */
    @Bindable
    protected ObservableBoolean mShowClear;
    /**
     * The address whose details the bottom panel's views can show, and null until setAddress is
     * called.
     */
    @Bindable
    protected Address mAddress;
    @Bindable
    protected State mState;

    /**
     * Each view argument is stored in a final field, so these references cannot be swapped after
     * construction.
     */
    protected ActivityQcMapBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout bottom, android.widget.ImageView dell, android.widget.TextView detailBottom, android.widget.EditText etAddressInput, com.amap.api.maps.MapView map, android.widget.FrameLayout mapLayout, android.widget.LinearLayout searchView, com.scwang.smart.refresh.layout.SmartRefreshLayout srl, android.widget.TextView titleBottom, android.widget.LinearLayout top) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottom = bottom;
        this.dell = dell;
        this.detailBottom = detailBottom;
        this.etAddressInput = etAddressInput;
        this.map = map;
        this.mapLayout = mapLayout;
        this.searchView = searchView;
        this.srl = srl;
        this.titleBottom = titleBottom;
        this.top = top;
    }

    /**
     * Each setter must store its value in the matching protected field, or the getter will keep
     * returning the old value.
     */
    public abstract void setAct(@Nullable QcMapActivity act);

    @Nullable
    public QcMapActivity getAct() {
        return mAct;
    }

    public abstract void setShowClear(@Nullable ObservableBoolean showClear);

    @Nullable
    public ObservableBoolean getShowClear() {
        return mShowClear;
    }

    public abstract void setAddress(@Nullable Address address);

    @Nullable
    public Address getAddress() {
        return mAddress;
    }

    public abstract void setState(@Nullable State state);

    @Nullable
    public State getState() {
        return mState;
    }

    /**
     * Inflates with no parent and without attaching, through the default component.
     */
    @NonNull
    public static ActivityQcMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQcMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityQcMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument chooses which binding adapters apply; the non-deprecated
        // overloads pass the default one.
        return ViewDataBinding.<ActivityQcMapBinding>inflateInternal(inflater, R.layout.activity_qc_map, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityQcMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityQcMapBinding>inflateInternal(inflater, R.layout.activity_qc_map, null, false, component);
    }

    public static ActivityQcMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityQcMapBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from activity_qc_map.
        return (ActivityQcMapBinding)bind(component, view, R.layout.activity_qc_map);
    }
}
