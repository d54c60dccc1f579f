/*
 * A loading dialog fragment that fills the screen width and has a transparent background and no
 * dim, and that tracks its own showing state. show() sets mShowCall only after the fragment
 * transaction call returns. isShowing() reports true if the dialog is visible, the fragment is
 * added, or that flag is set. dismiss() and onDetach() clear the flag.
 */
package cn.com.valnelor.lib_picture.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.com.valnelor.lib_picture.R

class LibPicDialogLoading : DialogFragment() {
    // Set once show() succeeded, so the dialog counts as showing before it is attached
    private var mShowCall: Boolean = false


    override fun getTheme(): Int {
        return R.style.loading_dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_loading_layout, null)
    }

    fun show(fragmentManager: FragmentManager, isCancelable: Boolean) {
        // The cancelable setting is applied before the transaction, so it is already in place when
        // the dialog is created.
        setCancelable(isCancelable)
        show(fragmentManager)
    }

    fun show(fragmentManager: FragmentManager) {
        try {
            // The class name serves as the fragment tag. If this call throws, the exception is
            // printed and swallowed, and mShowCall stays false.
            super.show(fragmentManager, javaClass.name)
            mShowCall = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isShowing(): Boolean {
        // This part is false when no dialog exists yet.
        return dialog?.let {
            dialog?.isShowing ?: false
        } ?: false ||
                isAdded ||
                mShowCall
    }

    override fun dismiss() {
        // Dismissing with state loss allowed avoids an exception when the host's state has already
        // been saved.
        super.dismissAllowingStateLoss()
        mShowCall = false
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // The window is resized here because onStart runs after the dialog and its window
            // exist.
            val dialogParams = window?.attributes
            dialogParams?.width = WindowManager.LayoutParams.MATCH_PARENT
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setDimAmount(0f)
            window?.setAttributes(dialogParams)
        }
    }

    override fun onDetach() {
        super.onDetach()
        mShowCall = false
    }
}
