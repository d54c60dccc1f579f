/*
 * Serializable request for the latest version, with android and sfa as defaults.
 */
package cn.com.daltator.sfa.repo.bean

import java.io.Serializable

class RequestLastVersion(
    val platform: String = "android",
    val appType: String = "sfa",
    val activeFlag: String? = null
) : Serializable
