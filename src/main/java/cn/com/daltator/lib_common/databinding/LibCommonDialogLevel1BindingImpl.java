/*
 * Concrete binding for the level-1 dialog layout: a root FrameLayout and one TextView that shows
 * content. setContent records the value, sets bit 0x1, notifies observers and schedules a rebind.
 * executeBindings later copies mContent into txtContent when bit 0x1 or the invalidate-all bit 0x2
 * is set. The mask is swapped to zero under the instance lock, so a change made during a pass is
 * kept for the next one.
 */
package cn.com.daltator.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.daltator.lib_common.BR;

public class LibCommonDialogLevel1BindingImpl extends LibCommonDialogLevel1Binding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  // update flag
  private long mDirtyFlags = -1L;

  public LibCommonDialogLevel1BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two mapped views: index 0 is the root FrameLayout and index 1 is the content TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LibCommonDialogLevel1BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tag the layout used to identify this view, now that the view is held in a field.
    this.txtContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full refresh. The mask 0x3 in executeBindings includes it, so the first
        // pass applies content even when setContent was never called.
        mDirtyFlags = 2L;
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
    if (BR.content == variableId) {
      setContent((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContent(@Nullable java.lang.String Content) {
    this.mContent = Content;
    synchronized(this) {
      // Bit 0x1 marks content as changed; using OR keeps any bits set by earlier calls that have
      // not been bound yet.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.content);
    // Schedules executeBindings instead of setting the text now, so several changes before the
    // next frame are applied in one pass.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String content = mContent;
    // Example: after setContent alone the mask is 0x1, and 0x1 & 0x3 is non-zero, so the text is
    // set.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, content);
    }
  }
}
