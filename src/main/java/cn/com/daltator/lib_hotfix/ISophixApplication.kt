/*
 * Interface whose default methods set up the Sophix hot-patch SDK for an Application, while
 * implementers supply the credentials, build type, the Application itself and queries on the
 * activity stack. doAttachBaseContext runs from attachBaseContext; in the main process only, it
 * stores this implementation in SophixApplicationHelper.ctx and calls initSophix. initSophix
 * configures SophixManager with the app's version name, the secrets and a debug flag taken from
 * the manifest, registers a patch-status callback and then calls initialize. The callback only
 * logs, except on the relaunch code, where it posts SophixActivityLifecycleImpl.loadRelaunch to
 * the current activity's UI thread.
 */
package cn.com.daltator.lib_hotfix

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log

import com.taobao.sophix.PatchStatus
import com.taobao.sophix.SophixManager

/**
 * 此类是一个顶层Application接口类，有内部业务的应用都可以基于此开发
*/
interface ISophixApplication {

    fun buildType():String

    /**
     * Returns the versionName, which is passed on as the app version. It is null if the package
     * lookup fails.
     */
    fun versionName(): String? {
        // Looks up the application's own package with flags 0. On NameNotFoundException the
        // message is logged with an empty tag and null is returned, so setAppVersion then receives
        // null.
        val pm: PackageManager = getSophixApplication().packageManager
        var name: String? = null
        try {
            name = pm.getPackageInfo(getSophixApplication().packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            val message = e.message
            Log.e("", message?:"")
        }
        return name
    }

    /**
     * appId
     */
    fun getAppId():String

    /**
     * appSecret
     */
    fun getAppSecret():String

    /**
     * RSA
     */
    fun getRsa():String

    fun getSophixApplication(): Application

    fun doAttachBaseContext(sophixApplication: Application){
        //此处SophixManager的一些初始化操作需要在attachBaseContext中进行。
        if (SophixApplicationHelper.isMainProcess(sophixApplication)) {
            // Only the main process stores this instance and initializes the SDK; other processes
            // skip both.
            SophixApplicationHelper.ctx = this
            initSophix()
        }
    }

    fun getCurrentActivity(): Activity?


    fun getNotCheckActivity():List<String>

    fun isTopMainActivity():Boolean

    fun isActivityStackNotEmpty():Boolean

    fun finishAllActivity()

    fun timeInteval(): Long


    private fun initSophix() {
        // True only when applicationInfo is non-null and its FLAG_DEBUGGABLE bit is set, as in a
        // debuggable build.
        val bDebug = getSophixApplication().applicationInfo != null && getSophixApplication()
            .applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        // initialize最好放在attachBaseContext最前面
        // 初始化SDK
        val sophixManager = SophixManager.getInstance()
        Log.d("SophixStubApplication","初始化热修复配置（帮助文档：https://help.aliyun.com/document_detail/93825.html?spm=a2c4g.11186623.6.582.3e365cbcaoOHPu）")
        // Each setter returns the manager, so every setting is applied before initialize() at the
        // end of the chain.
        sophixManager
            .setContext(getSophixApplication())
            .setAppVersion(versionName())
            .setSecretMetaData(getAppId(), getAppSecret(), getRsa())
            .setEnableDebug(bDebug)
            .setEnableFullLog()
            .setPatchLoadStatusStub { mode, code, info, handlePatchVersion ->
                // 补丁加载回调通知
                Log.d("SophixStubApplication","""补丁加载状态回调-补丁模式, 0:正常请求模式 1:扫码模式 2:本地补丁模式  mode=$mode
                        -补丁加载状态码:  code=$code
                        ------code: 1 补丁加载成功
                        ------code: 6 服务端没有最新可用的补丁
                        ------code: 9 查询阶段, 补丁下载成功
                        ------code: 11 RSASECRET错误，官网中的密钥是否正确请检查
                        ------code: 12 当前应用已经存在一个旧补丁, 应用重启尝试加载新补丁
                        ------code: 13 补丁加载失败, 导致的原因很多种, 比如UnsatisfiedLinkError等异常, 此时应该严格检查logcat异常日志
                        ------code: 16 APPSECRET错误，官网中的密钥是否正确请检查
                        ------code: 18 一键清除补丁
                        ------code: 19 连续两次queryAndLoadNewPatch()方法调用不能短于3s
                        ------code: 100 预加载成功
                        -补丁加载详细说明: info=$info
                        -当前处理的补丁版本号, 0:无 -1:本地补丁 其它:后台补丁: handlePatchVersion=$handlePatchVersion""")

                // Codes other than load success and relaunch are only logged above.
                if(code ==  PatchStatus.CODE_LOAD_SUCCESS){
                    Log.d("SophixStubApplication","补丁加载成功")
                }else if(code ==  PatchStatus.CODE_LOAD_RELAUNCH){
                    Log.d("SophixStubApplication","补丁预加载阶段, 需要重启")
                    //表明补丁加载成功，但是需要重启才能生效。
                    if(isActivityStackNotEmpty()){
                        try {
                            // If getCurrentActivity returns null, nothing is posted. Exceptions
                            // thrown while posting are caught and printed so they do not escape
                            // the callback.
                            getCurrentActivity()?.runOnUiThread(Runnable {
                                //尝试重启加载
                                SophixActivityLifecycleImpl.loadRelaunch()
                            })
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }.initialize()
    }
}
