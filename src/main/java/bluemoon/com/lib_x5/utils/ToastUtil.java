/*
 * Static helpers for toasts and for drawing a page under a transparent status bar: initTop extends
 * the window beneath the bar, and setTopHead pads a header view by the bar height from
 * getStatusHeight so the header is not covered.
 */
package bluemoon.com.lib_x5.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * 提示与顶部布局工具
 */
public class ToastUtil {

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 指定显示时长的提示
     *
     * @param duration 毫秒，0 为默认短提示
     */
    public static void toast(Context context, String msg, long duration) {
        // Zero or a negative duration falls back to the short toast, with no timer.
        if (duration <= 0) {
            toast(context, msg);
            return;
        }
        // The long toast is cancelled after duration ms, so 1500 hides it after about 1.5 seconds.
        final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
        // 到时间后取消
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }

    public static void longToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 沉浸式：状态栏透明，页面铺到状态栏下
     */
    public static void initTop(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor needs the translucent flag cleared and bar backgrounds drawn, hence
        // these two steps first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // This replaces every system UI flag, so call X5StatusBarUtil.darkMode afterwards or its
        // light-status-bar flag is lost.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 顶部布局让出状态栏的高度
     *
     * @param isFixTop true-顶部内边距为状态栏高度，false-无顶部内边距
     */
    public static void setTopHead(View view, boolean isFixTop) {
        // With false, any existing top padding becomes 0; the other sides are kept.
        int top = isFixTop ? getStatusHeight(view.getContext()) : 0;
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 与当前显示状态不同时才设置
     */
    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives id 0 and a height of 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 状态栏高度（dp），给 h5 使用
     */
    public static int getStatusHeight2dp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest dp: 75 px at density 2.75 is 27.27, plus 0.5, truncated to 27.
        return (int) (getStatusHeight(context) / density + 0.5f);
    }
}
