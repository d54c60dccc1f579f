package cn.com.daltator.sfa.api.model.customcamera

import cn.com.daltator.lib_module.bean.ResultBase

/**
 *
 *
 * 类 名 称 ： ResultGetNowDate
 * 内 容 摘 要 ： 获取当前时间接口ResultBean
 * 备       注 ：
 */
class ResultGetNowDate : ResultBase() {

    /**
     * Current time as returned by the server, kept as a raw string and null if absent.
     */
    var data: String? = null

}
