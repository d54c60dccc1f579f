/*
 * Acts as the SophixApplication entry, and its @SophixEntry annotation names AppContext as the
 * real application class. During attachBaseContext it first sets up BMCrashHandler and then calls
 * doAttachBaseContext. It answers the ISophixApplication queries about activity state by
 * delegating to ActivityStack, and it returns fixed strings for the build type and credentials.
 */
package cn.com.daltator.sfa

import android.app.Activity
import android.app.Application
import android.content.Context
import cn.com.daltator.lib_common.init.ActivityStack
import cn.com.daltator.lib_common.util.log.BMCrashHandler
import cn.com.daltator.lib_hotfix.ISophixApplication
import com.taobao.sophix.SophixApplication
import com.taobao.sophix.SophixEntry

/**
 *
 * 热更新的stub application
 */
open class SophixStubApplication : SophixApplication(), ISophixApplication {

    @SophixEntry(AppContext::class)
    class RealApplicationStub

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        BMCrashHandler.init(this)
        doAttachBaseContext(this)
    }

    override fun isActivityStackNotEmpty(): Boolean {
        return ActivityStack.isNotEmpty()
    }

    override fun getCurrentActivity(): Activity? {
        return ActivityStack.getCurrentActivity()
    }

    override fun finishAllActivity() {
        ActivityStack.finishAllActivity()
    }

    /**
     * Entries are fully qualified class names, and AppStartActivity is the only one listed.
     */
    override fun getNotCheckActivity(): List<String> {
        return listOf(
                "cn.com.daltator.sfa.AppStartActivity"
        )
    }

    override fun isTopMainActivity(): Boolean {
        // With no current activity the answer is false. Otherwise canonicalName is compared, and
        // it is null for anonymous or local classes, which then never match.
        val activity = ActivityStack.getCurrentActivity() ?: return false
        return "cn.com.daltator.sfa.MainActivity" == activity.javaClass.canonicalName
    }

    override fun buildType(): String {
        return "release"
    }

    override fun getAppId(): String {
        return "YOUR_APP_ID"
    }

    override fun getAppSecret(): String {
        return "YOUR_APP_SECRET"
    }

    override fun getRsa(): String {
        return "YOUR_RSA_PRIVATE_KEY"
    }


    /**
     * Returns this same instance as the Application.
     */
    override fun getSophixApplication(): Application = this

    override fun timeInteval(): Long = 7200000L
}
