/*
 * Keeps a process-wide stack of live activities so that all of them can be finished at once.
 * pushOneActivity and popOneActivity bracket each activity's life, and finishAllActivity empties
 * the stack.
 */
package cn.com.daltator.sfa.utils.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * 页面栈管理：BaseFragmentActivity 创建时入栈、销毁时出栈
 */
public class ActivityManager {

    private static ActivityManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    /**
     * Synchronised, so concurrent first calls still create a single instance.
     */
    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 入栈
     */
    public void pushOneActivity(Activity activity) {
        activityStack.push(activity);
    }

    /**
     * 出栈（页面销毁时调用，不再finish）
     */
    public void popOneActivity(Activity activity) {
        // Removes the first equal entry; an activity that is not on the stack leaves it unchanged.
        activityStack.remove(activity);
    }

    /**
     * 结束栈中所有页面
     */
    public void finishAllActivity() {
        while (!activityStack.empty()) {
            // Activities are finished newest first. Each one is popped before finish, so its later
            // popOneActivity call finds nothing left to remove.
            activityStack.pop().finish();
        }
    }
}
