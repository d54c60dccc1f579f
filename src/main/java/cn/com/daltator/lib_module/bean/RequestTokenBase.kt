package cn.com.daltator.lib_module.bean

/**
 * 请求参数基类
 */
open class RequestTokenBase
