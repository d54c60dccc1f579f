/*
 * Base screen for the picture library. Subclasses supply a layout and an init hook, while this
 * class reads a LibPicConfig from the launch intent, styles the title bar and status bar from it,
 * and manages a loading dialog. Callers start a subclass through startAction or getStartIntent,
 * which put the config under the "config" extra that onCreate reads back. onCreate keeps a fixed
 * order: layout, loading dialog, back button, config, styling, then init.
 */
package cn.com.valnelor.lib_picture.base

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.com.valnelor.lib_picture.R
import cn.com.valnelor.lib_picture.bean.LibPicConfig
import cn.com.valnelor.lib_picture.widget.LibPicDialogLoading

abstract class BasePictureActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun startAction(
            context: Activity,
            cls: Class<*>,
            requestCode: Int,
            picConfig: LibPicConfig? = null
        ) {
            context.startActivityForResult(
                getStartIntent(context, cls, picConfig),
                requestCode
            )
        }

        fun getStartIntent(
            context: Activity,
            cls: Class<*>,
            picConfig: LibPicConfig? = null
        ): Intent {
            return Intent(
                context, cls
            ).apply {
                // The key must match the one read in onCreate. A null config is stored as null and
                // replaced by defaults on the receiving screen.
                putExtra("config", picConfig)
            }
        }
    }

    private var mLoading: LibPicDialogLoading? = null

    abstract fun getLayoutId(): Int

    protected lateinit var picConfig: LibPicConfig

    abstract fun init(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        mLoading = LibPicDialogLoading()

        // Each view lookup uses a safe call, so a layout without one of these ids is simply not
        // styled.
        findViewById<View>(R.id.iv_back)?.setOnClickListener {
            finish()
        }

        // This must be set before setViewByPicConfig, which reads this lateinit field. A missing
        // extra, or one of another type, falls back to a default config.
        picConfig = (intent.getSerializableExtra("config") as? LibPicConfig)
            ?: LibPicConfig()

        setViewByPicConfig()

        // Runs last so subclasses see the content view and a ready picConfig.
        init(savedInstanceState)
    }

    protected fun setViewByPicConfig() {
        findViewById<ImageView>(R.id.iv_back)?.setImageResource(picConfig.backIconRes)
        findViewById<View>(R.id.fl_title_bar)?.setBackgroundColor(picConfig.titleBarColor)

        findViewById<TextView>(R.id.tv_title_text)?.apply {
            text = picConfig.titleText
            setTextColor(picConfig.titleTextColor)
        }

        findViewById<TextView>(R.id.tv_right)?.apply {
            text = picConfig.rightText
            setTextColor(picConfig.rightTextColor)
        }
        // The light status bar flag needs API 23. The assignment below replaces any other system
        // UI visibility flags on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = picConfig.statusBarColor
            if (picConfig.darkMode) {
                window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    protected fun setTitleText(text: String) {
        findViewById<TextView>(R.id.tv_title_text)?.setText(text)
    }

    fun showLoading(cancelable: Boolean = true) {
        // The showing check runs on the calling thread. The posted block checks for null again
        // because onDestroy may clear mLoading before the block runs.
        if (mLoading != null && !mLoading!!.isShowing()) {
            runOnUiThread {
                mLoading?.show(getSupportFragmentManager(), cancelable)
            }
        }
    }

    fun dismissLoading() {
        if (mLoading != null && mLoading!!.isShowing()) {
            runOnUiThread {
                mLoading?.dismiss()
            }
        }
    }

    override fun onDestroy() {
        dismissLoading()
        mLoading = null
        super.onDestroy()
    }
}
