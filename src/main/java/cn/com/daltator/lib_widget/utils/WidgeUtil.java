package cn.com.daltator.lib_widget.utils;

import android.content.Context;

/**
 * 控件工具类
 */
public class WidgeUtil {

    //dp转换成px
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }
}
