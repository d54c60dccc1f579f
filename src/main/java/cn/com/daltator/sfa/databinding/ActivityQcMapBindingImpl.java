/*
 * Keeps the QC map screen's views in step with four bound variables: a show-clear flag, a selected
 * address, the hosting QcMapActivity and a State value. Setters and change callbacks record which
 * inputs changed as bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock, then refreshes only the views whose mask matches. Observable
 * lists and fields reached through the activity are re-registered during each matching pass, so
 * their later changes set their own bits. Click callbacks and the address-field text listener send
 * user actions back to the activity and do nothing while no activity is set.
 */
package cn.com.daltator.sfa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.generated.callback.OnClickListener;

public class ActivityQcMapBindingImpl extends ActivityQcMapBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, giving each an array slot from 20 to
     * 22 so mapBindings can place them after the tagged slots 0 to 19.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 20);
        sViewsWithIds.put(R.id.map_layout, 21);
        sViewsWithIds.put(R.id.map, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ScrollView mboundView10;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.view.View mboundView14;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView15;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView9;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    /**
     * mapBindings walks the view tree under root and fills an array of 23 slots. The private
     * constructor then casts each slot, so slot numbers must match the layout's tags and
     * sViewsWithIds.
     */
    public ActivityQcMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityQcMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 matches the local field ids 0 through 6 that updateRegistration and onFieldChange
        // use; the views passed after it fill the parent's public fields such as bottom, dell and
        // srl.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (com.amap.api.maps.MapView) bindings[22]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            );
        // mapBindings finds views through layout tags; clearing them here stops those tags from
        // staying on the live views.
        this.bottom.setTag(null);
        this.dell.setTag(null);
        this.detailBottom.setTag(null);
        this.etAddressInput.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ScrollView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.recyclerview.widget.RecyclerView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.recyclerview.widget.RecyclerView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.recyclerview.widget.RecyclerView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (androidx.recyclerview.widget.RecyclerView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.searchView.setTag(null);
        this.srl.setTag(null);
        this.titleBottom.setTag(null);
        // setRootTag ties the root view to this binding instance.
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 2);
        mCallback12 = new OnClickListener(this, 3);
        mCallback13 = new OnClickListener(this, 4);
        mCallback14 = new OnClickListener(this, 5);
        // The number given to each OnClickListener is the source id that _internalCallbackOnClick
        // switches on. Id 1 goes to dell, 2 to mboundView4, 3 to mboundView5, 4 to mboundView9 and
        // 5 to mboundView13, as wired in executeBindings.
        mCallback10 = new OnClickListener(this, 1);
        // Without this first invalidation the listeners, text watcher and rounded background would
        // never be installed, because they are set only on a full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is flag 10, and every mask tested in executeBindings includes it. So after
                // this call the next pass refreshes every view, including the block that runs only
                // on a full pass.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left unconsumed means executeBindings still has work, whichever input set it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id selects the matching setter and casts the value to its type. For example, 15 goes
        // to setState. An id this layout does not know returns false, telling the caller the
        // variable was not taken.
        boolean variableSet = true;
        if (14 == variableId) {
            setShowClear((androidx.databinding.ObservableBoolean) variable);
        }
        else if (2 == variableId) {
            setAddress((cn.com.daltator.sfa.module.qcmap.dao.Address) variable);
        }
        else if (1 == variableId) {
            setAct((cn.com.daltator.sfa.module.qcmap.QcMapActivity) variable);
        }
        else if (15 == variableId) {
            setState((cn.com.daltator.sfa.module.qcmap.State) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowClear(@Nullable androidx.databinding.ObservableBoolean ShowClear) {
        // Registering first moves the observer from the old ObservableBoolean to the new one, so
        // later toggles of this object arrive at onChangeShowClear. Bit 0x1 then falls under the
        // 0x401 mask that drives the visibility of dell and mboundView4.
        updateRegistration(0, ShowClear);
        this.mShowClear = ShowClear;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setAddress(@Nullable cn.com.daltator.sfa.module.qcmap.dao.Address Address) {
        // Address is not observed, so only calling this setter again triggers a refresh; bit 0x80
        // feeds the 0x480 mask for the bottom panel texts.
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setAct(@Nullable cn.com.daltator.sfa.module.qcmap.QcMapActivity Act) {
        // Bit 0x100 is part of each 0x5xx mask, so a new activity makes the next pass re-read and
        // re-register all five activity-derived inputs.
        this.mAct = Act;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setState(@Nullable cn.com.daltator.sfa.module.qcmap.State State) {
        // Bit 0x200 feeds the 0x600 mask that chooses which of the four result panels is visible.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration for the object that
        // changed. Each handler maps its slot to the bit of the same index, for example slot 4 to
        // 0x10. Returning true tells the base class to schedule a rebind; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeShowClear((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeActTipsList((androidx.databinding.ObservableArrayList<com.amap.api.services.help.Tip>) object, fieldId);
            case 2 :
                return onChangeActPoiList((androidx.databinding.ObservableArrayList<com.amap.api.services.core.PoiItem>) object, fieldId);
            case 3 :
                return onChangeActAddressInputGetValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeActSearchHistoryList((androidx.databinding.ObservableArrayList<cn.com.daltator.sfa.module.qcmap.dao.Address>) object, fieldId);
            case 5 :
                return onChangeActAddressInput((androidx.lifecycle.MutableLiveData<androidx.databinding.ObservableField<java.lang.String>>) object, fieldId);
            case 6 :
                return onChangeActStoreListAndLocation((androidx.databinding.ObservableArrayList<cn.com.daltator.sfa.module.qcmap.dao.Address>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the value dirty; any other field id is ignored and returns false, so no
     * rebind is requested. The handlers below follow the same rule.
     */
    private boolean onChangeShowClear(androidx.databinding.ObservableBoolean ShowClear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is tested by the 0x502 masks, which re-read tipsList and rebind mboundView16.
     */
    private boolean onChangeActTipsList(androidx.databinding.ObservableArrayList<com.amap.api.services.help.Tip> ActTipsList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActPoiList(androidx.databinding.ObservableArrayList<com.amap.api.services.core.PoiItem> ActPoiList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 comes from the ObservableField inside addressInput and shares the 0x528 mask with
     * the LiveData bit 0x20, so either change re-reads the input text.
     */
    private boolean onChangeActAddressInputGetValue(androidx.databinding.ObservableField<java.lang.String> ActAddressInputGetValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActSearchHistoryList(androidx.databinding.ObservableArrayList<cn.com.daltator.sfa.module.qcmap.dao.Address> ActSearchHistoryList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActAddressInput(androidx.lifecycle.MutableLiveData<androidx.databinding.ObservableField<java.lang.String>> ActAddressInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActStoreListAndLocation(androidx.databinding.ObservableArrayList<cn.com.daltator.sfa.module.qcmap.dao.Address> ActStoreListAndLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields to locals gives the whole pass one consistent set of values even if a
        // setter runs meanwhile.
        androidx.databinding.ObservableBoolean showClear = mShowClear;
        cn.com.daltator.sfa.module.qcmap.dao.Address address = mAddress;
        java.lang.String addressStoreName = null;
        boolean addressNotNull = false;
        cn.com.daltator.sfa.module.qcmap.QcMapActivity act = mAct;
        boolean stateKEYWORD = false;
        boolean stateTIPS = false;
        boolean showClearGet = false;
        int showClearViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableArrayList<com.amap.api.services.help.Tip> actTipsList = null;
        androidx.databinding.ObservableArrayList<com.amap.api.services.core.PoiItem> actPoiList = null;
        java.lang.String actAddressInputGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> actAddressInputValue = null;
        androidx.databinding.ObservableArrayList<cn.com.daltator.sfa.module.qcmap.dao.Address> actSearchHistoryList = null;
        java.lang.String addressStoreAddress = null;
        androidx.lifecycle.MutableLiveData<androidx.databinding.ObservableField<java.lang.String>> actAddressInput = null;
        androidx.databinding.ObservableArrayList<cn.com.daltator.sfa.module.qcmap.dao.Address> actStoreListAndLocation = null;
        cn.com.daltator.sfa.module.qcmap.State state = mState;
        boolean stateDEFAULT = false;
        boolean sizeAddressHistoryListGT0 = false;
        boolean stateEMPTY = false;

        // 0x401 is the showClear bit plus the full-pass bit. For example, a null showClear leaves
        // showClearGet false, so the result is View.GONE.
        if ((dirtyFlags & 0x401L) != 0) {



                if (showClear != null) {
                    // read showClear.get()
                    showClearGet = showClear.get();
                }
            if((dirtyFlags & 0x401L) != 0) {
                if(showClearGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read showClear.get() ? View.VISIBLE : View.GONE
                showClearViewVISIBLEViewGONE = ((showClearGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // With a null address, addressNotNull is false and both texts stay null, so the bottom
        // panel is hidden and its two text views are emptied.
        if ((dirtyFlags & 0x480L) != 0) {



                // read address != null
                addressNotNull = (address) != (null);


                // read address?.storeName
                addressStoreName = ((address) != null) ? (address).getStoreName() : (null);


                // read address?.storeAddress
                addressStoreAddress = ((address) != null) ? (address).getStoreAddress() : (null);
        }
        // 0x57e joins bits 0x2 through 0x40, act (0x100) and the full-pass bit (0x400). For
        // example, a change in tipsList sets only 0x2, which enters this block and then matches
        // only the 0x502 test below.
        if ((dirtyFlags & 0x57eL) != 0) {


            if ((dirtyFlags & 0x502L) != 0) {
                // read act?.tipsList
                actTipsList = ((act) != null) ? (act).getTipsList() : (null);
                // Re-registering slot 1 against the list just read means changes to the list now
                // held by the activity are the ones that come back through onChangeActTipsList.
                updateRegistration(1, actTipsList);
            }
            if ((dirtyFlags & 0x504L) != 0) {
                // read act?.poiList
                actPoiList = ((act) != null) ? (act).getPoiList() : (null);
                updateRegistration(2, actPoiList);
            }
            // Two registrations cover two kinds of change. Slot 5 watches the LiveData for a new
            // ObservableField, and slot 3 watches that field for new text. A null at either level
            // leaves the text null.
            if ((dirtyFlags & 0x528L) != 0) {
                // read act?.addressInput
                actAddressInput = ((act) != null) ? (act).getAddressInput() : (null);
                updateLiveDataRegistration(5, actAddressInput);
                // read act?.addressInput?.value
                actAddressInputValue = ((actAddressInput) != null) ? (actAddressInput).getValue() : (null);
                updateRegistration(3, actAddressInputValue);

                if (actAddressInputValue != null) {
                    // read act?.addressInput?.value?.get()
                    actAddressInputGetValue = actAddressInputValue.get();
                }
            }
            if ((dirtyFlags & 0x510L) != 0) {
                // read act?.searchHistoryList
                actSearchHistoryList = ((act) != null) ? (act).getSearchHistoryList() : (null);
                // Example: a null history list counts as size 0, giving false; a list of 3 entries
                // gives true.
                updateRegistration(4, actSearchHistoryList);
                // read (act?.searchHistoryList?.size())?:(0) > 0
                sizeAddressHistoryListGT0 = (((actSearchHistoryList) != null) ? (actSearchHistoryList).size() : (0)) > (0);
            }
            // storeListAndLocation is only read and registered here; it is handed to mboundView11
            // further down.
            if ((dirtyFlags & 0x540L) != 0) {
                // read act?.storeListAndLocation
                actStoreListAndLocation = ((act) != null) ? (act).getStoreListAndLocation() : (null);
                updateRegistration(6, actStoreListAndLocation);
            }
        }
        // Each flag is true for at most one State value. A null state leaves all four false, so
        // every result panel is hidden.
        if ((dirtyFlags & 0x600L) != 0) {



                // read state == State.DEFAULT
                stateDEFAULT = (state) == (cn.com.daltator.sfa.module.qcmap.State.DEFAULT);
                // read state == State.KEYWORD
                stateKEYWORD = (state) == (cn.com.daltator.sfa.module.qcmap.State.KEYWORD);
                // read state == State.EMPTY
                stateEMPTY = (state) == (cn.com.daltator.sfa.module.qcmap.State.EMPTY);
                // read state == State.TIPS
                stateTIPS = (state) == (cn.com.daltator.sfa.module.qcmap.State.TIPS);
        }

        if ((dirtyFlags & 0x480L) != 0) {

            // The boolean overload of DataBindingAdapter.visibility applies, so bottom is VISIBLE
            // only while an address is set and GONE otherwise.
            DataBindingAdapter.visibility(this.bottom, addressNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailBottom, addressStoreAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleBottom, addressStoreName);
        }
        // This block runs only on a full pass. The callbacks are final fields that depend on no
        // variable, so binding them once is enough.
        if ((dirtyFlags & 0x400L) != 0) {

            this.dell.setOnClickListener(mCallback10);
            // Only the after-change hook is supplied. It is the InverseBindingListener below,
            // which pushes each edit into the activity's addressInput field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddressInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAddressInputandroidTextAttrChanged);
            // Traced through DataBindingAdapter.radius: dp_14 is nonzero, so all corners use that
            // radius. colorEnd 0 falls back to color_f9, giving a solid color_f9 fill, and the
            // dp_1 width draws a color_ce stroke.
            DataBindingAdapter.radius(this.mboundView1, this.mboundView1.getResources().getDimension(R.dimen.dp_14), 0f, 0f, 0f, 0f, getColorFromResource(this.mboundView1, R.color.color_f9), 0, this.mboundView1.getResources().getDimension(R.dimen.dp_1), getColorFromResource(this.mboundView1, R.color.color_ce), (android.graphics.drawable.GradientDrawable.Orientation)null);
            this.mboundView13.setOnClickListener(mCallback14);
            this.mboundView4.setOnClickListener(mCallback11);
            this.mboundView5.setOnClickListener(mCallback12);
            this.mboundView9.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x401L) != 0) {

            // The clear button and mboundView4 share one visibility: both are shown only while
            // showClear holds true.
            this.dell.setVisibility(showClearViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(showClearViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x528L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when its text already matches.
            // This keeps this write and the two-way listener from feeding each other endlessly.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddressInput, actAddressInputGetValue);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // Exactly one panel is shown for a known state: DEFAULT shows the scroll view, TIPS
            // the tips list, EMPTY the empty layout and KEYWORD the refresh layout.
            DataBindingAdapter.visibility(this.mboundView10, stateDEFAULT);
            DataBindingAdapter.visibility(this.mboundView16, stateTIPS);
            DataBindingAdapter.visibility(this.mboundView17, stateEMPTY);
            DataBindingAdapter.visibility(this.srl, stateKEYWORD);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            // itemBinding builds a new adapter only when the list instance changes. Passing act
            // lets each store row bind the activity as its act variable.
            DataBindingAdapter.itemBinding(this.mboundView11, R.layout.item_map_store, actStoreListAndLocation, false, (androidx.recyclerview.widget.RecyclerView.LayoutManager) null, act);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            // The history header view and searchView appear only when at least one history entry
            // exists.
            DataBindingAdapter.visibility(this.mboundView14, sizeAddressHistoryListGT0);
            DataBindingAdapter.itemBinding(this.mboundView15, R.layout.item_map_history, actSearchHistoryList, false, (androidx.recyclerview.widget.RecyclerView.LayoutManager) null, act);
            DataBindingAdapter.visibility(this.searchView, sizeAddressHistoryListGT0);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            // mboundView16 is both filled with tips here and made visible only in the TIPS state
            // above.
            DataBindingAdapter.itemBinding(this.mboundView16, R.layout.item_map_input_tip, actTipsList, false, (androidx.recyclerview.widget.RecyclerView.LayoutManager) null, act);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            DataBindingAdapter.itemBinding(this.mboundView19, R.layout.item_map_name_3, actPoiList, false, (androidx.recyclerview.widget.RecyclerView.LayoutManager) null, act);
        }
    }
    // Two-way binding: writes the edited text back to act.addressInput.value
    @NonNull
    private androidx.databinding.InverseBindingListener etAddressInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString turns the current EditText content into a String before it is written
            // back.
            java.lang.String input = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAddressInput);
            // localize variables for thread safety
            // act?.addressInput?.value?.set(input)
            cn.com.daltator.sfa.module.qcmap.QcMapActivity act = mAct;
            // act != null
            boolean actJavaLangObjectNull = false;
            // act?.addressInput?.value
            androidx.databinding.ObservableField<java.lang.String> actAddressInputValue = null;
            // act?.addressInput != null
            boolean actAddressInputJavaLangObjectNull = false;
            // act?.addressInput?.value != null
            boolean actAddressInputValueJavaLangObjectNull = false;
            // act?.addressInput
            androidx.lifecycle.MutableLiveData<androidx.databinding.ObservableField<java.lang.String>> actAddressInput = null;



            // Each link from act through addressInput to its ObservableField is checked in turn.
            // If any link is null, the edit is dropped with no error.
            actJavaLangObjectNull = (act) != (null);
            if (actJavaLangObjectNull) {


                actAddressInput = act.getAddressInput();

                actAddressInputJavaLangObjectNull = (actAddressInput) != (null);
                if (actAddressInputJavaLangObjectNull) {


                    actAddressInputValue = actAddressInput.getValue();

                    actAddressInputValueJavaLangObjectNull = (actAddressInputValue) != (null);
                    if (actAddressInputValueJavaLangObjectNull) {
                        // act?.addressInput?.value?.set(input)
                        actAddressInputValue.set(((java.lang.String) (input)));
                    }
                }
            }
        }
    };
    /**
     * The source id chooses the activity method, and every case does nothing while mAct is null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // act != null
        boolean actJavaLangObjectNull = false;
        // act
        cn.com.daltator.sfa.module.qcmap.QcMapActivity act = mAct;



        switch(sourceId) {
            // This is the mboundView4 click, which hands the clicked view and the value 1 to
            // searchAddress.
            case 2: {
                // act.searchAddress(callbackArg_0, 1)
                actJavaLangObjectNull = (act) != (null);
                if (actJavaLangObjectNull) {



                    act.searchAddress(callbackArg_0, 1);
                }
                break;
            }
            // The mboundView5 click starts location through the activity.
            case 3: {
                // act != null
                actJavaLangObjectNull = (act) != (null);
                if (actJavaLangObjectNull) {
                    // act.startLocation()
                    act.startLocation();
                }
                break;
            }
            // The mboundView9 click asks the activity to show its navigate dialog.
            case 4: {
                // act.showNavigateDialog()
                actJavaLangObjectNull = (act) != (null);
                if (actJavaLangObjectNull) {



                    act.showNavigateDialog();
                }
                break;
            }
            // The mboundView13 click hands history deletion to the activity's delectHistory.
            case 5: {
                // act != null
                actJavaLangObjectNull = (act) != (null);
                if (actJavaLangObjectNull) {
                    // act.delectHistory()
                    act.delectHistory();
                }
                break;
            }
            // The dell click clears the address input through the activity.
            case 1: {
                // act != null
                actJavaLangObjectNull = (act) != (null);
                if (actJavaLangObjectNull) {
                    // act.deleteAddressInput()
                    act.deleteAddressInput();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showClear
        flag 1 (0x2L): act.tipsList
        flag 2 (0x4L): act.poiList
        flag 3 (0x8L): act.addressInput.getValue()
        flag 4 (0x10L): act.searchHistoryList
        flag 5 (0x20L): act.addressInput
        flag 6 (0x40L): act.storeListAndLocation
        flag 7 (0x80L): address
        flag 8 (0x100L): act
        flag 9 (0x200L): state
        flag 10 (0x400L): null
        flag 11 (0x800L): showClear.get() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): showClear.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
