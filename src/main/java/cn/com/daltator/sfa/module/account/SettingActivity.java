/*
 * Settings screen that shows a fixed version string, the cache size and a sound-warning checkbox
 * backed by ClientStateManager. Tapping the cache row clears the cache and re-reads its size;
 * tapping the check row asks CheckVersionHelper for a version check. A sticky
 * REFRESH_AFTER_GET_VERSION MessageEvent, delivered on the main thread, is consumed and starts the
 * helper's check. onDestroy clears the helper's listener, so a check still running cannot call
 * back into the closed screen.
 */
package cn.com.daltator.sfa.module.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.daltator.lib_module.ClientStateManager;
import cn.com.daltator.lib_module.bean.EventId;
import cn.com.daltator.lib_module.bean.MessageEvent;
import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.sfa.R;
import cn.com.daltator.sfa.module.base.BaseFragmentActivity;
import cn.com.daltator.sfa.utils.CacheUtil;
import cn.com.daltator.sfa.utils.CheckVersionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置：清除缓存、检查更新、到店提醒声音
 */
public class SettingActivity extends BaseFragmentActivity {

    /**
     * 本地版本号，与CheckVersionHelper比较用的版本一致
     */
    private static final String VERSION_NAME = "2.8.0";

    @BindView(R.id.txt_cache)
    TextView txtCache;
    @BindView(R.id.txt_version)
    TextView txtVersion;
    @BindView(R.id.sound_warn)
    CheckBox soundWarn;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getTitleString() {
        return "设置";
    }

    @Override
    public void initView(View view) {
        txtVersion.setText("V" + VERSION_NAME);
        // The stored value is applied before the listener is attached, so setting the initial
        // state does not write it back through setSoundWarn.
        soundWarn.setChecked(ClientStateManager.getSoundWarn());
        soundWarn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ClientStateManager.setSoundWarn(isChecked);
            }
        });
    }

    @Override
    public void initData() {
        showCacheSize();
    }

    /**
     * Any exception while measuring the cache is only printed, and the label keeps its previous
     * text.
     */
    private void showCacheSize() {
        try {
            txtCache.setText(CacheUtil.getBlueMoonCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.layout_cache, R.id.layout_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_cache:
                CacheUtil.clearBlueMoonCacheSize(this);
                // The size is read again right after clearing, so the label reflects what is left.
                showCacheSize();
                toast("缓存已清除");
                break;
            case R.id.layout_check:
                // The toast appears only when doNext reports lock as false; a true lock shows
                // nothing here.
                CheckVersionHelper.getInstance().checkVersion(new CheckVersionHelper.OnNextListener() {
                    @Override
                    public void doNext(boolean lock) {
                        // lock为true时是放弃或下载失败了新版本，不是已是最新
                        if (!lock) {
                            toast("已是最新版本");
                        }
                    }
                });
                break;
        }
    }

    /**
     * Being sticky, an event posted before this screen subscribed is still delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getId() == EventId.REFRESH_AFTER_GET_VERSION) {
            // The sticky event is removed first, so it is not delivered again to a later
            // subscriber.
            EventBus.getDefault().removeStickyEvent(event);
            CheckVersionHelper.getInstance().startCheckVersion();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is dropped before super.onDestroy, while the activity is still intact.
        CheckVersionHelper.getInstance().clearListener();
        super.onDestroy();
    }

    @Override
    public void onSuccessResponse(int requestCode, String tag, ResultBase result) {

    }
}
