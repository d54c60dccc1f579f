/*
 * Login screen that resets stored client state on entry and reacts to navigation events from its
 * view model. start clears both ClientStateManager stores and observes the view model's event
 * stream. Depending on the event, it opens the main page and finishes, the forgot-password page
 * with the entered phone, or the cooperation-apply web page. It then pre-fills the phone with the
 * saved login account. A sticky event bus subscriber starts the update check once version info
 * arrives, and two back presses within two seconds exit the app.
 */
package cn.com.daltator.sfa.module.account.login

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.databinding.ObservableField
import cn.com.daltator.lib_common.util.toast
import cn.com.daltator.lib_module.ClientStateManager
import cn.com.daltator.lib_module.bean.EventId
import cn.com.daltator.lib_module.bean.MessageEvent
import cn.com.daltator.lib_module.viewmodel.EventObserver
import cn.com.daltator.sfa.MainActivity
import cn.com.daltator.sfa.R
import cn.com.daltator.sfa.WebViewActivity
import cn.com.daltator.sfa.module.account.ForgetPasswordActivity
import cn.com.daltator.sfa.utils.CheckVersionHelper
import cn.com.daltator.sfa.utils.manager.ActivityManager
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    override val vmContent: LoginViewModel by viewModels()

    // 标题
    override val titleString = ObservableField("")
    private var firstTimeBack: Long = 0 // 连续2次返回

    override fun mainLayoutId(): Int = R.layout.activity_login

    override fun titleLayout(): Int = 0

    override fun useEventBus(): Boolean = true

    override fun start() {
        super.start()
        //进入登陆页清除上次登陆的信息
        ClientStateManager.clearData()
        // Two different classes share the ClientStateManager name, one from the library module and
        // one from the app, and both are cleared.
        cn.com.daltator.sfa.utils.manager.ClientStateManager.clearData()

        vmContent.event.observe(this, EventObserver {
            when (it) {
                GOTO_MAIN_PAGE -> {
                    MainActivity.actStart(this)
                    finish()
                }
                GOTO_FORGET_PWD_PAGE -> ForgetPasswordActivity.startAct(this, vmContent.phone.value)
                GOTO_LOGIN_APPLY_PAGE -> WebViewActivity.startAction(this@LoginActivity, String.format("https://api.shop.example/%s", URL_APPLY),"")
            }
        })

        vmContent.phone.value = ClientStateManager.loginAccount
    }

    // 获取版本信息后检查更新
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        if (event.id == EventId.REFRESH_AFTER_GET_VERSION) {
            // Removing the sticky event keeps the update check from running again when a
            // subscriber registers later.
            EventBus.getDefault().removeStickyEvent(event)
            CheckVersionHelper.getInstance().startCheckVersion()
        }
    }

    override fun onBackPressedSupport() {
        // A first press, or one more than 2000 ms after the last recorded press, only records the
        // time and shows a toast; presses at t and t+1500 ms exit.
        if (System.currentTimeMillis() - firstTimeBack > 2000) {
            firstTimeBack = System.currentTimeMillis()
            toast(R.string.app_quit_txt)
        } else {
            super.onBackPressedSupport()
            // After the default back handling, every activity tracked by ActivityManager is
            // finished.
            ActivityManager.getInstance().finishAllActivity()
        }
    }

    companion object {

        private const val URL_APPLY = "FE/cooperation-vue/apply?_compaign=cooperationApply&_adTag=other&source=sfa"

        const val GOTO_MAIN_PAGE = "GOTO_MAIN_PAGE"
        // 跳转到忘记密码界面
        const val GOTO_FORGET_PWD_PAGE = "GOTO_FORGET_PWD_PAGE"
        // 跳转到合作申请页面
        const val GOTO_LOGIN_APPLY_PAGE = "GOTO_LOGIN_APPLY_PAGE"

        @JvmStatic
        fun actStart(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }
}
