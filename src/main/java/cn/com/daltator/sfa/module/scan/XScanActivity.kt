/*
 * Runs a camera scan page over BaseCaptureActivity and routes each decoded code by the isH5 and
 * isAutoJump flags, which onCreate reads once. In the non-H5 path, network replies come back
 * through one handler from getNewHandler. That handler parses the body into the class given for
 * the request and dispatches on the request code to onSuccessResponse or onFailureResponse.
 * Scanning resumes through restartPreviewAndDecode after a reply, after a cancelled relation
 * choice, or after a ScanResultEvent. The page stays registered on EventBus from onCreate until
 * onDestroy. waitDialog is the single wait dialog shared by a request and its callbacks.
 */
package cn.com.daltator.sfa.module.scan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceView
import android.widget.TextView
import bluemoon.com.lib_x5.widget.X5WaitingDialog
import cn.com.daltator.lib_module.bean.ResultBase
import cn.com.daltator.sfa.R
import cn.com.daltator.sfa.api.http.WithContextTextHttpResponseHandler
import cn.com.daltator.sfa.api.http.angel.DeliveryApi
import cn.com.daltator.sfa.api.model.scan.ResultScanService
import cn.com.daltator.sfa.event.ScanEvent
import cn.com.daltator.sfa.event.ScanResultEvent
import cn.com.daltator.sfa.utils.ViewUtil
import cn.com.daltator.sfa.utils.manager.ClientStateManager
import com.alibaba.fastjson.JSON
import com.daltator.lib_qrcode.BaseCaptureActivity
import com.daltator.lib_qrcode.view.ViewfinderView
import com.google.zxing.Result
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 扫一扫。
 * actStart 打开：扫到的内容提交天使统一扫一扫（DeliveryApi.scanService），返回可绑定的关系时弹出关系选择框绑定。
 * H5 扫码（PublicUtil.openScanCard）打开：单次扫码把内容以 "result" 返回给 H5 页面；
 * 连续扫码（isAutoJump）每扫到一个码发 ScanEvent 给 H5，等 H5 以 ScanResultEvent 反馈后关闭页面或继续扫。
 */
class XScanActivity : BaseCaptureActivity() {

    /**
     * The two request codes let the shared response handler tell a scan-service reply (0) from a
     * relation-bind reply (1).
     */
    companion object {
        const val EXTRA_TITLE = "title"
        /** 是否 H5 扫码 */
        const val EXTRA_IS_H5 = "isH5"
        /** H5 连续扫码 */
        const val EXTRA_IS_AUTO_JUMP = "isAutoJump"

        private const val REQUEST_SCAN_SERVICE = 0
        /** RelationBindDialogFragment 绑定请求的请求码 */
        const val REQUEST_BIND_RELATION = 1

        @JvmStatic
        fun actStart(activity: Activity, title: String?, requestCode: Int) {
            // Only the title is set, so isH5 and isAutoJump read as false and decoded codes go to
            // the scan service.
            val intent = Intent(activity, XScanActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var surfaceView: SurfaceView
    private lateinit var viewfinderView: ViewfinderView
    private var isH5 = false
    private var isAutoJump = false
    private var waitDialog: X5WaitingDialog? = null
    private var relationDialog: RelationBindDialogFragment? = null

    /** 当前登录 token */
    val token: String?
        get() = ClientStateManager.getLoginToken()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_x_scan)
        surfaceView = findViewById(R.id.preview_view)
        viewfinderView = findViewById(R.id.viewfinder_view)
        isH5 = intent.getBooleanExtra(EXTRA_IS_H5, false)
        isAutoJump = intent.getBooleanExtra(EXTRA_IS_AUTO_JUMP, false)
        val title = intent.getStringExtra(EXTRA_TITLE)
        // A missing or empty title keeps whatever text the layout gives tv_title.
        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.tv_title).text = title
        }
        findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }
        // Registration is what lets onMessageEvent receive ScanResultEvent; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Dismisses a wait dialog that is still showing when the page is destroyed, for example
        // while a scan request is pending.
        hideWaitDialog()
        super.onDestroy()
    }

    override fun getSurfaceView(): SurfaceView = surfaceView

    override fun getViewfinderView(): ViewfinderView = viewfinderView

    override fun handleDecode(result: Result, barcode: Bitmap?) {
        val code = result.text
        if (isH5) {
            if (isAutoJump) {
                // 连续扫码：结果交给 H5，等 ScanResultEvent 再决定关闭还是继续
                EventBus.getDefault().post(ScanEvent(code))
            } else {
                // Single H5 scan: the first decoded code goes back under the key result with
                // RESULT_OK, and the page closes.
                val data = Intent()
                data.putExtra("result", code)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
            return
        }
        // Not cancelable, so the user cannot dismiss it. Passing true to getNewHandler makes both
        // the success and the failure callbacks hide it.
        showWaitDialog(false)
        DeliveryApi.scanService(code, token, getNewHandler(REQUEST_SCAN_SERVICE, ResultScanService::class.java, true))
    }

    /**
     * H5 处理完连续扫码的结果：isAutoJump 为 true 时关闭页面，否则继续扫
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ScanResultEvent) {
        if (event.isAutoJump) {
            finish()
        } else {
            restartPreviewAndDecode()
        }
    }

    fun showWaitDialog(cancelable: Boolean): X5WaitingDialog {
        // Reuses the existing dialog if there is one, so repeated calls show a single dialog; the
        // message and cancelable flag are reset on every call.
        val dialog = waitDialog ?: X5WaitingDialog(this)
        waitDialog = dialog
        dialog.setMessage(getString(R.string.data_loading))
        dialog.setCancelable(cancelable)
        dialog.show()
        return dialog
    }

    fun hideWaitDialog() {
        waitDialog?.dismiss()
        // Cleared so the next showWaitDialog builds a new dialog.
        waitDialog = null
    }

    /**
     * 请求回调：返回码 0 为成功，其余按失败提示
     *
     * @param isShowDialog 请求前显示了等待框，返回时关掉
     */
    fun getNewHandler(requestCode: Int, clazz: Class<*>, isShowDialog: Boolean): WithContextTextHttpResponseHandler {
        // reqCode and getClazz are inherited from WithContextTextHttpResponseHandler, which
        // receives requestCode and clazz here.
        return object : WithContextTextHttpResponseHandler(this, requestCode, clazz) {
            override fun onSuccess(statusCode: Int, responseString: String?) {
                if (isShowDialog) hideWaitDialog()
                // Any exception while parsing or casting to ResultBase yields null, so a malformed
                // body takes the error-data branch instead of throwing out of the callback.
                val bean = try {
                    JSON.parseObject(responseString, getClazz()) as ResultBase
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                when {
                    bean == null -> {
                        ViewUtil.toastErrorData()
                        onFailureResponse(reqCode)
                    }
                    // Only responseCode 0 counts as success; any other code, say 5, shows the
                    // server message and runs the failure path.
                    bean.responseCode == 0 -> onSuccessResponse(reqCode, bean)
                    else -> {
                        ViewUtil.showErrorMsg(this@XScanActivity, bean)
                        onFailureResponse(reqCode)
                    }
                }
            }

            override fun onFailure(statusCode: Int, responseString: String?, throwable: Throwable?) {
                // Transport failures never reach parsing; they show the timeout toast and take the
                // same failure path as a bad reply.
                if (isShowDialog) hideWaitDialog()
                ViewUtil.toastOvertime()
                onFailureResponse(reqCode)
            }
        }
    }

    private fun onSuccessResponse(requestCode: Int, result: ResultBase) {
        when (requestCode) {
            REQUEST_SCAN_SERVICE -> {
                // The cast holds because handleDecode is the only caller using
                // REQUEST_SCAN_SERVICE, and it passes ResultScanService as the class.
                val relations = (result as ResultScanService).internalJsonData
                // A null or empty relation list means there is nothing to bind, so any server
                // message is shown and scanning resumes.
                if (relations.isNullOrEmpty()) {
                    if (!TextUtils.isEmpty(result.responseMsg)) {
                        ViewUtil.toast(result.responseMsg)
                    }
                    restartPreviewAndDecode()
                    return
                }
                // 选择绑定关系；取消后继续扫
                val dialog = RelationBindDialogFragment().setData(relations)
                dialog.setOnCancelClick { restartPreviewAndDecode() }
                // Kept so the REQUEST_BIND_RELATION reply can close this dialog.
                relationDialog = dialog
                dialog.show(fragmentManager)
            }
            REQUEST_BIND_RELATION -> {
                if (!TextUtils.isEmpty(result.responseMsg)) {
                    ViewUtil.toast(result.responseMsg)
                }
                // dismissAllowingStateLoss does not throw if the activity state has already been
                // saved when the bind reply arrives.
                relationDialog?.dismissAllowingStateLoss()
                relationDialog = null
                restartPreviewAndDecode()
            }
        }
    }

    /**
     * 扫码服务失败后继续扫；绑定失败时关系选择框保持打开，可重新选择
     */
    private fun onFailureResponse(requestCode: Int) {
        // REQUEST_BIND_RELATION failures fall through here without a restart, and relationDialog
        // stays set.
        if (requestCode == REQUEST_SCAN_SERVICE) {
            restartPreviewAndDecode()
        }
    }
}
