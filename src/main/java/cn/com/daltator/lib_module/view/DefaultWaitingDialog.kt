/*
 * A full-screen, non-cancelable progress dialog that Hilt builds with the activity context and
 * that serves as the ILoading implementation. Its constructor sets the window and layout, and the
 * ILoading methods forward to the plain Dialog show and dismiss.
 */
package cn.com.daltator.lib_module.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import cn.com.daltator.lib_module.R
import cn.com.daltator.lib_module.base.ILoading
import cn.com.daltator.lib_module.util.StatusBarUtil

import dagger.hilt.android.qualifiers.ActivityContext

import javax.inject.Inject

class DefaultWaitingDialog @Inject constructor(@ActivityContext context : Context) : Dialog(context, R.style.lib_module_default_Dialog),ILoading {

    init {
        StatusBarUtil.immersive(window);
        setContentView(R.layout.lib_module_dialog_progress)
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        // Starts from the window's current attributes, so only size and gravity change.
        params.copyFrom(window!!.attributes)
        //设置dialog宽高
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
        //设置dialog位置
        window!!.attributes = params
        // Back presses and outside taps leave it open; only bmDismiss closes it.
        setCancelable(false)

    }

    override fun setMessage(message: String) {
        // The safe cast makes the call a no-op if the layout has no TextView with id message.
        val msgTV :TextView? = findViewById<View>(R.id.message) as? TextView
        msgTV?.also {
            msgTV.text = message
        }
    }

    override fun bmDismiss() {
        dismiss()
    }

    override fun bmShow() {
        show()
    }
}
