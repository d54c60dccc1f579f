/*
 * Throttles Sophix patch queries: a query fires only when no check time is stored or more than
 * timeInterval ms have passed since it, and the new time is saved before the query. The time lives
 * in private SharedPreferences under a key that includes the version name, so a new version starts
 * with none stored and queries at once. init must run before any check, because until sp is set,
 * reads give 0 and writes are dropped, so every call queries.
 */
package cn.com.daltator.lib_hotfix

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import com.taobao.sophix.SophixManager
import kotlin.jvm.JvmStatic

object SophixQueryAdnLoadManager {

    private var sp: SharedPreferences? = null
    /**
     * 获取距离上次Sophix查询+加载请求需超过的时间间隔
     */
    val timeInterval: Long
        get() = SophixApplicationHelper.timeIntevalI()

    val SPKEY: String
        get() = "LAST_SOPHIX_CHECK_TIME${SophixApplicationHelper.getVersionNameI()}"

    private var lastSophixCheckTime : Long
        get() {
            return sp?.let {
                it.getLong(SPKEY, 0)
            } ?: 0
        }
        set(value) {
            sp?.edit()?.putLong(SPKEY,value)?.apply()
        }

    val tags: MutableList<String> = ArrayList()

    @JvmStatic
    fun queryAndLoadNewPatchExamine(context: Context) {
        setTagsIfNeed(context)
        //Do the query if: never query, or current time is more than timeInterval after the previous time
        val nowTimeStamp = System.currentTimeMillis()
        val tempCheckTime = lastSophixCheckTime
        // With the default 7200000 and a stored 1000000, a call at 8200000 is skipped because the
        // difference only equals the interval, while one at 8200001 queries.
        if (tempCheckTime == 0L || nowTimeStamp - tempCheckTime > timeInterval) {
            lastSophixCheckTime = nowTimeStamp
            Log.d(SophixApplicationHelper.TAG, "查询服务器是否有新的可用补丁，支持的tag：{$tags}" + "，上次更新时间：$tempCheckTime" + "，Now:$nowTimeStamp")
            SophixManager.getInstance().queryAndLoadNewPatch()
        }
    }

    @JvmStatic
    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(SophixActivityLifecycleImpl)
        sp = app.getSharedPreferences("SOPHIX_SHAREDPREFERENCES", Context.MODE_PRIVATE)
    }

    private fun setTagsIfNeed(context: Context) {
        // Tags are built and sent to SophixManager only once per process, on the first check.
        if (tags.size > 0) return
        //内部预埋tag
        val buildType = SophixApplicationHelper.buildTypeI()
        val sdk =Build.VERSION.SDK_INT.toString()
        val brand = Build.BRAND.toString()
        val model =Build.MODEL.toString()
        tags.add(buildType)
        tags.add("$buildType$brand")
        tags.add("$buildType$model")
        tags.add("$buildType$sdk")
        tags.add("$buildType$brand$sdk")
        tags.add("$buildType$model$sdk")
        tags.add(buildType + DeviceUtil.getDeviceTag(context))
        //向Sophix设置tag
        SophixManager.getInstance().setTags(tags)
    }

}
