/*
 * Shows or hides the included loading and empty views of the base activity layout according to the
 * ShowState held in the view model's lcee LiveData. The views are mapped once into a five-slot
 * array: root at 0, loading and empty includes at 1 and 2, title and content stubs at 3 and 4.
 * Setting the model, a change of the observed LiveData, or invalidateAll raise bits in
 * mDirtyFlags. executeBindings takes and clears those bits under the lock, re-reads the state,
 * sets visibility, passes the model to the empty include, then runs the bindings of the includes
 * and of any inflated stub.
 */
package cn.com.daltator.lib_module.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import cn.com.daltator.lib_module.BR;

public class LibModuleActivityBaseBindingImpl extends LibModuleActivityBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The includes declared on slot 0 put the loading layout's binding at index 1 and the
        // empty layout's at index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"lib_module_view_loading", "lib_module_view_empty"},
            new int[] {1, 2},
            new int[] {cn.com.daltator.lib_module.R.layout.lib_module_view_loading,
                cn.com.daltator.lib_module.R.layout.lib_module_view_empty});
        // The stubs take no expressions but still need slots so the constructor can pick them out:
        // title at 3, content at 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.daltator.lib_module.R.id.lib_module_page_template_stub_title, 3);
        sViewsWithIds.put(cn.com.daltator.lib_module.R.id.lib_module_page_template_stub_content, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final cn.com.daltator.lib_module.databinding.LibModuleViewLoadingBinding loadingBinding;
    @NonNull
    private final cn.com.daltator.lib_module.databinding.LibModuleViewEmptyBinding emptyBinding;

    public LibModuleActivityBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LibModuleActivityBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the lcee LiveData in slot 0; the content proxy wraps slot 4 and the
        // title proxy slot 3, in the order the superclass constructor expects.
        super(bindingComponent, root, 1
            , new ViewStubProxy((ViewStub) bindings[4])
            , new ViewStubProxy((ViewStub) bindings[3])
            );
        this.libModulePageTemplateStubContent.setContainingBinding(this);
        this.libModulePageTemplateStubTitle.setContainingBinding(this);
        this.loadingBinding = (cn.com.daltator.lib_module.databinding.LibModuleViewLoadingBinding) bindings[1];
        setContainedBinding(this.loadingBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyBinding = (cn.com.daltator.lib_module.databinding.LibModuleViewEmptyBinding) bindings[2];
        setContainedBinding(this.emptyBinding);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the initial state is
        // applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 alone lies inside the 0x7 mask, so it is enough to recompute every
                // expression; the includes are invalidated too so they rebind as well.
                mDirtyFlags = 0x4L;
        }
        loadingBinding.invalidateAll();
        emptyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.iViewModel == variableId) {
            setIViewModel((cn.com.daltator.lib_module.viewmodel.view.IViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIViewModel(@Nullable cn.com.daltator.lib_module.viewmodel.view.IViewModel IViewModel) {
        this.mIViewModel = IViewModel;
        synchronized(this) {
            // Flag 1 lies in both the 0x7 mask (visibility) and the 0x6 mask (passing the model to
            // the empty include), so both updates run.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.iViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        emptyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIViewModelLcee((androidx.lifecycle.MutableLiveData<cn.com.daltator.lib_module.viewmodel.ShowState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIViewModelLcee(androidx.lifecycle.MutableLiveData<cn.com.daltator.lib_module.viewmodel.ShowState> LcEe, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0; any other field id returns false and
        // requests no rebind.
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
            // Copy and clear under the lock, so a change arriving while this method runs sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean iViewModelIsLcEeError = false;
        boolean iViewModelIsLcEeLoadingViewModelLcEeGetValueCleancode = false;
        androidx.lifecycle.MutableLiveData<cn.com.daltator.lib_module.viewmodel.ShowState> iViewModelLcEe = null;
        boolean iViewModelIsLcEeEmptyViewModelLcEeGetValueCleancode = false;
        cn.com.daltator.lib_module.viewmodel.view.IViewModel iViewModel = mIViewModel;
        cn.com.daltator.lib_module.viewmodel.ShowState iViewModelLcEeGetValueCleancode = null;
        boolean iViewModelIsLcEeErrorViewModelLcEeGetValueCleancode = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (iViewModel != null) {
                    // read iViewModel.lcee
                    iViewModelLcEe = iViewModel.getLcee();
                }
                // Runs even when the LiveData is null, so slot 0 stops observing the previous
                // LiveData, if any, and observes the current one.
                updateLiveDataRegistration(0, iViewModelLcEe);


                if (iViewModelLcEe != null) {
                    // read iViewModel.lcee.getValue()
                    iViewModelLcEeGetValueCleancode = iViewModelLcEe.getValue();
                }


                // read iViewModel.lcee.getValue() == ShowState.ERROR
                iViewModelIsLcEeError = (iViewModelLcEeGetValueCleancode) == (cn.com.daltator.lib_module.viewmodel.ShowState.ERROR);
                // read iViewModel.lcee.getValue() == ShowState.LOADING
                iViewModelIsLcEeLoadingViewModelLcEeGetValueCleancode = (iViewModelLcEeGetValueCleancode) == (cn.com.daltator.lib_module.viewmodel.ShowState.LOADING);
            // Chooses the ERROR branch flag: 0x10 when the state is ERROR, 0x8 otherwise, and only
            // 0x8 lets the EMPTY test below run.
            if((dirtyFlags & 0x7L) != 0) {
                if(iViewModelIsLcEeError) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // read iViewModel.lcee.getValue() == ShowState.EMPTY, only needed when not in the error state
        iViewModelIsLcEeEmptyViewModelLcEeGetValueCleancode = ((dirtyFlags & 0x8L) != 0) && ((iViewModelLcEeGetValueCleancode) == (cn.com.daltator.lib_module.viewmodel.ShowState.EMPTY));

        // Example: a null model or a null LiveData value gives a null state, so the ERROR, EMPTY
        // and LOADING tests are all false and both includes get false.
        if ((dirtyFlags & 0x7L) != 0) {

                // read (iViewModel.lcee.getValue() == ShowState.ERROR) ? true : (iViewModel.lcee.getValue() == ShowState.EMPTY)
                iViewModelIsLcEeErrorViewModelLcEeGetValueCleancode = ((iViewModelIsLcEeError) ? (true) : (iViewModelIsLcEeEmptyViewModelLcEeGetValueCleancode));
        }
        // With ERROR the loading include gets false and the empty include true; with EMPTY flag
        // 0x8 is set, so the empty include also gets true; with LOADING only the loading include
        // gets true.
        if ((dirtyFlags & 0x7L) != 0) {

            cn.com.daltator.lib_common.databinding.DataBindingOther.visibility(this.loadingBinding.getRoot(), iViewModelIsLcEeLoadingViewModelLcEeGetValueCleancode);
            cn.com.daltator.lib_common.databinding.DataBindingOther.visibility(this.emptyBinding.getRoot(), iViewModelIsLcEeErrorViewModelLcEeGetValueCleancode);
        }
        // Mask 0x6 skips this when only the LiveData changed (flag 0), since the model reference
        // is then the same.
        if ((dirtyFlags & 0x6L) != 0) {

            this.emptyBinding.setLcee(iViewModel);
        }
        // Children run after this binding's own updates; a stub's binding takes part only once the
        // stub has been inflated.
        executeBindingsOn(loadingBinding);
        executeBindingsOn(emptyBinding);
        if (this.libModulePageTemplateStubContent.getBinding() != null) {
            executeBindingsOn(libModulePageTemplateStubContent.getBinding());
        }
        if (this.libModulePageTemplateStubTitle.getBinding() != null) {
            executeBindingsOn(libModulePageTemplateStubTitle.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iViewModel.lcee
        flag 1 (0x2L): iViewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): iViewModel.lcee.getValue() == ShowState.ERROR is false
        flag 4 (0x10L): iViewModel.lcee.getValue() == ShowState.ERROR is true
      flag mapping end*/
}
