package cn.com.daltator.sfa.repo.bean

import cn.com.daltator.sfa.utils.manager.ClientStateManager
import java.io.Serializable

/**
 * 企业微信端登录
 */
data class RequestWxWorkLogin(
    val corpId: String, val agentId: String, val code: String,
    val deviceNum: String = ClientStateManager.getClientId(),
    val appType: String = "sfa",
    val clientType: String = "android"
) : Serializable
