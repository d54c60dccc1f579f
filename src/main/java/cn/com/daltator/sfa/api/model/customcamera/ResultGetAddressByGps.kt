package cn.com.daltator.sfa.api.model.customcamera

import cn.com.daltator.lib_module.bean.ResultBase

/**
 *
 *
 * 类 名 称 ： ResultGetAddressByGps
 * 内 容 摘 要 ： 逆地址解析接口ResultBean
 * 备       注 ：
 */
class ResultGetAddressByGps : ResultBase() {

    /**
     * Null when the response carries no data; callers must check before reading the address.
     */
    var data: ResultGetAddressByGpsEntity? = null

}
