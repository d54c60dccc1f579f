package cn.com.daltator.lib_module.bean

/**
 * EventBus事件id
 */
object EventId {
    /**
     * 获取到版本信息后刷新（检查更新）
     */
    const val REFRESH_AFTER_GET_VERSION = 1
}
