/*
 * Connects MainActivity's view fields to views found in its layout and sends clicks on four views
 * to target.onClick through debouncing listeners. The constructor does every lookup at once and
 * keeps the four clickable views, so unbind can detach their listeners. unbind then clears the
 * activity's six view fields; it may run only once, and a second call throws
 * IllegalStateException.
 */
package cn.com.daltator.sfa;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.daltator.lib_widget.module.other.AlwaysMarqueeTextView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  private View txtTipsView;

  private View imgPersonView;

  private View imgScanView;

  private View txtRefreshView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent, and the typed ones also throw if the view
    // is not of the stated class, so a layout mismatch shows up at bind time.
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_tips, "field 'txtTips' and method 'onClick'");
    target.txtTips = Utils.castView(view, R.id.txt_tips, "field 'txtTips'", AlwaysMarqueeTextView.class);
    txtTipsView = view;
    // The debouncing listener suppresses rapid repeat clicks and passes on the clicked view, so
    // one onClick can branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshHead = Utils.findRequiredViewAsType(source, R.id.refresh_head, "field 'refreshHead'", MaterialHeader.class);
    target.rvMainMenu = Utils.findRequiredViewAsType(source, R.id.rv_main_menu, "field 'rvMainMenu'", RecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", FrameLayout.class);
    // This view has no field in the activity; it is kept only in imgPersonView so its listener can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.img_person, "method 'onClick'");
    imgPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onClick'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_refresh, "method 'onClick'");
    txtRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitle = null;
    target.txtTips = null;
    target.refreshHead = null;
    target.rvMainMenu = null;
    target.layoutRefresh = null;
    target.vEmpty = null;

    txtTipsView.setOnClickListener(null);
    txtTipsView = null;
    imgPersonView.setOnClickListener(null);
    imgPersonView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    txtRefreshView.setOnClickListener(null);
    txtRefreshView = null;
  }
}
