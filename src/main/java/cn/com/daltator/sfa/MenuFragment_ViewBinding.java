/*
 * Connects MenuFragment's view fields to views under a given root view and sends clicks on six
 * views to target.onClick through debouncing listeners. Only one constructor exists, so the caller
 * must supply the fragment's inflated view as source. unbind clears the five fields and all six
 * listeners, and it throws if called a second time.
 */
package cn.com.daltator.sfa;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  /**
   * The six view fields keep each clickable view so unbind can detach its listener without
   * searching the layout again; btnUserInfoView is the same view as target.btnUserInfo.
   */
  private View btnUserInfoView;

  private View btnChangePwdView;

  private View layoutEmptyView;

  private View layoutSettingView;

  private View layoutExitView;

  private View imgQcodeView;

  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    target.txtUserid = Utils.findRequiredViewAsType(source, R.id.txt_userid, "field 'txtUserid'", TextView.class);
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_user_info, "field 'btnUserInfo' and method 'onClick'");
    target.btnUserInfo = Utils.castView(view, R.id.btn_user_info, "field 'btnUserInfo'", Button.class);
    btnUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // topHead is filled from the view with id main_left_fragment, so renaming that id in the
    // layout must be matched here, not by the field's name.
    target.topHead = Utils.findRequiredViewAsType(source, R.id.main_left_fragment, "field 'topHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change_pwd, "method 'onClick'");
    btnChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_empty, layout_setting, layout_exit and img_qcode are bound for clicks only, with no
    // field in the fragment.
    view = Utils.findRequiredView(source, R.id.layout_empty, "method 'onClick'");
    layoutEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onClick'");
    layoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_exit, "method 'onClick'");
    layoutExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qcode, "method 'onClick'");
    imgQcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call is stopped by the check above and throws, instead
    // of touching the views again.
    this.target = null;

    target.txtUserid = null;
    target.txtUsername = null;
    target.txtPhone = null;
    target.btnUserInfo = null;
    target.topHead = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the fragment if they are still in use.
    btnUserInfoView.setOnClickListener(null);
    btnUserInfoView = null;
    btnChangePwdView.setOnClickListener(null);
    btnChangePwdView = null;
    layoutEmptyView.setOnClickListener(null);
    layoutEmptyView = null;
    layoutSettingView.setOnClickListener(null);
    layoutSettingView = null;
    layoutExitView.setOnClickListener(null);
    layoutExitView = null;
    imgQcodeView.setOnClickListener(null);
    imgQcodeView = null;
  }
}
