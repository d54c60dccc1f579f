package cn.com.daltator.sfa.api.model.customcamera

import java.io.Serializable

/**
 *
 *
 * 类 名 称 ： ResultGetAddressByGpsEntity
 * 内 容 摘 要 ： 逆地址解析接口ResultBean中的data
 * 备       注 ：
 */
class ResultGetAddressByGpsEntity : Serializable {

    /**
     * 主地址（省，市，区，街道）
     */
    var concatedAddress: String? = null

}
