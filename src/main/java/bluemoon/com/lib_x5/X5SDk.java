/*
 * Sets up the X5 web engine for the whole app and exposes a cache-clearing wrapper. init stores
 * the release flag, gives QbSdk three class-loader settings, and registers a TbsListener that logs
 * download and install progress. It then starts the environment with a callback that logs whether
 * view initialization succeeded.
 */
package bluemoon.com.lib_x5;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import bluemoon.com.lib_x5.utils.X5LogUtil;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;
import java.util.Map;

public class X5SDk {
    /**
     * Global mutable flag: true until init runs, then overwritten by every init call with the
     * value passed in.
     */
    public static boolean RELEASE = true;

    public static void init(Application application,boolean release) {
        RELEASE = release;

        // These settings are handed to QbSdk before initX5Environment is called at the end of this
        // method.
        Map<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        map.put("use_private_classloader", true);
        QbSdk.initTbsSettings(map);

        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.e("app", " onViewInitFinished is " + b);
            }

            // Core-init completion is received but nothing is done with it; only the view-init
            // result is logged.
            @Override
            public void onCoreInitFinished() {
            }
        };

        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                X5LogUtil.d("onDownloadFinish");
            }

            @Override
            public void onInstallFinish(int i) {
                X5LogUtil.d("onInstallFinish");
            }

            @Override
            public void onDownloadProgress(int i) {
                X5LogUtil.d("onDownloadProgress:" + i);
            }
        });

        //x5内核初始化接口
        QbSdk.initX5Environment(application.getApplicationContext(), preInitCallback);
    }

    public static void clearAllWebViewCache(Context context, boolean clear) {
        QbSdk.clearAllWebViewCache(context,clear);
    }
}
