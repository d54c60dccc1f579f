/*
 * Thin wrappers over android.util.Log that print only while X5SDk.RELEASE is false and skip null
 * messages; the forms without a tag log under the fixed tag "test".
 */
package bluemoon.com.lib_x5.utils;

import android.util.Log;

import bluemoon.com.lib_x5.X5SDk;

public class X5LogUtil {
    private static final String TAG="test";
    public static void d(String tag, String msg) {
        if (!X5SDk.RELEASE && msg != null)
            Log.d(tag, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (!X5SDk.RELEASE && msg != null)
            Log.e(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (!X5SDk.RELEASE && msg != null)
            Log.i(tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }
}
