/*
 * Moves a view's content below the status bar by adding the bar's height to the view's top
 * padding; the height is read from the system dimension resource.
 */
package com.daltator.lib_sdk.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    /**
     * 沉浸式状态栏下，给标题栏加上状态栏高度的顶部内边距（固定高度的同时加高）
     */
    public static void setPaddingSmart(Context context, View view) {
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height grows, because WRAP_CONTENT and MATCH_PARENT are negative
        // constants. A 144px bar with a 72px status bar becomes 216px, and a second call would add
        // the height again.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 状态栏高度（px）
     */
    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the resource is not found, so neither the height nor the padding changes.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
