package cn.com.daltator.sfa.common.menu;

import android.content.Intent;
import android.text.TextUtils;

import bluemoon.com.lib_x5.utils.JsBridgeUtil;

import cn.com.daltator.liblog.LogUtils;
import cn.com.daltator.sfa.MainActivity;
import cn.com.daltator.sfa.WebViewActivity;
import cn.com.daltator.sfa.api.http.SfaApi;
import cn.com.daltator.sfa.api.model.ModelNum;
import cn.com.daltator.sfa.api.model.ResultUserRight;
import cn.com.daltator.sfa.api.model.UserRight;
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadActivity;
import cn.com.daltator.sfa.module.track.TrackManager;
import cn.com.daltator.sfa.utils.CustomCameraUtil;
import cn.com.daltator.sfa.utils.PublicUtil;
import cn.com.daltator.sfa.utils.ViewUtil;
import cn.com.daltator.sfa.utils.check.CheckReportHelper;
import cn.com.daltator.sfa.utils.manager.ClientStateManager;

import com.daltator.lib_sdk.utils.LibPublicUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Singleton through getInstance. The current menu and the picture-upload rights are static, so
 * they are shared by every caller.
 */
public class MenuManager {

    private static MenuManager instance;

    private static String sCurrentMenuId, sCurrentMenuName;


    public static String getCurrentMenuId() {
        return sCurrentMenuId;
    }

    public static void setCurrentMenuId(String currentMenuId) {
        sCurrentMenuId = currentMenuId;

    }

    public static final String MENU_CODE_EMPTY = "empty";
    public static final String MENU_CODE_PICTURE_UPLOAD = "picture_upload";
    public static final String MENU_CODE_CUSTOM_PHOTO = "CUSTOM_PHOTO";

    private static UserRight picUploadRight;        // 所有图片上传权限
    private static UserRight picUploadRecentRight;  // 最近使用中的图片上传权限

    public static String getCurrentMenuName() {
        return sCurrentMenuName;
    }

    public static void setCurrentMenuName(String currentMenuName) {
        sCurrentMenuName = currentMenuName;
    }

    public static MenuManager getInstance() {
        if (instance == null) {
            instance = new MenuManager();
        }

        return instance;
    }

    /**
     * 点击主页面菜单
     */
    public void onClickMenu(MainActivity activity, UserRight userRight) {
        // A null right is ignored, and so are repeat taps within 1000 ms of the last one.
        if (userRight == null) {
            return;
        }
        if (LibPublicUtil.isFastDoubleClick(1000)) {
            return;
        }

        // The current menu and tracking are recorded before dispatch, so they update even when the
        // menu opens nothing.
        setCurrentMenuId(userRight.getMenuId());
        setCurrentMenuName(userRight.getMenuName());

        TrackManager.addBody(userRight.getMenuId(), userRight.getMenuName(), userRight.getUrl());
        TrackManager.uploadNewTracks();
        ClientStateManager.setUserRight(userRight);
        CheckReportHelper.Companion.getInstance().checkToUpload(activity, userRight.getMenuName());

        try {

            // The menu code is checked before the URL, so the custom photo and picture upload
            // menus never use their url.
            if (MENU_CODE_CUSTOM_PHOTO.equals(userRight.getMenuCode())) {
                // 自定义相机菜单

                CustomCameraUtil.Companion.updateStoreName(null);

                CustomCameraUtil.Companion.open(activity,
                        0,
                        false,
                        0,
                        true,
                        true);
            } else if (MENU_CODE_PICTURE_UPLOAD.equals(userRight.getMenuCode())) {
                // 图片批量上传

                activity.startActivity(new Intent(activity, PicUploadActivity.class));
            } else {
                if (!TextUtils.isEmpty(userRight.getUrl())) {

                    // The token is appended with "&" if the url already has a query, otherwise
                    // with "?". For example, "a/b?x=1" becomes "a/b?x=1&token=T", and "a/b"
                    // becomes "a/b?token=T".
                    String url = userRight.getUrl() + (userRight.getUrl().contains("?") ? "&" : "?") + "token=" + ClientStateManager.getLoginToken();
                    LogUtils.d("url==>" + url);
                    String title = null;
                    // A title is passed only when the title type is 1. Otherwise it stays null.
                    if (JsBridgeUtil.getTitleType(url) == 1) {
                        title = userRight.getMenuName();
                    }
                    WebViewActivity.startAction(activity, url, title);
                } else {
                    ViewUtil.toast("此功能需要更新版本才能使用！");

                }
            }

            // History is saved after every branch, including the update toast. It is skipped if
            // anything earlier in the try throws.
            SfaApi.saveHistoryAppRights(ClientStateManager.getLoginToken(), userRight.getMenuId(), userRight.getMenuCode(), null);
        } catch (Exception e) {
            e.printStackTrace();
            ViewUtil.toast(e.getMessage());
        }
    }

    /**
     * The first entry is always the recent-use group, even when clientRight is null. The right
     * groups follow it in ascending groupNum order.
     */
    public List<MainMenuLayer1Entity> getMainMenuData(ResultUserRight.RightsBean clientRight) {
        List<MainMenuLayer1Entity> datas = new ArrayList<>();
        // 添加一个最近菜单
        MainMenuLayer1Entity layer1Entity = new MainMenuLayer1Entity("recent_use");
        layer1Entity.setType("1");
        layer1Entity.setTitle("最近使用");
        datas.add(layer1Entity);

        if (clientRight != null) {
            final List<UserRight> history = clientRight.getHistoryList();
            if (history != null && !history.isEmpty()) {
                for (UserRight userRight : history) {
                    MainMenuLayer1Entity.MainMenuLayer2Entity layer2Entity =
                            new MainMenuLayer1Entity.MainMenuLayer2Entity(layer1Entity.getGroupId());
                    layer2Entity.setMenuName(userRight.getMenuName());
                    layer2Entity.setIconUrl(userRight.getIconImg());
                    layer2Entity.setUserRight(userRight);
                    layer1Entity.getChildMenus().add(layer2Entity);

                    // 本地记录相关数据
                    if (MENU_CODE_PICTURE_UPLOAD.equals(userRight.getMenuCode())) {
                        setPicUploadRecentRight(userRight);
                    }
                }
                // 补齐空权限
                int emptySize = (4 - history.size() % 4) % 4;
                for (int i = 0; i < emptySize; i++) {
                    MainMenuLayer1Entity.MainMenuLayer2Entity layer2Entity =
                            new MainMenuLayer1Entity.MainMenuLayer2Entity(layer1Entity.getGroupId());
                    layer2Entity.setEmptyMenu(true);
                    layer1Entity.getChildMenus().add(layer2Entity);
                }

                // The recent group is always shown expanded.
                layer1Entity.getShowChildMenus().addAll(layer1Entity.getChildMenus());
            }

            final List<UserRight> rightsList = clientRight.getRightsList();
            if (rightsList != null && !rightsList.isEmpty()) {
                // The TreeMap orders groups by groupNum. Each group's title comes from the first
                // right seen in that group.
                TreeMap<Integer, MainMenuLayer1Entity> map = new TreeMap<>();
                for (UserRight userRight : rightsList) {
                    int groupNum = userRight.getGroupNum();
                    MainMenuLayer1Entity layer1 = map.get(groupNum);
                    if (layer1 == null) {
                        // groupId is groupNum as a string. It is also the key looked up in
                        // menuStatusMap.
                        layer1 = new MainMenuLayer1Entity("" + userRight.getGroupNum());
                        layer1.setTitle("" + userRight.getGroupName());
                        map.put(groupNum, layer1);
                    }

                    MainMenuLayer1Entity.MainMenuLayer2Entity layer2Entity =
                            new MainMenuLayer1Entity.MainMenuLayer2Entity(layer1.getGroupId());
                    layer2Entity.setMenuName(userRight.getMenuName());
                    layer2Entity.setIconUrl(userRight.getIconImg());
                    layer2Entity.setUserRight(userRight);
                    layer1.getChildMenus().add(layer2Entity);

                    if (MENU_CODE_PICTURE_UPLOAD.equals(userRight.getMenuCode())) {
                        // The last matching right wins. When no such menu is present, the value
                        // from the previous call is kept.
                        setPicUploadRight(userRight);
                    }
                }

                final Map<String, Boolean> menuStatusMap = cn.com.daltator.lib_module.ClientStateManager.INSTANCE.getMenuStatusMap();
                Set<Integer> keys = map.keySet();
                for (Integer key : keys) {
                    MainMenuLayer1Entity layer1 = map.get(key);
                    if (layer1 == null) {
                        continue;
                    }
                    // 补齐空权限
                    int emptySize = (4 - layer1.getChildMenus().size() % 4) % 4;
                    for (int i = 0; i < emptySize; i++) {
                        MainMenuLayer1Entity.MainMenuLayer2Entity layer2Entity =
                                new MainMenuLayer1Entity.MainMenuLayer2Entity(layer1.getGroupId());
                        layer2Entity.setEmptyMenu(true);
                        layer1.getChildMenus().add(layer2Entity);
                    }

                    // A group missing from the status map is shown expanded. A group stored as
                    // false or null is shown collapsed but is still added to datas.
                    if (menuStatusMap.containsKey(layer1.getGroupId())) {
                        Boolean expand = menuStatusMap.get(layer1.getGroupId());
                        if (expand != null && expand) {
                            if (!layer1.getChildMenus().isEmpty()) {
                                layer1.getShowChildMenus().addAll(layer1.getChildMenus());
                            }
                        }
                    } else {
                        if (!layer1.getChildMenus().isEmpty()) {
                            layer1.getShowChildMenus().addAll(layer1.getChildMenus());
                        }
                    }
                    datas.add(layer1);
                }
            }
        }
        return datas;
    }

    /**
     * With a null client or a null or empty count list, nothing changes, so the old amounts
     * remain. Otherwise each right gets its first matching count, or 0 when none matches.
     */
    public void setAmount(ResultUserRight.RightsBean clientRight, List<ModelNum> modelNumDataList) {
        if (clientRight == null || modelNumDataList == null || modelNumDataList.isEmpty()) {
            return;
        }

        final List<UserRight> rightsList = clientRight.getRightsList();
        if (rightsList != null && !rightsList.isEmpty()) {
            for (UserRight userRight : rightsList) {
                boolean hasAmount = false;
                for (ModelNum amount : modelNumDataList) {
                    if (userRight.getMenuId() != null && amount != null
                            && userRight.getMenuId().equals(amount.getMenuId())) {
                        // The int count is widened to long.
                        userRight.setAmount(amount.getNotReadCount());//可能会赋予0值
                        hasAmount = true;
                        break;
                    }
                }
                if (!hasAmount) {
                    userRight.setAmount(0L);
                }
            }
        }
        // The history list is updated the same way as the rights list.
        final List<UserRight> history = clientRight.getHistoryList();
        if (history != null && !history.isEmpty()) {
            for (UserRight userRight : history) {
                boolean hasAmount = false;
                for (ModelNum amount : modelNumDataList) {
                    if (userRight.getMenuId() != null && amount != null
                            && userRight.getMenuId().equals(amount.getMenuId())) {
                        userRight.setAmount(amount.getNotReadCount());//可能会赋予0值
                        hasAmount = true;
                        break;
                    }
                }
                if (!hasAmount) {
                    userRight.setAmount(0L);
                }
            }
        }
    }

    public static UserRight getPicUploadRight() {
        return picUploadRight;
    }

    public static void setPicUploadRight(UserRight picUploadRight) {
        MenuManager.picUploadRight = picUploadRight;
    }

    public static UserRight getPicUploadRecentRight() {
        return picUploadRecentRight;
    }

    public static void setPicUploadRecentRight(UserRight picUploadRecentRight) {
        MenuManager.picUploadRecentRight = picUploadRecentRight;
    }

    // 页面跳转
    public void jump(MainActivity activity, Intent intent) {
        // 先解析直链和链接
        String view = PublicUtil.getPushView(intent);
        String url = PublicUtil.getPushUrl(intent);
        if (!TextUtils.isEmpty(view) && !"h5".equals(view)) {

        } else if ("h5".equals(view)) {
            if (TextUtils.isEmpty(url)) {
                // 如果h5跳转没有链接，则不作处理

                return;
            }
        } else {
            // 如果没有，则不进行处理

            return;
        }
        // 转换过程
        UserRight userRight = new UserRight();
        userRight.setMenuCode(view);
        userRight.setUrl(url);
        userRight.setMenuName("");
        // Goes through the same 1000 ms double-click guard, so a jump right after a tap may be
        // dropped.
        onClickMenu(activity, userRight);
    }
}
