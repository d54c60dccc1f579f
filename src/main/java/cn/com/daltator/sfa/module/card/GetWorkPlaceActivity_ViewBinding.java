/*
 * Binds GetWorkPlaceActivity's search view and two pull-to-refresh lists from its layout into the
 * activity's fields via Butter Knife; unbind later nulls them.
 */
package cn.com.daltator.sfa.module.card;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.daltator.libpulltorefresh.PullToRefreshListView;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.ui.CommonSearchView;

public class GetWorkPlaceActivity_ViewBinding implements Unbinder {
  private GetWorkPlaceActivity target;

  /**
   * Roots the lookup at the window's decor view, so the content view must already be set.
   */
  @UiThread
  public GetWorkPlaceActivity_ViewBinding(GetWorkPlaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetWorkPlaceActivity_ViewBinding(GetWorkPlaceActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", CommonSearchView.class);
    target.listViewHistory = Utils.findRequiredViewAsType(source, R.id.listView_history, "field 'listViewHistory'", PullToRefreshListView.class);
    target.listviewWorkplace = Utils.findRequiredViewAsType(source, R.id.listview_workplace, "field 'listviewWorkplace'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetWorkPlaceActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.listViewHistory = null;
    target.listviewWorkplace = null;
  }
}
