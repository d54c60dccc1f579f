/*
 * Backs a login screen with two routes: an account and password typed into the phone and pwd
 * LiveData, or a WeChat Work authorization whose returned code is exchanged through the same
 * AccountService. Each successful route stores the token in two ClientStateManager objects and
 * posts a GOTO_MAIN_PAGE message on event, which the view observes to navigate. forgetPwd and
 * loginApply only post other navigation messages the same way. Network calls run in viewModelScope
 * inside request, and a result is handled only when request yields non-null.
 */
package cn.com.daltator.sfa.module.account.login

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.com.daltator.lib_common.util.toast
import cn.com.daltator.lib_module.viewmodel.BaseViewModel
import cn.com.daltator.lib_module.viewmodel.Event
import cn.com.daltator.lib_module.viewmodel.request
import cn.com.daltator.sfa.R
import cn.com.daltator.sfa.repo.bean.RequestLogin
import cn.com.daltator.sfa.repo.bean.RequestWxWorkLogin
import cn.com.daltator.sfa.repo.remote.account.AccountService
import cn.com.daltator.sfa.utils.DES
import cn.com.daltator.sfa.utils.UmentEventTools
import cn.com.daltator.sfa.utils.manager.ClientStateManager
import com.tencent.wework.api.IWWAPI
import com.tencent.wework.api.WWAPIFactory
import com.tencent.wework.api.model.WWAuthMessage
import kotlinx.coroutines.launch
import java.util.UUID
import javax.inject.Inject

class LoginViewModel @Inject constructor(private val repo: AccountService) : BaseViewModel() {


    val phone = MutableLiveData<String>()

    val pwd = MutableLiveData<String>()

    val event = MutableLiveData<Event<String>>()



    /**
     * Only null input is rejected with a toast; an empty string still goes on to the request, and
     * the password is DES-encrypted before it is sent.
     */
    fun login(v: View) {
        val userName = phone.value
        val password = pwd.value
        if (userName == null) {
            toast(R.string.login_user_not_empty)
            return
        }

        if (password == null) {
            toast(R.string.login_psw_not_empty)
            return
        }

        viewModelScope.launch {

            request {
                // 密码经 DES 加密后提交
                val encryptedPwd = DES.encrypt(pwd.value, "YOUR_DES_KEY")
                repo.login(RequestLogin(phone.value!!, encryptedPwd))
            }?.let {
                ClientStateManager.setLoginToken(it.token)
                ClientStateManager.setUserName(phone.value)

                cn.com.daltator.lib_module.ClientStateManager.setLoginToken(it.token)
                cn.com.daltator.lib_module.ClientStateManager.setLoginAccount(phone.value)
                cn.com.daltator.lib_module.ClientStateManager.setUserId(phone.value)
                UmentEventTools.getInstance(v.context).onProfileSignIn(phone.value)
                event.postValue(Event(message = "GOTO_MAIN_PAGE"))
            }
        }

    }


    fun forgetPwd() {
        event.postValue(Event(message = "GOTO_FORGET_PWD_PAGE"))
    }

    //跳转至申请账户页面
    fun loginApply() {
        event.postValue(Event(message = "GOTO_LOGIN_APPLY_PAGE"))
    }

    /**
     * Created on the first WeChat Work login from that view's context and reused on later calls.
     */
    var iwwapi: IWWAPI? = null

    //企业微信授权登录
    fun weWorkLogin(view: View) {
        if (iwwapi == null)
            iwwapi = WWAPIFactory.createWWAPI(view.context)
        iwwapi?.registerApp(SCHEMA)
        // Compares with false, so a null result lets the flow continue instead of stopping.
        if (iwwapi?.isWWAppInstalled == false) {
            toast(R.string.wework_not_install)
            return
        }

        var req = WWAuthMessage.Req()
        req.sch = SCHEMA
        req.appId = APPID
        req.agentId = AGENTID
        req.state = UUID.randomUUID().toString()

        // Only a WWAuthMessage.Resp with errCode 0 goes on; any other response is dropped without
        // a message, and its code is exchanged with APPID and AGENTID for a token and account read
        // from it.data.
        iwwapi!!.sendMessage(req) { resp ->
            if (resp is WWAuthMessage.Resp && resp.errCode == 0) {
                viewModelScope.launch {
                    request {
                        val code = resp.code
                        repo.wxWorkLogin(
                            RequestWxWorkLogin(
                                APPID, AGENTID, code
                            )
                        )
                    }?.let {
                        ClientStateManager.setLoginToken(it.data.token)
                        cn.com.daltator.lib_module.ClientStateManager.setLoginToken(it.data.token)
                        cn.com.daltator.lib_module.ClientStateManager.setUserId(it.data.account)
                        event.postValue(Event(message = "GOTO_MAIN_PAGE"))
                    }
                }
            }
        }
    }


    /**
     * SCHEMA is both registered with the API and set as sch on every authorization request.
     */
    private val APPID = "YOUR_CORP_ID"
    private val AGENTID = "YOUR_AGENT_ID"
    private val SCHEMA = "YOUR_WWAUTH_SCHEMA"
}
