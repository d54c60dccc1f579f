/*
 * Builds and shows styled alert dialogs from a Context. Every public entry point creates a builder
 * with the lib_common_dialog style and forwards to the private builder extension. That extension
 * inflates a data-binding layout chosen by AlertType and binds the title, content, button texts
 * and letter spacing. It then shows the dialog, wires the confirm and cancel views to callbacks
 * that dismiss before running the caller's action, and closes the dialog on ON_DESTROY when the
 * context is a LifecycleOwner.
 */
package cn.com.daltator.lib_common.util

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import cn.com.daltator.lib_common.BR
import cn.com.daltator.lib_common.R

/**
 * Toast 展示 1，不阻断UI 2，积极提示
 * @param context Context
 * @param str String?
 */
fun Context.toastAlert(str: String?) {
    // LEVEL1 makes the dialog cancelable and closes it by itself after 2000 ms; with no callbacks
    // passed, any confirm or cancel view only dismisses.
    AlertDialog.Builder(this, R.style.lib_common_dialog).showAlertDialog(this, str, AlertType.LEVEL1)
}

/**
 * 对话框 1，需要关闭 警告
 * @receiver Context
 * @param content String
 * @param cancelText String?
 * @param confirmText String?
 * @param cancel Function0<Unit>?
 * @param confirm Function0<Unit>?
 */
fun Context.showAlertDialog(
    content: String?,
    type: AlertType = AlertType.LEVEL2,
    cancelText: String? = null,
    confirmText: String? = null,
    title: String? = null,
    letterSpacing: Float? = 0f,
    cancel: (() -> Unit)? = null,
    confirm: (() -> Unit)? = null
) {
    // The context is passed as well as used to build, so the private overload can inflate with it
    // and observe its lifecycle; the default LEVEL2 is not cancelable.
    AlertDialog.Builder(this, R.style.lib_common_dialog)
        .showAlertDialog(
            this,
            content,
            type,
            cancelText,
            confirmText,
            title,
            letterSpacing,
            cancel,
            confirm
        )
}

/**
 * 对话框 2，一个确认按钮 btn_pos_str 及其点击 listener
 */
fun showAlertDialog(context: Context, content: String?, btn_pos_str: String? = null, listener: (() -> Unit)? = null) =
    context.showAlertDialog(content, confirmText = btn_pos_str, confirm = listener)

/**
 * 基础对话框
 * @param context Context
 * @param content String?
 * @param confirm Function0<Unit>?
 * @param cancel Function0<Unit>?
 */
@SuppressLint("InflateParams", "SetTextI18n")
private fun AlertDialog.Builder.showAlertDialog(
    context: Context?,
    content: String? = null,
    type: AlertType = AlertType.LEVEL2,
    cancelText: String? = null,
    confirmText: String? = null,
    title: String? = null,
    letterSpacing: Float? = 0f,
    cancel: (() -> Unit)? = null,
    confirm: (() -> Unit)? = null
) {
    // Inflated with a null parent and no attach because setView hands the root to the dialog;
    // setVariable below only affects variables the chosen layout declares.
    val binding = DataBindingUtil.inflate<ViewDataBinding>(
        LayoutInflater.from(context),
        when (type) {
            AlertType.LEVEL1 -> R.layout.lib_common_dialog_level1
            AlertType.LEVEL2 -> R.layout.lib_common_dialog_level2
            AlertType.LEVEL3 -> R.layout.lib_common_dialog_level3
            AlertType.LEVEL4 -> R.layout.lib_common_dialog_level4
            AlertType.LEVEL5 -> R.layout.lib_common_dialog_level5
        }, null, false
    )

    setView(binding.root)
    // Only LEVEL1 closes on back or outside touch; other levels stay until a button, timeout,
    // destroy or code dismisses them.
    setCancelable(type == AlertType.LEVEL1)
    binding.setVariable(BR.title, title)
    binding.setVariable(BR.content, content)
    // Null button texts fall back to fixed default labels, while a null title or content is bound
    // as null.
    binding.setVariable(BR.confirmTxt, confirmText ?: "确定")
    binding.setVariable(BR.cancelTxt, cancelText ?: "取消")
    binding.setVariable(BR.letterSpacing, letterSpacing)

    // show() creates the dialog's content views, so the findViewById lookups must come after it.
    val dialog = show()

    // The close timer is posted on txt_content, so a LEVEL1 layout without that view never closes
    // by itself.
    if (type == AlertType.LEVEL1) {
        val contentView = dialog.findViewById<TextView>(R.id.txt_content)
        if (contentView != null) {
            //里面为关闭
            if (type == AlertType.LEVEL1) {
                contentView.postDelayed({ dialog.dismiss() }, 2000)
            }
        }
    }

    // Each action dismisses first and then runs the caller's lambda; a null lambda only dismisses.
    val bean = DialogCacheBean(type, {
        dialog.dismiss()
        cancel?.invoke()
    }, {
        dialog.dismiss()
        confirm?.invoke()
    })

    // Because of the ?. lookup, a layout lacking txt_confirm or txt_cancel just leaves that button
    // unwired.
    dialog.findViewById<TextView>(R.id.txt_confirm)?.setOnClickListener {
        bean.confirm.invoke()
    }

    dialog.findViewById<TextView>(R.id.txt_cancel)?.setOnClickListener {
        bean.cancel.invoke()
    }

    // 设置生命周期，如果被销毁，自动关闭弹框
    (context as? LifecycleOwner)?.let { lifecycleOwner ->
        val observer = object : LifecycleObserver {
            // Runs when the owner reaches ON_DESTROY, so the dialog does not outlive its screen.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onLifecycleDestroy(owner: LifecycleOwner) {
                dialog.dismiss()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed on every kind of dismissal, so the lifecycle keeps no reference
        // to a closed dialog.
        dialog.setOnDismissListener {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // The window background is replaced with the lib_common_trans color, so the inflated layout
    // alone defines what is drawn.
    dialog.window?.setBackgroundDrawable(ColorDrawable(getColor(R.color.lib_common_trans)))
    // Full screen width, height wrapped to content, centered vertically.
    dialog.window?.setLayout(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT
    )
    dialog.window?.setGravity(Gravity.CENTER_VERTICAL)
}
