/*
 * Response for work history: remarks plus an optional experiences list; each entry stores start
 * and end as Long values with position, workplace and leave reason.
 */
package cn.com.daltator.sfa.api.model.personinfo

import cn.com.daltator.lib_module.bean.ResultBase

import java.io.Serializable

class ResultGetWorkExperience : ResultBase() {

    var remarks: String = ""

    var experiences: List<WorkExperienceBean>? = null

    class WorkExperienceBean : Serializable {

        var experienceId: Int? = 0
        var end: Long = 0
        var position: String = ""
        var start: Long = 0
        var workPlace: String = ""
        var leaveReason: String = ""

    }
}
