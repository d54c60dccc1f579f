/*
 * Base for response models; the success flag, code and message default to false, 0 and null.
 */
package cn.com.daltator.lib_module.bean

/**
 * 接口返回基类
 */
open class ResultBase {
    var isSuccess: Boolean = false
    var responseCode: Int = 0
    var responseMsg: String? = null
}

/**
 * 内置错误信息，按responseCode取，优先于服务器返回的responseMsg
 */
val ERROR_MAP: Map<Int, String> = HashMap()
