/*
 * Response for credential info: remarks plus an optional credentials list, each entry with id,
 * Long date, type and name.
 */
package cn.com.daltator.sfa.api.model.personinfo

import cn.com.daltator.lib_module.bean.ResultBase

import java.io.Serializable

class ResultGetCredentialsInfo : ResultBase() {

    var remarks: String = ""

    var credentials: List<CredentialsBean>? = null

    class CredentialsBean : Serializable {
        var credentialId: Int? = 0;
        var date: Long? = 0;
        var type: String = "";
        var name: String = "";

    }
}
