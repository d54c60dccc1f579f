package cn.com.daltator.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.daltator.lib_common.R;

/**
 * Binding for the lib_common_dialog_level4 layout. It has title, content, confirm and cancel texts
 * plus a letter spacing value.
 */
public abstract class LibCommonDialogLevel4Binding extends ViewDataBinding {
  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtConfirm;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  @Bindable
  protected String mContent;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mConfirmTxt;

  @Bindable
  protected String mCancelTxt;

  /**
   * A boxed Float, so it may be null. A setter must handle that before unboxing it to apply it to
   * a view.
   */
  @Bindable
  protected Float mLetterSpacing;

  protected LibCommonDialogLevel4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView svContent, TextView txtCancel, TextView txtConfirm, TextView txtContent,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svContent = svContent;
    this.txtCancel = txtCancel;
    this.txtConfirm = txtConfirm;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  public String getContent() {
    return mContent;
  }

  public abstract void setContent(String content);

  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(String title);

  public String getConfirmTxt() {
    return mConfirmTxt;
  }

  public abstract void setConfirmTxt(String confirmTxt);

  public String getCancelTxt() {
    return mCancelTxt;
  }

  public abstract void setCancelTxt(String cancelTxt);

  public Float getLetterSpacing() {
    return mLetterSpacing;
  }

  /**
   * The implementation decides how letter spacing is applied and which text views it affects.
   */
  public abstract void setLetterSpacing(Float letterSpacing);

  public static LibCommonDialogLevel4Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Adapters are resolved through the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibCommonDialogLevel4Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LibCommonDialogLevel4Binding>inflateInternal(inflater, R.layout.lib_common_dialog_level4, root, attachToRoot, component);
  }

  public static LibCommonDialogLevel4Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibCommonDialogLevel4Binding inflate(LayoutInflater inflater, Object component) {
    // With no parent, the root layout params are applied only once the caller attaches the view.
    return ViewDataBinding.<LibCommonDialogLevel4Binding>inflateInternal(inflater, R.layout.lib_common_dialog_level4, null, false, component);
  }

  public static LibCommonDialogLevel4Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibCommonDialogLevel4Binding bind(View view, Object component) {
    // Casts the result, so the view must be inflated from lib_common_dialog_level4.
    return (LibCommonDialogLevel4Binding)bind(component, view, R.layout.lib_common_dialog_level4);
  }
}
