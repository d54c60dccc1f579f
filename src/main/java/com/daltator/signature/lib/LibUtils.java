/*
 * Reports whether the framework's config_showNavigationBar boolean is set.
 */
package com.daltator.signature.lib;

import android.app.Activity;
import android.content.res.Resources;

public class LibUtils {

    /** 系统是否显示虚拟导航栏 */
    public static boolean hasNavigationBar(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // A missing resource, id 0, gives false without reading anything.
        return id > 0 && res.getBoolean(id);
    }
}
