/*
 * Supplies ICacheList settings: a one-entry path list, success code zero, a JSON cache folder
 * under the app cache, environment release, and a user id read from ClientStateManager.
 */
package cn.com.daltator.sfa.repo

import cn.com.daltator.lib_common.init.CommonInitProvider
import cn.com.daltator.lib_module.ClientStateManager
import cn.com.daltator.lib_module.di.ICacheList

class CacheListImpl : ICacheList {
    override var successCode: Int = 0

    /**
     * The list is built only once, on first access.
     */
    override val cacheList: List<String> by lazy {
        val list = mutableListOf<String>()
        list.add("bmcrm-sfa-refactoring/openapi/menu/getAppRights")
        list
    }

    // The stored value is kept, but reads always come from ClientStateManager
    private var userIdValue: String = ""
    override var userId: String
        get() = ClientStateManager.getUserId() ?: ""
        set(value) {
            userIdValue = value
        }

    /**
     * This value is computed when the object is built, so CommonInitProvider.appContext must
     * already be set.
     */
    override var lootDir: String =
        CommonInitProvider.appContext.cacheDir.path + "/cache/json"

    override var environment: String = "release"


}
