package cn.com.daltator.lib_common.base

/**
 * ui类基本功能定义
 */
interface IBaseActivity {

    /**
     * 是否使用eventBus
     */
    fun useEventBus(): Boolean =false

}
