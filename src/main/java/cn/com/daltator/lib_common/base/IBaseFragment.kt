package cn.com.daltator.lib_common.base

/**
 * ui类基本功能定义
 */
interface IBaseFragment {

    /**
     * 是否使用eventBus
     */
    fun useEventBus(): Boolean =true

}
