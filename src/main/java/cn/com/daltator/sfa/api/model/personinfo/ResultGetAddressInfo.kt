/*
 * Result of HRApi.getAddressInfo: a list of AddressInfoBean, one per address type, each holding
 * codes and names for province, city and county plus a detailed address.
 */
package cn.com.daltator.sfa.api.model.personinfo

import cn.com.daltator.lib_module.bean.ResultBase

import java.io.Serializable

/**
 * 地址信息（HRApi.getAddressInfo）：addressType 1所属地址 2家庭地址 3通讯地址 4户口所在地
 */
class ResultGetAddressInfo : ResultBase(), Serializable {

    var addressInfo: List<AddressInfoBean>? = null

    class AddressInfoBean : Serializable {
        var addressType: Int = 0
        var provinceCode: String? = null
        var provinceName: String? = null
        var cityCode: String? = null
        var cityName: String? = null
        var countyCode: String? = null
        var countyName: String? = null
        var address: String? = null
        var carWait: String? = null

        /**
         * Clears only the six region code and name fields; addressType, address and carWait are
         * kept, so a new region can be chosen without losing the detail line. toString then reads
         * as "" when all three names are null.
         */
        fun clearAddress() {
            provinceCode = null
            provinceName = null
            cityCode = null
            cityName = null
            countyCode = null
            countyName = null
        }

        /**
         * 省市区名称
         */
        override fun toString(): String = (provinceName ?: "") + (cityName ?: "") + (countyName ?: "")
    }
}
