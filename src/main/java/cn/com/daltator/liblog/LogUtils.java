package cn.com.daltator.liblog;

import android.util.Log;

import com.orhanobut.logger.Logger;

/**
 * 描述：日志管理类。
 * {@link LogUtils#e(String) }<br>
 * 1.{@link LogUtils#e(String) }<br>
 */
public class LogUtils {
    /**
     * False until init(true) is called, so every method here stays silent before initialisation.
     */
    private static boolean isShowLog;

    /**
     * 日志初始化
     *
     * @param isShowLog true 正常输出日志， false 关闭输出日志
     */
    public static void init(boolean isShowLog) {
        LogUtils.isShowLog = isShowLog;
    }

    /**
     * 打印错误信息，用于打印错误提示日志。 设置 log 级别高至低 ： ERROR &gt; WARN &gt; INFO &amp;gt DEBUG &amp;gt VERBOSE 默认采用 Log.DEBUG
     * 日志，过滤信息时 Log.LEVEL 设置 Log.ASSERT 大于等于 ERROR ，则只显示 ERROR 错误日志
     *
     * @param msg 日志信息
     */
    public static void e(String msg) {
        if (isShowLog) {
            // Null messages are dropped rather than passed to the logger.
            if (msg != null) Logger.e(msg);
        }
    }

    /**
     * 打印错误信息，用于打印错误提示日志。 设置 log 级别高至低 ： ERROR &gt; WARN &gt; INFO &amp;gt DEBUG &amp;gt VERBOSE 默认采用 Log.DEBUG
     * 日志，过滤信息时 Log.LEVEL 设置 Log.ASSERT 大于等于 ERROR ，则只显示 ERROR 错误日志
     *
     * @param tag TAG标签
     * @param msg 日志信息
     */
    public static void e(String tag, String msg) {
        if (isShowLog) {
            if (msg != null) Logger.t(tag).e(msg);
        }
    }

    /**
     * 打印错误信息，用于打印错误提示日志。 设置 log 级别高至低 ： ERROR &gt; WARN &gt; INFO &amp;gt DEBUG &amp;gt VERBOSE 默认采用 Log.DEBUG
     * 日志，过滤信息时 Log.LEVEL 设置 Log.ASSERT 大于等于 DEBUG ，则只显示 DEBUG 错误日志
     *
     * @param tag TAG标签
     * @param msg 日志信息
     */
    public static void d(String tag, String msg) {
        if (isShowLog) {
            if (msg != null) Logger.t(tag).d(msg);
        }
    }

    /**
     * 打印错误信息，用于打印错误提示日志。 设置 log 级别高至低 ： ERROR &gt; WARN &gt; INFO &amp;gt DEBUG &amp;gt VERBOSE 默认采用 Log.DEBUG
     * 日志，过滤信息时 Log.LEVEL 设置 Log.ASSERT 大于等于 DEBUG ，则只显示 DEBUG 错误日志
     *
     * @param msg 日志信息
     */
    public static void d(String msg) {
        if (isShowLog) {
            if (msg != null) Logger.d(msg);
        }
    }

    /**
     * 打印错误信息，用于打印错误提示日志。 设置 log 级别高至低 ： ERROR &gt; WARN &gt; INFO &amp;gt DEBUG &amp;gt VERBOSE 默认采用 Log.DEBUG
     * 日志，过滤信息时 Log.LEVEL 设置 Log.ASSERT 大于等于 DEBUG ，则只显示 DEBUG 错误日志
     *
     * @param msg 日志信息
     */
    public static void json(String msg) {
        if (isShowLog) {
            if (msg != null) Logger.json(msg);
        }
    }

    /**
     * 打印错误信息，用于打印错误提示日志。 设置 log 级别高至低 ： ERROR &gt; WARN &gt; INFO &amp;gt DEBUG &amp;gt VERBOSE 默认采用 Log.DEBUG
     * 日志，过滤信息时 Log.LEVEL 设置 Log.ASSERT 大于等于 DEBUG ，则只显示 DEBUG 错误日志
     *
     * @param tag TAG标签
     * @param msg 日志信息
     */
    public static void json(String tag, String msg) {
        if (isShowLog) {
            if (msg != null) Logger.t(tag).json(msg);
        }
    }

    /**
     * 打印错误信息，用于打印错误提示日志。 设置 log 级别高至低 ： ERROR &gt; WARN &gt; INFO &amp;gt DEBUG &amp;gt VERBOSE 默认采用 Log.DEBUG
     * 日志，过滤信息时 Log.LEVEL 设置 Log.ASSERT 大于等于 DEBUG ，则只显示 DEBUG 错误日志
     *
     * @param msg 日志信息
     */
    public static void i(String msg) {
        if (isShowLog) {
            if (msg != null) Logger.i(msg);
        }
    }

    /**
     * 打印错误信息，用于打印错误提示日志。 设置 log 级别高至低 ： ERROR &gt; WARN &gt; INFO &amp;gt DEBUG &amp;gt VERBOSE 默认采用 Log.DEBUG
     * 日志，过滤信息时 Log.LEVEL 设置 Log.ASSERT 大于等于 DEBUG ，则只显示 DEBUG 错误日志
     *
     * @param tag TAG标签
     * @param msg 日志信息
     */
    public static void i(String tag, String msg) {
        if (isShowLog) {
            if (msg != null) Logger.t(tag).i(msg);
        }
    }

    /**
     * 打印错误信息，用于打印错误提示日志。 设置 log 级别高至低 ： ERROR &gt; WARN &gt; INFO &gt; DEBUG &gt; VERBOSE 默认采用 Log.DEBUG
     * 日志，过滤信息时 Log.LEVEL 设置 Log.ASSERT 大于等于 ERROR ，则只显示 WARN 日志
     *
     * @param msg 日志信息
     */
    public static void w(String msg) {
        if (isShowLog) {
            if (msg != null) Logger.w(msg);
        }
    }

    /**
     * 打印错误信息，用于打印错误提示日志。 设置 log 级别高至低 ： ERROR &gt; WARN &gt; INFO &gt; DEBUG &gt; VERBOSE 默认采用 Log.DEBUG
     * 日志，过滤信息时 Log.LEVEL 设置 Log.ASSERT 大于等于 ERROR ，则只显示 WARN 日志
     *
     * @param tag TAG标签
     * @param msg 日志信息
     */
    public static void w(String tag, String msg) {
        if (isShowLog) {
            if (msg != null) Logger.t(tag).w(msg);
        }
    }


    /**
     * 调试用
     *
     * @param tag 标签
     * @param msg 信息
     */
    public static void debug(String tag, String msg) {
        if (isShowLog) {
            // Bypasses the Logger library and writes straight to the platform log.
            if (msg != null) Log.d(tag, msg);
        }
    }


}
