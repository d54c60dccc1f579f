/*
 * Wraps a value so its first reader gets it and every later read gets null.
 */
package cn.com.daltator.lib_module.viewmodel

/**
 * 一次性事件：内容只交出一次，配置变更后重新订阅不会再收到
 */
class Event<out T>(private val message: T) {

    /**
     * Flips to true on the first read and is never reset.
     */
    private var hasBeenHandled = false

    /**
     * 第一次调用返回内容，之后返回null
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            message
        }
    }
}
