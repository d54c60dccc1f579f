/*
 * Concrete binding for the level-2 dialog: a FrameLayout root holding a title, a scrollable
 * content text and a confirm text. Each of the three setters stores its String, sets its own dirty
 * bit (content 0x1, confirmTxt 0x2, title 0x4), notifies listeners and requests a rebind, while
 * invalidateAll sets 0x8. executeBindings takes and clears the mask under the lock, then updates
 * only the views whose own bit or the 0x8 bit is set. It also hands whether content and title are
 * non-empty to DataBindingOther.visibility for the scroll area and the title.
 */
package cn.com.daltator.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.daltator.lib_common.BR;

public class LibCommonDialogLevel2BindingImpl extends LibCommonDialogLevel2Binding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  // update flag
  private long mDirtyFlags = -1L;

  public LibCommonDialogLevel2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five mapped views: 0 is the root, 1 the title, 2 the scroll area, 3 the content text and 4
    // the confirm text, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LibCommonDialogLevel2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ScrollView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.svContent.setTag(null);
    this.txtConfirm.setTag(null);
    this.txtContent.setTag(null);
    this.txtTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit. It is part of every view's mask, so the first pass after
        // construction sets every view.
        mDirtyFlags = 8L;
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
    // Dispatches by BR id and returns false for an id this layout does not declare; a non-String
    // value throws ClassCastException.
    boolean variableSet = true;
    if (BR.content == variableId) {
      setContent((java.lang.String) variable);
    }
    else if (BR.confirmTxt == variableId) {
      setConfirmTxt((java.lang.String) variable);
    }
    else if (BR.title == variableId) {
      setTitle((java.lang.String) variable);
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
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.content);
    super.requestRebind();
  }
  @Override
  public void setConfirmTxt(@Nullable java.lang.String ConfirmTxt) {
    this.mConfirmTxt = ConfirmTxt;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.confirmTxt);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.title);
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
      // Taking and zeroing the mask together keeps a setter called during this pass from being
      // lost, because its bit lands in the fresh mask and its requestRebind triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String content = mContent;
    java.lang.String confirmTxt = mConfirmTxt;
    java.lang.String title = mTitle;
    boolean hasContent = false;
    boolean hasTitle = false;

    // Mask 0x9 is the content bit plus the full-refresh bit. Example: setTitle alone leaves the
    // mask at 0x4, and 0x4 & 0x9 is 0, so hasContent is not computed. The content block below is
    // skipped as well, so its false default is never used.
    if ((dirtyFlags & 0x9L) != 0) {
      // TextUtils.isEmpty treats null and an empty string alike, so unset content counts as
      // absent.
      hasContent = !android.text.TextUtils.isEmpty(content);
    }
    // 0xc is the title bit 0x4 plus 0x8.
    if ((dirtyFlags & 0xcL) != 0) {
      hasTitle = !android.text.TextUtils.isEmpty(title);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      DataBindingOther.visibility(this.svContent, hasContent);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, content);
    }
    // 0xa is the confirmTxt bit 0x2 plus 0x8; the confirm label gets no visibility call.
    if ((dirtyFlags & 0xaL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtConfirm, confirmTxt);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // The text and the visibility are both driven by the same title value in this one block.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, title);
      DataBindingOther.visibility(this.txtTitle, hasTitle);
    }
  }
}
