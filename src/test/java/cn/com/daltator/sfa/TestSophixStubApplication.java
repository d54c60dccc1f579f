package cn.com.daltator.sfa;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/**
 * Robolectric creates this in place of the manifest's SophixStubApplication (it looks for the
 * Test-prefixed name) and does not install the manifest's content providers; Android installs them
 * before Application.onCreate, so this does that first. Each test gets a new application in the
 * same JVM, so the crash handlers the last one chained are dropped first, as in a new process.
 */
public class TestSophixStubApplication extends SophixStubApplication {

    @Override
    public void attachBaseContext(Context base) {
        // Clears the handler chained by the last test's application before this one chains its
        // own.
        Thread.setDefaultUncaughtExceptionHandler(null);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        try {
            // PackageInfo.providers is null when the manifest declares none, so the manifest must
            // declare at least one.
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // A provider that cannot be made stops the application from being created.
            throw new IllegalStateException(e);
        }
        // Providers are attached first because Android attaches them before Application.onCreate.
        super.onCreate();
    }
}
