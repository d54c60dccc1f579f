/*
 * Result of HRApi.getBaseInfo: a remarks string and one BaseInfoBean holding the employee's base
 * profile, from dates and education to ID, bank and native-place fields.
 */
package cn.com.daltator.sfa.api.model.personinfo

import cn.com.daltator.lib_module.bean.ResultBase

import java.io.Serializable

/**
 * 个人基本信息（HRApi.getBaseInfo）
 */
class ResultGetBaseInfo : ResultBase(), Serializable {

    var remarks: String? = null

    var baseInfo: BaseInfoBean? = null

    class BaseInfoBean : Serializable {
        /**
         * Dates are Long values starting at 0, like actualBirthDate, so an unset date reads as 0,
         * not null.
         */
        var inDate: Long = 0
        var educationHighest: String? = null
        var gradSchool: String? = null
        var major: String? = null
        var blood: String? = null
        var marriage: String? = null
        var idcard: String? = null
        var idcardType: String? = null
        var bankNo: String? = null
        var emailComp: String? = null
        var actualBirthDate: Long = 0
        var height: Int = 0
        var nation: String? = null
        /**
         * The native-place names feed toNativeString, which joins province and city and treats
         * null as empty; province "A" with a null city gives "A".
         */
        var nativeProvinceCode: String? = null
        var nativeProvinceName: String? = null
        var nativeCityCode: String? = null
        var nativeCityName: String? = null
        var politicsStatus: String? = null
        var childrenNum: Int = 0

        /**
         * 籍贯：省市名称
         */
        fun toNativeString(): String = (nativeProvinceName ?: "") + (nativeCityName ?: "")
    }
}
