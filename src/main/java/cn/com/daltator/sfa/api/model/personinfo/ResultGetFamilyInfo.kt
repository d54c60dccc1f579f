/*
 * Result of HRApi.getFamilyInfo: a remarks string and a list of family members.
 */
package cn.com.daltator.sfa.api.model.personinfo

import cn.com.daltator.lib_module.bean.ResultBase

import java.io.Serializable

/**
 * 家庭成员（HRApi.getFamilyInfo）
 */
class ResultGetFamilyInfo : ResultBase(), Serializable {

    var remarks: String? = null

    var familyInfo: List<FamilyInfoBean>? = null

    class FamilyInfoBean : Serializable {
        /**
         * Nullable Int, unlike birthday, which is a Long starting at 0.
         */
        var familyId: Int? = null
        var relationship: String? = null
        var sex: String? = null
        var surName: String? = null
        var name: String? = null
        var birthday: Long = 0
        var workplace: String? = null
        var position: String? = null
    }
}
