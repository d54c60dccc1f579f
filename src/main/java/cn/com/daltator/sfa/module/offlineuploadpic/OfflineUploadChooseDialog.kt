/*
 * A dialog the user can't cancel, offering two choices. When the view model's clickEvent emits,
 * the dialog dismisses itself and passes the emitted code (1 or 2) to onClickCallback.
 */
package cn.com.daltator.sfa.module.offlineuploadpic

import android.view.View
import androidx.fragment.app.viewModels
import cn.com.daltator.lib_module.base.BaseAlertDialogFragment
import cn.com.daltator.sfa.R
import cn.com.daltator.sfa.databinding.DialogOfflineUploadChooseBinding
import cn.com.daltator.sfa.utils.SpannableStringUtil

class OfflineUploadChooseDialog : BaseAlertDialogFragment() {

    override val vmContent: OfflineUploadChooseViewModel by viewModels()

    override fun mainLayoutId(): Int {
        return R.layout.dialog_offline_upload_choose;
    }

    /**
     * Receives 1 from retryClick and 2 from tempSaveClick; if it is unset when a click arrives,
     * the choice is dropped.
     */
    var onClickCallback: ((Int) -> Unit)? = null

    override fun viewCreated(view: View) {
        setCanCancel(false)

        vmContent.clickEvent.observe(this) {
            // Dismisses before invoking the callback, so the callback runs while the dialog is
            // already closing.
            dismiss()
            onClickCallback?.invoke(it)
        }

        (vbContent as? DialogOfflineUploadChooseBinding)?.apply {
            // Styles the bracketed marker inside each tip's existing text in dark grey, with no
            // click handler.
            SpannableStringUtil.setClickSpanText(tvRetryTip, tvRetryTip.text, "【重试】", 0xFF333333.toInt(), false, false, null)
            SpannableStringUtil.setClickSpanText(tvCacheTip, tvCacheTip.text, "【暂存】", 0xFF333333.toInt(), false, false, null)
        }
    }

}
