package cn.com.daltator.sfa.repo.bean

import cn.com.daltator.lib_module.bean.RequestTokenBase
import cn.com.daltator.sfa.utils.manager.ClientStateManager

/**
 * 应用端登录
 */
data class RequestLogin(
    val account: String,
    val password: String,
    val deviceNum: String = ClientStateManager.getClientId(),
    val appType: String = "sfa"
) : RequestTokenBase()
