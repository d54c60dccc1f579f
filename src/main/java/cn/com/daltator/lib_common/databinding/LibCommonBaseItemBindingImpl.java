/*
 * Concrete binding for the base item layout, whose only mapped view is the root ConstraintLayout.
 * It stores the vm and item values that come through setVariable or the setters, and writes
 * nothing to any view; executeBindings only clears the pending dirty mask. The mask is read and
 * written under the instance lock, so hasPendingBindings sees a consistent value.
 */
package cn.com.daltator.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.daltator.lib_common.BR;

public class LibCommonBaseItemBindingImpl extends LibCommonBaseItemBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // update flag
  private long mDirtyFlags = -1L;

  public LibCommonBaseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings looks for one view under root, and slot 0 is the root itself; there are no
    // included layouts or id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private LibCommonBaseItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets a single bit so hasPendingBindings reports true until executeBindings clears it;
        // requestRebind then schedules that pass.
        mDirtyFlags = 4L;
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
    // Returns true only for the vm and item ids, so a caller can tell a handled id from an unknown
    // one. A value of the wrong type throws ClassCastException at the cast.
    if (BR.vm == variableId) {
      setVm((androidx.lifecycle.ViewModel) variable);
    }
    else if (BR.item == variableId) {
      setItem((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable androidx.lifecycle.ViewModel Vm) {
    // Only stores the value; unlike the dialog bindings, no dirty bit is set and no rebind is
    // requested.
    this.mVm = Vm;
  }
  @Override
  public void setItem(@Nullable java.lang.String Item) {
    this.mItem = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
