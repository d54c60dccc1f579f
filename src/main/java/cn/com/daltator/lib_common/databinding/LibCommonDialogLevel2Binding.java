/*
 * Typed binding for the lib_common_dialog_level2 layout. It holds a scroll area, a content text, a
 * title text and a confirm text as public final views, plus three bindable Strings: content,
 * confirm label and title. Setters are left to the subclass, and the getters return the stored
 * values. The static inflate and bind helpers differ only in whether a parent and attach flag or
 * an explicit component is supplied; all of them use the lib_common_dialog_level2 layout id.
 */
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

public abstract class LibCommonDialogLevel2Binding extends ViewDataBinding {
  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView txtConfirm;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  @Bindable
  protected String mContent;

  @Bindable
  protected String mConfirmTxt;

  @Bindable
  protected String mTitle;

  /**
   * The subclass passes the views in after mapping, in the same alphabetical order as the fields
   * rather than in their layout index order.
   */
  protected LibCommonDialogLevel2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView svContent, TextView txtConfirm, TextView txtContent, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svContent = svContent;
    this.txtConfirm = txtConfirm;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  public String getContent() {
    return mContent;
  }

  public abstract void setContent(String content);

  public String getConfirmTxt() {
    return mConfirmTxt;
  }

  public abstract void setConfirmTxt(String confirmTxt);

  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(String title);

  public static LibCommonDialogLevel2Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibCommonDialogLevel2Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LibCommonDialogLevel2Binding>inflateInternal(inflater, R.layout.lib_common_dialog_level2, root, attachToRoot, component);
  }

  public static LibCommonDialogLevel2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibCommonDialogLevel2Binding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LibCommonDialogLevel2Binding>inflateInternal(inflater, R.layout.lib_common_dialog_level2, null, false, component);
  }

  /**
   * Reuses an existing level-2 dialog view rather than inflating a new one.
   */
  public static LibCommonDialogLevel2Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LibCommonDialogLevel2Binding bind(View view, Object component) {
    return (LibCommonDialogLevel2Binding)bind(component, view, R.layout.lib_common_dialog_level2);
  }
}
