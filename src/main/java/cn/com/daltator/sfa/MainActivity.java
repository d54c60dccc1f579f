package cn.com.daltator.sfa;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.daltator.lib_common.init.ActivityStack;
import cn.com.daltator.lib_module.bean.EventId;
import cn.com.daltator.lib_module.bean.MessageEvent;
import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.lib_widget.module.other.AlwaysMarqueeTextView;
import cn.com.daltator.sfa.api.http.SfaApi;
import cn.com.daltator.sfa.api.model.ResultModelNum;
import cn.com.daltator.sfa.api.model.ResultUserRight;
import cn.com.daltator.sfa.common.menu.MainMenuLayer1Adapter;
import cn.com.daltator.sfa.common.menu.MainMenuLayer1Entity;
import cn.com.daltator.sfa.common.menu.MenuManager;
import cn.com.daltator.sfa.event.LocationEvent;
import cn.com.daltator.sfa.module.base.BaseFragmentActivity;
import cn.com.daltator.sfa.module.scan.XScanActivity;
import cn.com.daltator.sfa.utils.CheckVersionHelper;
import cn.com.daltator.sfa.utils.picupload.PictureUploadService;
import cn.com.daltator.sfa.utils.service.LocationService;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：按用户权限分组展示菜单
 */
public class MainActivity extends BaseFragmentActivity {

    private static final int REQUEST_APP_RIGHTS = 1;
    private static final int REQUEST_NOT_READ_COUNT = 2;
    private static final int REQUEST_SCAN = 4369;

    @BindView(R.id.layout_title)
    FrameLayout layoutTitle;
    @BindView(R.id.txt_tips)
    AlwaysMarqueeTextView txtTips;
    @BindView(R.id.refresh_head)
    MaterialHeader refreshHead;
    @BindView(R.id.rv_main_menu)
    RecyclerView rvMainMenu;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.v_empty)
    FrameLayout vEmpty;

    private DrawerLayout drawerLayout;
    private ResultUserRight.RightsBean clientRight;
    private final List<MainMenuLayer1Entity> menuData = new ArrayList<>();
    private MainMenuLayer1Adapter adapter;

    public static void actStart(Context context) {
        context.startActivity(getStartIntent(context));
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(View view) {
        drawerLayout = view.findViewById(R.id.drawer_layout);
        // commitAllowingStateLoss does not throw if state was already saved. In that case the menu
        // fragment may be missing after the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_menu, new MenuFragment())
                .commitAllowingStateLoss();

        adapter = new MainMenuLayer1Adapter(menuData);
        rvMainMenu.setLayoutManager(new LinearLayoutManager(this));
        rvMainMenu.setAdapter(adapter);

        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 下拉刷新不读服务器缓存
                getAppRights(false);
            }
        });
        // 跑马灯需要选中才会滚动
        txtTips.setSelected(true);
    }

    @Override
    public void initData() {
        showWaitDialog();
        // Only the first load may use the cached rights. Pull-to-refresh and the retry button pass
        // false.
        getAppRights(true);
        // 进入主页面后开始照片上传轮询：每10分钟尝试上传一次离线照片
        PictureUploadService.Companion.sendNextLoopMsg(null);
        // 推送进入时跳转到对应菜单
        MenuManager.getInstance().jump(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this activity gets a new intent instead of being recreated, open the menu it
        // targets, as initData does for the launch intent.
        MenuManager.getInstance().jump(this, intent);
    }

    private void getAppRights(boolean hasReadFromCache) {
        SfaApi.getAppRights(getToken(), hasReadFromCache, getNewHandler(REQUEST_APP_RIGHTS, ResultUserRight.class));
    }

    private void getNotReadCount() {
        SfaApi.getAppRightsNotReadCount(getToken(), getNewHandler(REQUEST_NOT_READ_COUNT, ResultModelNum.class, false));
    }

    private void refreshMenu() {
        // Rebuild the list in place, because the adapter holds this same list instance. Assigning
        // a new list would leave the adapter showing the old one.
        menuData.clear();
        menuData.addAll(MenuManager.getInstance().getMainMenuData(clientRight));
        adapter.notifyDataSetChanged();
        // The empty view shows whenever no entries are built, for example when the user has no
        // rights.
        vEmpty.setVisibility(menuData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.txt_tips, R.id.img_person, R.id.img_scan, R.id.txt_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_tips:
                txtTips.setVisibility(View.GONE);
                break;
            case R.id.img_person:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.img_scan:
                XScanActivity.actStart(this, null, REQUEST_SCAN);
                break;
            case R.id.txt_refresh:
                // A manual retry shows the wait dialog and skips the cache.
                showWaitDialog();
                getAppRights(false);
                break;
        }
    }

    @Override
    public void onSuccessResponse(int requestCode, String tag, ResultBase result) {
        switch (requestCode) {
            case REQUEST_APP_RIGHTS:
                txtTips.setVisibility(View.GONE);
                clientRight = ((ResultUserRight) result).getItemList();
                refreshMenu();
                // 菜单加载后再获取未读数
                getNotReadCount();
                break;
            case REQUEST_NOT_READ_COUNT:
                // setAmount reads clientRight, which is only requested after the rights response
                // has set it. Notify so the adapter redraws the amounts.
                MenuManager.getInstance().setAmount(clientRight, ((ResultModelNum) result).getMenuCountList());
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailureResponse(int requestCode, Throwable throwable) {
        super.onFailureResponse(requestCode, throwable);
        if (requestCode == REQUEST_APP_RIGHTS) {
            // 网络异常时提示，点击提示可关闭
            txtTips.setVisibility(View.VISIBLE);
            // On failure the previous menu stays. The empty view only appears if nothing was
            // loaded before.
            vEmpty.setVisibility(menuData.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFinishResponse(int requestCode) {
        super.onFinishResponse(requestCode);
        if (requestCode == REQUEST_APP_RIGHTS) {
            // Only the rights request drives the pull-to-refresh indicator. The not-read count
            // request leaves it alone.
            layoutRefresh.finishRefresh();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // 版本信息由当前显示的页面处理（如设置页的检查更新），主页面不在最上层时不重复弹窗
        if (event.getId() == EventId.REFRESH_AFTER_GET_VERSION && ActivityStack.getCurrentActivity() == this) {
            // Removing the sticky event means it is handled once. When this page is not on top,
            // the event stays sticky and is delivered again on the next registration.
            EventBus.getDefault().removeStickyEvent(event);
            CheckVersionHelper.getInstance().startCheckVersion();
        }
    }

    // 门店提醒：H5（alertAroundStore）开启或关闭提醒服务，服务提醒后也请求关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationEvent event) {
        // The same event goes to the service as the "param" extra. getStart() alone decides
        // whether to start or stop the service.
        Intent intent = new Intent(this, LocationService.class).putExtra("param", event);
        if (event.getStart()) startService(intent); else stopService(intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only leaves the page when the drawer is closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        super.onBackPressed();
    }
}
