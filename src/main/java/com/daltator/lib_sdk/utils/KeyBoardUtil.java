/*
 * Helpers for the soft keyboard. One hides it through InputMethodManager using a view's window
 * token. The other resizes an activity's content by hand when the window does not resize for the
 * keyboard. assistActivity installs a global layout listener on the first child of
 * android.R.id.content; after each layout it compares the visible display frame with the root view
 * height and sets the child's height to match.
 */
package com.daltator.lib_sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * 软键盘工具
 */
public class KeyBoardUtil {

    /**
     * 隐藏软键盘
     *
     * @param view 当前窗口中的任意 View
     */
    public static void hideIM(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was shown, not only when it was shown
            // implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏软键盘，view 为空时不处理
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        hideIM(view);
    }

    /**
     * 沉浸式（全屏）页面中 adjustResize 不生效，弹出软键盘时由此把内容区高度缩到键盘上方
     *
     * @param activity 已 setContentView 的页面
     */
    public static void assistActivity(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // setContentView must already have run; otherwise getChildAt(0) returns null and the next
        // line throws.
        final View childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // 上一次的可见高度
            private int usableHeightPrevious;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                childOfContent.getWindowVisibleDisplayFrame(r);
                // 内容铺到状态栏下，可见区域的底部即可用高度
                int usableHeightNow = r.bottom;
                // Does nothing while the visible bottom is unchanged. usableHeightPrevious starts
                // at 0, so the first layout always adjusts.
                if (usableHeightNow != usableHeightPrevious) {
                    int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
                    // Example: root 2000 tall and visible bottom 1200 gives a difference of 800,
                    // which is above 500, so the height becomes 1200. Once the keyboard closes,
                    // the bottom returns to 2000, the difference is 0, and the height goes back to
                    // MATCH_PARENT.
                    int heightDifference = usableHeightSansKeyboard - usableHeightNow;
                    ViewGroup.LayoutParams params = childOfContent.getLayoutParams();
                    if (heightDifference > usableHeightSansKeyboard / 4) {
                        // 键盘弹出
                        params.height = usableHeightSansKeyboard - heightDifference;
                    } else {
                        // 键盘收起
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    // The new height applies only after another layout pass; that pass fires this
                    // listener again but stops at the unchanged-height check.
                    childOfContent.requestLayout();
                    usableHeightPrevious = usableHeightNow;
                }
            }
        });
    }
}
