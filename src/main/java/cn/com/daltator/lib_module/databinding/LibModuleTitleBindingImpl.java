package cn.com.daltator.lib_module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.daltator.lib_module.BR;

/**
 * The child views carry no binding tags in the layout, so they are found by id (slots 1 to 3);
 * the root is slot 0. Clicks go through generated callbacks: 1 is the back icon, 2 the right text.
 */
public class LibModuleTitleBindingImpl extends LibModuleTitleBinding implements cn.com.daltator.lib_module.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is mapped to its slot in the bindings array built by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.daltator.lib_module.R.id.iv_back, 1);
        sViewsWithIds.put(cn.com.daltator.lib_module.R.id.tv_tbb_title, 2);
        sViewsWithIds.put(cn.com.daltator.lib_module.R.id.tv_right, 3);
    }
    // views
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LibModuleTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus three child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LibModuleTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: 0 is iTitle.titleString.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root keeps its id, so it is exposed as libModulePageTemplateStubTitle.
        this.libModulePageTemplateStubTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new cn.com.daltator.lib_module.generated.callback.OnClickListener(this, 2);
        mCallback1 = new cn.com.daltator.lib_module.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Dirty flags are only read and written while holding this lock.
        synchronized(this) {
                // 0x4 is the "all" flag; it also sets the click listeners.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it at once.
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
        // Only iTitle is accepted; other ids return false.
        if (BR.iTitle == variableId) {
            setITitle((cn.com.daltator.lib_module.base.ITitle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setITitle(@Nullable cn.com.daltator.lib_module.base.ITitle ITitle) {
        this.mITitle = ITitle;
        synchronized(this) {
            // 0x2 marks iTitle so every title value is read again and the titleString observer is
            // moved over.
            mDirtyFlags |= 0x2L;
        }
        // Property listeners are told before the rebind is requested.
        notifyPropertyChanged(BR.iTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the observed titleString; a new title only redraws the title text.
                return onChangeITitleTitleString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeITitleTitleString(androidx.databinding.ObservableField<java.lang.String> ITitleTitleString, int fieldId) {
        // Only a whole-field change is acted on; any other id returns false, and nothing is
        // rebound.
        if (fieldId == BR._all) {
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
            // Copied and cleared under the lock, so a change that arrives during binding causes
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String iTitleRightText = null;
        boolean iTitleHideLeftBtn = false;
        androidx.databinding.ObservableField<java.lang.String> iTitleTitleString = null;
        boolean iTitleHideLeftBtnNot = false;
        java.lang.String iTitleTitleStringGet = null;
        cn.com.daltator.lib_module.base.ITitle iTitle = mITitle;

        // The title text depends on all three flags.
        if ((dirtyFlags & 0x7L) != 0) {


            // rightText and hideLeftBtn are not observed, so they are only read again when iTitle
            // is replaced or everything is rebound.
            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null iTitle, rightText stays null and hideLeftBtn false, so the back
                    // icon shows.
                    if (iTitle != null) {
                        // read iTitle.rightText
                        iTitleRightText = iTitle.getRightText();
                        // read iTitle.hideLeftBtn
                        iTitleHideLeftBtn = iTitle.getHideLeftBtn();
                    }


                    // read !iTitle.hideLeftBtn
                    iTitleHideLeftBtnNot = !iTitleHideLeftBtn;
            }

                if (iTitle != null) {
                    // read iTitle.titleString
                    iTitleTitleString = iTitle.getTitleString();
                }
                // Re-registers slot 0 on every pass, dropping the field of an earlier iTitle.
                updateRegistration(0, iTitleTitleString);


                if (iTitleTitleString != null) {
                    // read iTitle.titleString.get()
                    iTitleTitleStringGet = iTitleTitleString.get();
                }
        }
        // The callbacks never change, so the listeners are set only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivBack.setOnClickListener(mCallback1);
            this.tvRight.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The back icon is shown when hideLeftBtn is false.
            cn.com.daltator.lib_common.databinding.DataBindingOther.visibility(this.ivBack, iTitleHideLeftBtnNot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRight, iTitleRightText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any flag, because a titleString change sets only flag 0x1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTbbTitle, iTitleTitleStringGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // iTitle != null
        boolean iTitleJavaLangObjectNull = false;
        // iTitle
        cn.com.daltator.lib_module.base.ITitle iTitle = mITitle;



        // A null iTitle makes either click do nothing.
        switch(sourceId) {
            case 1: {
                // iTitle != null
                iTitleJavaLangObjectNull = (iTitle) != (null);
                if (iTitleJavaLangObjectNull) {


                    iTitle.back();
                }
                break;
            }
            case 2: {
                // iTitle != null
                iTitleJavaLangObjectNull = (iTitle) != (null);
                if (iTitleJavaLangObjectNull) {


                    iTitle.right();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iTitle.titleString
        flag 1 (0x2L): iTitle
        flag 2 (0x4L): null
      flag mapping end*/
}
