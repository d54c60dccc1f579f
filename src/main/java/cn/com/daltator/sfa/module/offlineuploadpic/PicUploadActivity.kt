/*
 * Screen that loads the pending offline pictures, starts their upload and turns each
 * OfflineUploadEvent from EventBus into updates on the matching item's observable progress and
 * status fields. On the first visit the tip dialog is shown with a countdown and the upload starts
 * only from its click callback; on later visits it starts once loading finishes. Events find their
 * item by file path, caching matches in uploadMap so later events skip the list search. The
 * companion flag showing is true between onResume and onStop.
 */
package cn.com.daltator.sfa.module.offlineuploadpic

import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.ObservableField
import cn.com.daltator.lib_module.ClientStateManager
import cn.com.daltator.sfa.R
import cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicEntity
import cn.com.daltator.sfa.databinding.ActivityPicUploadBinding
import cn.com.daltator.sfa.db.entity.OfflinePicEntity
import cn.com.daltator.sfa.event.OfflineUploadEvent
import cn.com.daltator.sfa.utils.DialogUtil
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class PicUploadActivity : Hilt_PicUploadActivity<ActivityPicUploadBinding>() {
    private var toast: Toast? = null

    override val vmContent: PicUploadViewModel by viewModels()

    override val titleString: ObservableField<String> = ObservableField("照片传输")


    override val rightText: String? = "说明"

    override fun right() {
        OfflineUploadTipDialog().show(supportFragmentManager)
    }

    override fun mainLayoutId(): Int {
        return R.layout.activity_pic_upload
    }

    override fun start() {
        super.start()
        // First visit: data is loaded with an empty completion, so the upload waits for the dialog
        // click; the flag is then saved so every later start takes the else branch.
        if (!ClientStateManager.getHadShowOfflineUploadTipDialog()) {
            vmContent.loadNeedUploadData {  }
            val dialog = OfflineUploadTipDialog().apply {
                onClickCallback = {
                    vmContent.startUpload()
                }
            }
            dialog.setNeedCountDown(true)
            dialog.show(supportFragmentManager)
            ClientStateManager.setHadShowOfflineUploadTipDialog(true)
        } else {
            // Later visits start the upload only after loading has completed, so uploadData is
            // filled before events arrive.
            vmContent.loadNeedUploadData{
                vmContent.startUpload()
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        showing =  true
    }

    override fun onStop() {
        super.onStop()
        showing = false
    }

    @Subscribe
    fun onOfflineUploadEvent(event: OfflineUploadEvent){
        var uploadInfo: UploadPicEntity? = null
        var data: OfflinePicEntity? = event.info
        // An event without info is acted on only when it marks the end of the upload; otherwise it
        // is ignored.
        if (data == null) {
            if (event.uploadEnd){
                vmContent.uploadEndOperate()
            }
            return
        }
        // Cache miss falls back to a linear search of uploadData by localPath; if nothing matches,
        // uploadInfo stays null and the UI updates below are skipped by the safe calls.
        uploadInfo = vmContent.uploadMap[data.path]
        if (uploadInfo == null) {
            uploadInfo = vmContent.uploadData.value?.firstOrNull {
                it.localPath == data.path
            }
            uploadInfo?.let {
                vmContent.uploadMap[data.path] = it
            }
        }
        if (event.fail) {//上传失败
            with(uploadInfo) {
                this?.apply {
                    progressInt.set(0)
                    progressStr.set("0%")
                    statusStr.set(getString(R.string.retry))

                    statusTextColor.set(0xfff02525.toInt())
                    progressTextColor.set(0xfff02525.toInt())
                }
                // The failed record is stored by path even when no list item matched.
                vmContent.offlineDataBaseMap[data.path] = data
                // A failure with progress -1 shows the token-expired dialog instead of the failure
                // toast.
                if (event.progress == -1){
                    DialogUtil.showTokenExpireDialog(this@PicUploadActivity)
                } else {
                    // One Toast instance is created lazily and reused, so repeated failures
                    // re-show it rather than creating new ones.
                    if (toast == null) {
                        toast = Toast.makeText(this@PicUploadActivity, R.string.upload_fail, Toast.LENGTH_LONG)
                    }
                    toast?.show()
                }
            }
        } else {
            with(uploadInfo) {
                this?.apply {
                    progressInt.set(event.progress)
                }
                this?.progressStr?.set("${event.progress}%")
                // Progress 1..100 means uploading; 101 or more means done and is clamped, e.g. 101
                // first sets "101%" above, then 100 and "100%" here; 0 or below means waiting.
                if (event.progress in 1..100) {
                    this?.statusTextColor?.set(0xff7a7a7a.toInt())
                    this?.progressTextColor?.set(0xff7a7a7a.toInt())
                    this?.statusStr?.set(getString(R.string.uploading))
                } else if (event.progress >= 101) {
                    this?.progressInt?.set(100)
                    this?.progressStr?.set("100%")
                    this?.statusTextColor?.set(0xff1fb8ff.toInt())
                    this?.progressTextColor?.set(0xff7a7a7a.toInt())
                    this?.statusStr?.set(getString(R.string.upload_success))
                } else {
                    this?.statusTextColor?.set(0xff7a7a7a.toInt())
                    this?.progressTextColor?.set(0xff7a7a7a.toInt())
                    this?.statusStr?.set(getString(R.string.wait_upload))
                }
            }
        }
    }

    companion object{
        /**
         * Set true in onResume and false in onStop.
         */
        var showing = false
    }
}
