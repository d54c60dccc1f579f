/*
 * Process-wide store for the login token, account, user id, the expansion state of each menu group
 * and a few settings, each kept under a fixed key in the default MMKV instance. The init block
 * initialises MMKV with the application context before the mmkv property is created, so
 * CommonInitProvider.appContext must be set before this object is first used. The menu states are
 * stored as one JSON map that is read, changed and written back on every save.
 */
package cn.com.daltator.lib_module

import cn.com.daltator.lib_common.init.CommonInitProvider

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * 客户端状态：登录信息、菜单展开状态与用户设置，持久化在 mmkv 中
 */
object ClientStateManager {

    private const val LOGIN_TOKEN = "LOGIN_TOKEN"
    private const val LOGIN_ACCOUNT = "LOGIN_ACCOUNT"
    private const val USER_ID = "USER_ID"
    private const val MENU_STATUS = "MENU_STATUS"
    private const val SOUND_WARN = "SOUND_WARN"
    private const val HAD_SHOW_OFFLINE_UPLOAD_TIP_DIALOG = "HAD_SHOW_OFFLINE_UPLOAD_TIP_DIALOG"

    init {
        MMKV.initialize(CommonInitProvider.appContext)
    }

    /**
     * 键值存储
     */
    @JvmStatic
    val mmkv: MMKV = MMKV.defaultMMKV()

    /**
     * 清除登录信息；登录账号保留，用于登录页回填
     */
    @JvmStatic
    fun clearData() {
        // Writes empty strings rather than removing the keys, so getLoginToken and getUserId then
        // return empty strings, the same as when nothing was ever saved.
        setLoginToken("")
        setUserId("")
    }

    @JvmStatic
    fun setLoginToken(token: String?) {
        mmkv.encode(LOGIN_TOKEN, token)
    }

    @JvmStatic
    fun getLoginToken(): String {
        return mmkv.decodeString(LOGIN_TOKEN, "") ?: ""
    }

    /**
     * 上次登录的账号
     */
    @JvmStatic
    val loginAccount: String?
        get() = mmkv.decodeString(LOGIN_ACCOUNT, null)

    @JvmStatic
    fun setLoginAccount(account: String?) {
        mmkv.encode(LOGIN_ACCOUNT, account)
    }

    @JvmStatic
    fun setUserId(userId: String?) {
        mmkv.encode(USER_ID, userId)
    }

    @JvmStatic
    fun getUserId(): String? {
        return mmkv.decodeString(USER_ID, "")
    }

    /**
     * 照片传输说明弹框是否已显示过
     */
    @JvmStatic
    fun getHadShowOfflineUploadTipDialog(): Boolean {
        return mmkv.decodeBool(HAD_SHOW_OFFLINE_UPLOAD_TIP_DIALOG, false)
    }

    @JvmStatic
    fun setHadShowOfflineUploadTipDialog(hadShow: Boolean) {
        mmkv.encode(HAD_SHOW_OFFLINE_UPLOAD_TIP_DIALOG, hadShow)
    }

    /**
     * 首页各菜单分组的展开状态，key为分组id，true为展开
     */
    @JvmStatic
    fun getMenuStatusMap(): MutableMap<String, Boolean> {
        val json = mmkv.decodeString(MENU_STATUS, null) ?: return mutableMapOf()
        // Creates a new Gson instance on each call; the TypeToken keeps the String-to-Boolean map
        // type that a plain class literal would lose.
        return Gson().fromJson(json, object : TypeToken<MutableMap<String, Boolean>>() {}.type)
    }

    @JvmStatic
    fun saveMenuStatusToCache(groupId: String, expand: Boolean) {
        val menuStatusMap = getMenuStatusMap()
        menuStatusMap[groupId] = expand
        mmkv.encode(MENU_STATUS, Gson().toJson(menuStatusMap))
    }

    /**
     * 到店提醒是否播放声音，默认开启
     */
    @JvmStatic
    fun getSoundWarn(): Boolean {
        return mmkv.decodeBool(SOUND_WARN, true)
    }

    @JvmStatic
    fun setSoundWarn(soundWarn: Boolean) {
        mmkv.encode(SOUND_WARN, soundWarn)
    }
}
