/*
 * Top-level wrappers that forward each call to LogUtils so Kotlin code can log without the object
 * prefix, while JvmName fixes the Java-side class as LogUtilsKt. The Ori variants pass false and
 * so always bypass Logger's format.
 */
@file:JvmName("LogUtilsKt")

package cn.com.daltator.lib_common.util.log

fun logd(msg: String?, tag: String? = LogUtils.DEFAULT_TAG, isUseLoggerFormat: Boolean = true) {
  LogUtils.logd(msg, tag, isUseLoggerFormat)
}

/**
 * LogUtils.debug relies on this to produce plain Log.d output.
 */
fun logdOri(msg: String?, tag: String? = LogUtils.DEFAULT_TAG) {
  LogUtils.logd(msg, tag, false)
}

fun logiOri(msg: String?, tag: String? = LogUtils.DEFAULT_TAG) {
  LogUtils.logi(msg, tag, false)
}

fun logf(msg: String?) = LogUtils.logf(msg)

fun logCrash(msg: String?) = LogUtils.logCrash(msg)

/**
 * Defaults isUseLoggerFormat to true, whereas LogUtils.loge defaults to false, so the same call
 * prints differently depending on which one is used.
 */
fun loge(msg: String?, tag: String? = LogUtils.DEFAULT_TAG, isUseLoggerFormat: Boolean = true) =
    LogUtils.loge(msg, tag, isUseLoggerFormat)

fun loge(e: Throwable?, msg: String? = "", tag: String? = LogUtils.DEFAULT_TAG, isUseLoggerFormat: Boolean = true) =
    LogUtils.loge(e, msg, tag, isUseLoggerFormat)

fun logi(msg: String?, tag: String? = LogUtils.DEFAULT_TAG, isUseLoggerFormat: Boolean = true) =
    LogUtils.logi(msg, tag, isUseLoggerFormat)

fun logv(msg: String?, tag: String? = LogUtils.DEFAULT_TAG, isUseLoggerFormat: Boolean = true) =
    LogUtils.logv(msg, tag, isUseLoggerFormat)

fun logw(msg: String?, tag: String? = LogUtils.DEFAULT_TAG, isUseLoggerFormat: Boolean = true) =
    LogUtils.logw(msg, tag, isUseLoggerFormat)

fun json(jsonStr: String?, tag: String? = LogUtils.DEFAULT_TAG) = LogUtils.json(jsonStr, tag)
