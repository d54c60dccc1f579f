package cn.com.daltator.sfa;

import bluemoon.com.lib_x5.X5SDk;
import cn.com.daltator.lib_common.util.FileUtil;
import cn.com.daltator.lib_hotfix.SophixQueryAdnLoadManager;
import cn.com.daltator.lib_module.BuildConfig;
import cn.com.daltator.liblog.NetLogUtils;
import cn.com.daltator.sfa.db.manager.OfflinePicDBHelper;
import cn.com.daltator.sfa.init.NotificationChannelInit;
import cn.com.daltator.sfa.utils.ObserveActivityUtil;
import cn.com.daltator.sfa.utils.PreloadHelper;
import cn.com.daltator.sfa.utils.exception.CaughtExceptionHandler;

import dagger.hilt.android.HiltAndroidApp;

/**
 * 真正的Application：由SophixStubApplication加载（见其@SophixEntry）。
 */
@HiltAndroidApp
public class AppContext extends Hilt_AppContext {

    /**
     * Set at the start of onCreate; Kotlin callers read it as AppContext.instance.
     */
    public static AppContext instance;

    /**
     * 进程启动的时间点，UmentEventTools.sendAppStartEvent发送启动耗时后清零
     */
    public long processTimeNode;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        processTimeNode = System.currentTimeMillis();
        instance = this;
        super.onCreate();
        X5SDk.init(this, BuildConfig.RELEASE);
        SophixQueryAdnLoadManager.init(this);
        ObserveActivityUtil.Companion.register(this);
        NotificationChannelInit.singleton.init(this);
        cn.com.daltator.lib_module.util.NotificationChannelInit.INSTANCE.init(this);
        OfflinePicDBHelper.getInstance();
        new CaughtExceptionHandler().init(this);
        // 网络请求日志写在lib_common的日志目录下，是否写文件由RECORD_LOG决定
        NetLogUtils.init(FileUtil.getPathLog(), BuildConfig.RECORD_LOG);
        PreloadHelper.preLoadHost();
    }
}
