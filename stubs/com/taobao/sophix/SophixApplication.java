// Stand-in for the Sophix hotfix SDK's com.taobao.sophix.SophixApplication (the SDK is not served here).
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Stub application that hands the process over to the real application named by the
 * {@link SophixEntry} on one of its (or its superclasses') nested classes.
 * <p>
 * attachBaseContext creates the real application and attaches it to the same base context. The
 * framework records the stub as the process's application only after attachBaseContext returns
 * (LoadedApk.mApplication, ActivityThread.mAllApplications, then mInitialApplication), so onCreate,
 * which runs after that, puts the real application in those places and then calls its onCreate.
 * Between the two steps getApplicationContext() already answers the real application, so content
 * providers, which are installed in between, see it too.
 */
public class SophixApplication extends Application {

    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Class<?> realClass = null;
        for (Class<?> c = getClass(); realClass == null && c != SophixApplication.class; c = c.getSuperclass()) {
            for (Class<?> nested : c.getDeclaredClasses()) {
                SophixEntry entry = nested.getAnnotation(SophixEntry.class);
                if (entry != null) {
                    realClass = entry.value();
                }
            }
        }
        if (realClass == null) {
            throw new IllegalStateException("no nested class of " + getClass().getName() + " has @SophixEntry");
        }
        try {
            Application real = (Application) realClass.getDeclaredConstructor().newInstance();
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(real, base);
            realApplication = real;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Context getApplicationContext() {
        return realApplication != null ? realApplication : super.getApplicationContext();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        super.onCreate();
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);

            Field initialApplication = activityThreadClass.getDeclaredField("mInitialApplication");
            initialApplication.setAccessible(true);
            initialApplication.set(activityThread, realApplication);

            Field allApplicationsField = activityThreadClass.getDeclaredField("mAllApplications");
            allApplicationsField.setAccessible(true);
            List<Application> allApplications = (List<Application>) allApplicationsField.get(activityThread);
            int index = allApplications.indexOf(this);
            if (index >= 0) {
                allApplications.set(index, realApplication);
            }

            // The LoadedApk of the base context, which on a device is also mBoundApplication.info;
            // activities started from now on get its mApplication as their application.
            Object loadedApk = Application.class.getField("mLoadedApk").get(realApplication);
            Field application = loadedApk.getClass().getDeclaredField("mApplication");
            application.setAccessible(true);
            application.set(loadedApk, realApplication);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        realApplication.onCreate();
    }
}
