/*
 * Response for language skills: remarks plus an optional skills list, each entry giving an id,
 * kind and level.
 */
package cn.com.daltator.sfa.api.model.personinfo

import cn.com.daltator.lib_module.bean.ResultBase

import java.io.Serializable

class ResultGetLanguageInfo : ResultBase() {

    var remarks: String = ""

    var skills: List<LanguageBean>? = null

    class LanguageBean : Serializable {
        var languageId: Int? = 0;
        var kind: String = "";
        var level: String = "";

    }
}
