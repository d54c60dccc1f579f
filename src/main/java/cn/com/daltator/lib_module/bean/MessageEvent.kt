package cn.com.daltator.lib_module.bean

/**
 * EventBus消息，id取自EventId
 */
class MessageEvent(val id: Int)
