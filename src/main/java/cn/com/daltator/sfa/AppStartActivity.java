package cn.com.daltator.sfa;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.daltator.lib_module.bean.ResultBase;
import cn.com.daltator.sfa.module.account.login.LoginActivity;
import cn.com.daltator.sfa.module.base.BaseFragmentActivity;
import cn.com.daltator.sfa.module.track.TrackManager;
import cn.com.daltator.sfa.utils.CheckVersionHelper;
import cn.com.daltator.sfa.utils.Constants;
import cn.com.daltator.sfa.utils.manager.ClientStateManager;
import cn.com.daltator.sfa.utils.picupload.PictureUploadService;

/**
 * 启动页
 */
public class AppStartActivity extends BaseFragmentActivity {

    @BindView(R.id.img)
    ImageView img;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Intent getStartIntent(Context context) {
        return new Intent(context, AppStartActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_start;
    }

    @Override
    protected boolean isUseEventBus() {
        return false;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // 启动时先获取版本信息，结果由登录页或主页面处理
        CheckVersionHelper.getInstance().checkVersion(null);
        // 启动时清理过期的上传照片和记录，并补传之前上传失败的埋点
        PictureUploadService.Companion.deleteOutOfDateRecord();
        PictureUploadService.Companion.deleteOutOfDateSuccessRecord();
        TrackManager.checkData();
        // 启动页至少展示SPLASH_SCREEN_MIN_SHOW_TIME
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toNextPage();
            }
        }, Constants.SPLASH_SCREEN_MIN_SHOW_TIME);
    }

    private void toNextPage() {
        if (TextUtils.isEmpty(ClientStateManager.getLoginToken())) {
            LoginActivity.actStart(this);
        } else {
            startActivity(MainActivity.getStartIntent(this).putExtras(getIntent()));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onSuccessResponse(int requestCode, String tag, ResultBase result) {

    }
}
