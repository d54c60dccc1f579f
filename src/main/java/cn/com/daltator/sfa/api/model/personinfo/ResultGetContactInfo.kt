/*
 * Result of HRApi.getContactInfo: a remarks string and one ContactInfoBean with personal, office
 * and emergency-contact details.
 */
package cn.com.daltator.sfa.api.model.personinfo

import cn.com.daltator.lib_module.bean.ResultBase

import java.io.Serializable

/**
 * 联系方式（HRApi.getContactInfo）
 */
class ResultGetContactInfo : ResultBase(), Serializable {

    var remarks: String? = null

    var contactInfo: ContactInfoBean? = null

    class ContactInfoBean : Serializable {
        var weichat: String? = null
        var emailPers: String? = null
        var officePlace: String? = null
        var officePhone: String? = null
        var officeSeat: String? = null
        var contactName: String? = null
        var contactRelation: String? = null
        var contactMobile: String? = null
        /**
         * A second emergency contact, mirroring the three fields above with a 2 suffix.
         */
        var contactName2: String? = null
        var contactRelation2: String? = null
        var contactMobile2: String? = null
    }
}
