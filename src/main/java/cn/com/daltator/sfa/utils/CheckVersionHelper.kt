/*
 * Fetches the latest app version from the account service, caches it for
 * Constants.FORCE_CHECK_VERSION_TIME and shows an update dialog when it is newer than 2.8.0. All
 * callers share one instance. checkVersion stores the listener, clears the flags and fetches.
 * startCheckVersion then refetches if the cache is missing or stale, shows the dialog, or calls
 * doNext(false). A successful fetch posts a sticky REFRESH_AFTER_GET_VERSION event. isDialogShow
 * suppresses repeat dialogs unless mustUpdate is 1, and in that case declining, a failed download
 * or a cancel finishes all activities.
 */
package cn.com.daltator.sfa.utils

import android.app.Activity
import android.content.DialogInterface
import android.os.SystemClock
import cn.com.daltator.lib_common.getNetRepo
import cn.com.daltator.lib_common.init.ActivityStack
import cn.com.daltator.lib_common.util.toast
import cn.com.daltator.lib_module.bean.EventId
import cn.com.daltator.lib_module.bean.MessageEvent
import cn.com.daltator.sfa.api.model.ResultVersionInfo.LatestVersionBean
import cn.com.daltator.sfa.repo.bean.RequestLastVersion
import cn.com.daltator.sfa.repo.remote.account.AccountService
import cn.com.daltator.sfa.utils.manager.UpdateManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.greenrobot.eventbus.EventBus

/**
 *检查版本更新，防多次进入检查版本
 */
class CheckVersionHelper private constructor(){
    @Volatile
    private var waitLock = false
    private var isDialogShow = false
    private var versionBean: LatestVersionBean? = null
    private val repo by lazy { getNetRepo().obtainRetrofitService(AccountService::class.java) }
    var mOnNextListener: OnNextListener? = null

    /**
     * Unlike startCheckVersion, this always fetches, even with a fresh cache or a fetch already
     * running, and it never shows a dialog itself.
     */
    fun checkVersion(listener:OnNextListener? = null){
        mOnNextListener = listener
        waitLock = false
        isDialogShow = false
        getLastVersion()
    }

    private object CheckVersionHolder {
        val instance = CheckVersionHelper()
    }

    companion object{
        @JvmStatic
        fun getInstance() :CheckVersionHelper {
            return CheckVersionHolder.instance
        }
    }

    fun startCheckVersion(){
        if (!isMustUpdate() && isDialogShow) {
            return
        }

        // While a fetch is running and nothing is cached, control falls through to doNext(false)
        // instead of waiting.
        if (!waitLock && (versionBean == null || isTimeOut(versionBean))) {
            getLastVersion()
            return
        }

        if (versionBean != null && isNewVersion()) {
            showUpdateDialog(ActivityStack.getCurrentActivity()!!, versionBean, isMustUpdate())
        } else {
            mOnNextListener?.doNext(false)
        }
    }

    private fun getLastVersion(){
        waitLock = true
        GlobalScope.launch {
            try {
                val result = supervisorScope {
                    async {
                        repo?.getLastVersion(RequestLastVersion())
                    }
                }.await()
                waitLock = false
                isDialogShow = false
                if (result?.isSuccess == true && result.itemList != null) {
                    versionBean = result.itemList
                    versionBean?.timestamp = SystemClock.elapsedRealtime()
                    EventBus.getDefault().postSticky(MessageEvent(EventId.REFRESH_AFTER_GET_VERSION))
                } else {
                    // An unsuccessful response marks the dialog as shown, so later
                    // startCheckVersion calls return early unless the cached bean is a forced
                    // update.
                    isDialogShow = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                waitLock = false
            }
        }
    }

    private fun isMustUpdate(): Boolean {
        return versionBean?.mustUpdate == 1
    }

    private fun isNewVersion(): Boolean {
        val version = versionBean?.version?:""
        // 按版本号各段数值比较
        val remote = version.split(".").map { it.toIntOrNull() ?: 0 }
        val local = "2.8.0".split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(remote.size, local.size)) {
            val diff = remote.getOrElse(i) { 0 } - local.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return false
    }

    /**缓存2小时*/
    private fun isTimeOut(result: LatestVersionBean?): Boolean {
        if (result == null) {
            return true
        }
        val timeoutLength: Long = Constants.FORCE_CHECK_VERSION_TIME // 2小时
        // elapsedRealtime counts from boot, so changing the wall clock cannot expire or extend the
        // cache.
        val gap: Long = SystemClock.elapsedRealtime() - result.timestamp
        return gap > timeoutLength
    }

    private fun showUpdateDialog(activity: Activity, result: LatestVersionBean?, isMustUpdate: Boolean) {
        if (!isMustUpdate && isDialogShow) {
            return
        }
        isDialogShow = true

        DialogUtil.showUpdateDialog(
            activity, result,
            DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int -> toUpdate(activity, result, isMustUpdate) },
            DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
                if (isMustUpdate) {
                    exitApp(activity)
                } else {
                    mOnNextListener?.doNext(true)
                }
            }
        )
    }

    private fun toUpdate(activity: Activity, result: LatestVersionBean?, isMustUpdate: Boolean) {
        val manager = UpdateManager(activity, result?.version, object : UpdateListener {
            override fun onFinishDown(url: String, filePath: String) {}
            override fun onFailDown(url: String) {
                if (isMustUpdate) {
                    exitApp(activity)
                } else {
                    toast("下载失败，请检查网络！")
                    mOnNextListener?.doNext(true)
                }
            }

            override fun onProgress(progress: Int) {}
            override fun onCancel(url: String) {
                if (isMustUpdate) {
                    exitApp(activity)
                } else {
                    mOnNextListener?.doNext(true)
                }
            }
        })
        manager.start(result?.download)
    }

    private fun exitApp(activity: Activity){
        ActivityStack.finishAllActivity()
    }

    fun clearListener() {
        mOnNextListener = null
    }

    /**
     * lock is false when startCheckVersion shows no dialog. It is true after an optional update is
     * declined, fails to download or is cancelled.
     */
    interface OnNextListener{
        fun doNext(lock: Boolean)
    }
}
