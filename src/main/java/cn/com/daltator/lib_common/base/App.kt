package cn.com.daltator.lib_common.base

/**
 * app必须实现的功能定义
 */
interface App
