/*
 * Base activity that builds each screen from data-binding layouts: start() inflates
 * contentLayout() as the content view and binds vmContent to it, then fills optional title and
 * main stubs, binding this activity as the title handler and vmContent as the main layout's vm.
 * The view model's loading LiveData drives the injected waitingDialog, and its lcee LiveData shows
 * or hides the main view. Back presses are routed through onBackPressedSupport, and touches
 * outside a focused EditText hide the keyboard.
 */
package cn.com.daltator.lib_module.base

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import cn.com.daltator.lib_common.base.IBaseActivity
import cn.com.daltator.lib_common.util.ViewUtilExt
import cn.com.daltator.lib_common.util.stubView
import cn.com.daltator.lib_module.BR
import cn.com.daltator.lib_module.R
import cn.com.daltator.lib_module.viewmodel.BaseViewModel
import cn.com.daltator.lib_module.viewmodel.ShowState

import com.gyf.immersionbar.ImmersionBar

import javax.inject.Inject

/**
 * activity基类
 */
abstract class BaseActivity : AppCompatActivity(), IBaseActivity, IView, ITitle {

    protected lateinit var vbContent: ViewDataBinding

    protected var vbMain: ViewDataBinding? = null

    protected abstract val vmContent: BaseViewModel

    protected var titleView: View? = null

    @Inject
    lateinit var waitingDialog: ILoading

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This callback is enabled and tied to this activity's lifecycle, so every back gesture or
        // key goes to onBackPressedSupport; subclasses override that method to change back
        // behaviour.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedSupport()
            }
        })
        start()
    }

    override val hideLeftBtn: Boolean = false

    override val rightText: String? = null

    override fun back() {
        onBackPressedSupport()
    }

    override fun right() {
        super.right()
    }


    /**
     * 初始化资源
     */
    @CallSuper
    protected open fun start() {
        // A zero layout id skips all binding, and vbContent stays uninitialized, so reading it
        // then throws.
        if (contentLayout() == 0) return
        vbContent = DataBindingUtil.setContentView(this, contentLayout())
        vbContent.setVariable(BR.iViewModel, vmContent)
        vbContent.lifecycleOwner = this
        vmContent.loading.observe(this) {
            waitingDialog.setState(it)
        }
        if (titleLayout() != 0) {
            // The returned stub view is asserted non-null and is expected to carry a data binding.
            val vs = vbContent.root.stubView(R.id.lib_module_page_template_stub_title, titleLayout())
            val vbTitle = DataBindingUtil.getBinding<ViewDataBinding>(vs!!)
            titleView = vbTitle?.root
            vbTitle?.setVariable(BR.iTitle, this)
        }
        // Runs after the title stub so titleView, when present, is handed to ImmersionBar; with no
        // title layout it is passed as null.
        ImmersionBar.with(this)
            .statusBarColor(R.color.lib_status_bar_color)
            .titleBar(titleView)
            .init()
        if (mainLayoutId() != 0) {
            val main = vbContent.root.stubView(R.id.lib_module_page_template_stub_content, mainLayoutId())
            vbMain = DataBindingUtil.getBinding<ViewDataBinding>(main!!)
            vbMain?.setVariable(BR.vm, vmContent)
            vbMain?.lifecycleOwner = this
            // Subclass hook; overrides must call super to keep the lcee visibility observer.
            bindingInner(main)
        }
    }

    @CallSuper
    protected open fun bindingInner(main: View) {
        vmContent.lcee.observe(this) {
            // The main layout is visible only for CONTENT; every other ShowState sets it to GONE.
            main.visibility = if (it == ShowState.CONTENT) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the loading dialog so it does not outlive the activity.
        waitingDialog.bmDismiss()
    }

    /**
     * Final so back handling is customised through onBackPressedSupport.
     */
    final override fun onBackPressed() {
        super.onBackPressed()
    }

    open fun onBackPressedSupport() {
        finishAfterTransition()
    }

    /**
     * 解决editText获取焦点后点击其他区域不隐藏键盘的问题
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val v = currentFocus
        // Runs before normal dispatch, so the touch still reaches its target after the keyboard is
        // hidden.
        if (isShouldHideInput(v, ev!!)) {
            ViewUtilExt.hideSoftKeyboard(this)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时就没有必要隐藏
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // Only a focused EditText can trigger hiding; any other view or no focus returns false.
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // The comparisons are strict: for an EditText at left 100, top 200, size 300x50, a
            // touch at (150, 220) is inside and keeps the keyboard, while (150, 260) is below
            // bottom 250 and hides it, and a touch exactly on an edge counts as outside.
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * 系统字体和显示大小不对应问题
     */
    override fun getResources(): Resources {
        val res: Resources = super.getResources()
        val config = Configuration()
        config.setToDefaults()
        // Every call resets the shared Resources to a default Configuration, so fontScale goes
        // back to 1 and the system font size setting is ignored.
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

}
