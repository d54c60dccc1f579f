/*
 * Binds five nullable values into a dialog's title, scrollable content, confirm text and cancel
 * text. Each setter stores its value, sets its dirty bit under the lock and asks for a rebind.
 * executeBindings later takes and clears the bits, works out title and content visibility, and
 * writes only the views whose bits are set. invalidateAll marks everything so the first pass fills
 * every view, and the level 4 and level 5 bindings reuse all of this.
 */
package cn.com.daltator.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.daltator.lib_common.BR;

/**
 * The views carry no binding tags in the layout, so they are found by id (slots 1 to 5). Dirty
 * bits are 0x1 content, 0x2 title, 0x4 confirmTxt, 0x8 cancelTxt, 0x10 letterSpacing and 0x20
 * all; each mask pairs its variables with 0x20.
 */
public class LibCommonDialogLevel3BindingImpl extends LibCommonDialogLevel3Binding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to the binding slots passed into mapBindings; slot 0 is the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(cn.com.daltator.lib_common.R.id.txt_title, 1);
    sViewsWithIds.put(cn.com.daltator.lib_common.R.id.sv_content, 2);
    sViewsWithIds.put(cn.com.daltator.lib_common.R.id.txt_content, 3);
    sViewsWithIds.put(cn.com.daltator.lib_common.R.id.txt_cancel, 4);
    sViewsWithIds.put(cn.com.daltator.lib_common.R.id.txt_confirm, 5);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  // update flag
  private long mDirtyFlags = -1L;

  public LibCommonDialogLevel3BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root plus the five views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LibCommonDialogLevel3BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The constructor arguments follow the field order, not the slot order.
    super(bindingComponent, root, 0
        , (android.widget.ScrollView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links this binding to the root view so it can be found again from that view.
    setRootTag(root);
    // All values start null, so the first pass applies every block with empty texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than ORed: the 0x20 bit alone matches every mask in executeBindings.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a rebind is pending; there are no child bindings to ask.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Unknown ids return false and change nothing; a value of the wrong type throws
    // ClassCastException at the cast.
    boolean variableSet = true;
    if (BR.content == variableId) {
      setContent((java.lang.String) variable);
    }
    else if (BR.title == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (BR.confirmTxt == variableId) {
      setConfirmTxt((java.lang.String) variable);
    }
    else if (BR.cancelTxt == variableId) {
      setCancelTxt((java.lang.String) variable);
    }
    else if (BR.letterSpacing == variableId) {
      setLetterSpacing((java.lang.Float) variable);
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
  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }
  @Override
  public void setConfirmTxt(@Nullable java.lang.String ConfirmTxt) {
    this.mConfirmTxt = ConfirmTxt;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.confirmTxt);
    super.requestRebind();
  }
  @Override
  public void setCancelTxt(@Nullable java.lang.String CancelTxt) {
    this.mCancelTxt = CancelTxt;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.cancelTxt);
    super.requestRebind();
  }
  @Override
  public void setLetterSpacing(@Nullable java.lang.Float LetterSpacing) {
    this.mLetterSpacing = LetterSpacing;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.letterSpacing);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so field changes never cause a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a setter called during this pass marks a
    // new rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String content = mContent;
    java.lang.String title = mTitle;
    java.lang.String confirmTxt = mConfirmTxt;
    java.lang.String cancelTxt = mCancelTxt;
    java.lang.Float letterSpacing = mLetterSpacing;
    // These defaults are read only inside blocks that test the same mask as the block computing
    // them.
    boolean hasContent = false;
    boolean hasTitle = false;
    // A null letter spacing unboxes to 0, the normal spacing.
    float letterSpacingUnbox = 0f;

    // With only setTitle("Tip") called, the flags are 0x2: mask 0x22 matches and 0x21 does not, so
    // only the title is rewritten.
    if ((dirtyFlags & 0x21L) != 0) {
      // TextUtils.isEmpty treats null and an empty string alike, so either makes hasContent false.
      hasContent = !android.text.TextUtils.isEmpty(content);
    }
    if ((dirtyFlags & 0x22L) != 0) {
      hasTitle = !android.text.TextUtils.isEmpty(title);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      letterSpacingUnbox = androidx.databinding.ViewDataBinding.safeUnbox(letterSpacing);
    }
    if ((dirtyFlags & 0x21L) != 0) {
      // Visibility goes to the ScrollView around the content, not to the text view inside it.
      DataBindingOther.visibility(this.svContent, hasContent);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, content);
    }
    if ((dirtyFlags & 0x22L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, title);
      DataBindingOther.visibility(this.txtTitle, hasTitle);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      // The buttons get text only; their visibility is never changed here.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtConfirm, confirmTxt);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCancel, cancelTxt);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      // Letter spacing applies to the content text only.
      this.txtContent.setLetterSpacing(letterSpacingUnbox);
    }
  }
}
