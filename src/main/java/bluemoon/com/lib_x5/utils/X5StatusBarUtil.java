/*
 * Sets the status bar colour and the tone of its icons; darkMode(activity, color, alpha) paints
 * the bar through immersive and then turns on dark icons.
 */
package bluemoon.com.lib_x5.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与图标明暗
 */
public class X5StatusBarUtil {

    /**
     * 是否接近白色（亮色），亮色背景上要用深色图标
     */
    public static boolean isLikeWhite(int color) {
        // Perceived brightness weights green most: white gives darkness 0 and counts as light,
        // pure red gives 0.701 and is dark, and grey 128 gives 0.498 and is light.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness < 0.5;
    }

    /**
     * 设置状态栏颜色并使用深色图标
     *
     * @param alpha 颜色透明度 0~1
     */
    public static void darkMode(Activity activity, int color, float alpha) {
        // Alpha scales to 0–255 and truncates, so 0.5 becomes 127.
        immersive(activity, Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color)));
        darkMode(activity, true);
    }

    /**
     * 状态栏图标是否为深色
     */
    public static void darkMode(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        // The current flags are edited, not replaced, so layout flags set by ToastUtil.initTop
        // survive.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 设置状态栏颜色
     */
    public static void immersive(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
