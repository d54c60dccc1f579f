package cn.com.daltator.sfa.module.common

/**
 * 公共模块activity基类
 */
abstract class BaseActivity : cn.com.daltator.lib_module.base.BaseActivity()
