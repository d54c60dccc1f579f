/*
 * A tip dialog the user can't cancel, whose confirm can be locked behind a five-second countdown.
 * The caller sets setNeedCountDown before showing it. viewCreated then copies the flag into the
 * view model and seeds and starts the countdown. hideDialogEvent dismisses the dialog and calls
 * onClickCallback only after timeRemain drops below zero.
 */
package cn.com.daltator.sfa.module.offlineuploadpic

import android.view.View
import androidx.fragment.app.viewModels
import cn.com.daltator.lib_module.base.BaseAlertDialogFragment
import cn.com.daltator.sfa.R

class OfflineUploadTipDialog : BaseAlertDialogFragment() {

    override val vmContent: OfflineUploadTipViewModel by viewModels()

    override fun mainLayoutId(): Int {
        return R.layout.dialog_offline_upload_tip;
    }

    private var needCountDown = false

    /**
     * Must be called before the view is created, because viewCreated reads the flag only once; it
     * returns this for chaining.
     */
    fun setNeedCountDown(need: Boolean): OfflineUploadTipDialog {
        needCountDown = need
        return this
    }

    var onClickCallback: (() -> Unit)? = null

    override fun viewCreated(view: View) {
        setCanCancel(false)

        vmContent.needCountDown.value = needCountDown

        if (needCountDown) {
            // Starting at 5 shows "5s". Ticks run 4, 3, 2, 1, 0 (still locked) and then -1, so
            // confirm unlocks after about six seconds.
            vmContent.timeRemain.value = 5
            vmContent.timeRemainStr.value = "我知道了(" + vmContent.timeRemain.value + "s)"
            vmContent.btnEnable.value = false
            vmContent.startCountTime()
        }

        vmContent.hideDialogEvent.observe(this) {
            // Ignore clicks while the countdown is still running
            if ((vmContent.timeRemain.value ?: 0) >= 0) {
                return@observe
            }

            // Without a countdown, timeRemain keeps its initial -1, so the check above lets the
            // click straight through.
            if (it) {
                dismiss()
                onClickCallback?.invoke()
            }
        }
    }

}
