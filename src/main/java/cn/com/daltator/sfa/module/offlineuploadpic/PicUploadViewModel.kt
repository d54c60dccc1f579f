/*
 * Backs the offline picture upload screen. It turns pending picture records into one flat list of
 * typed rows: type 0 is the top row, type 1 is a date header and type 2 is a picture. The list is
 * grouped by day. The upload work itself goes to PictureUploadService. Rows track their state
 * through the localized text in statusStr, so retry handling and continuing the queue both depend
 * on matching that text.
 */
package cn.com.daltator.sfa.module.offlineuploadpic

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData

import cn.com.daltator.lib_common.util.getString
import cn.com.daltator.lib_common.util.toast
import cn.com.daltator.lib_common.util.log.LogUtils
import cn.com.daltator.lib_module.ClientStateManager
import cn.com.daltator.lib_module.viewmodel.BaseViewModel
import cn.com.daltator.sfa.AppContext
import cn.com.daltator.sfa.R
import cn.com.daltator.sfa.api.http.SfaApi
import cn.com.daltator.sfa.api.http.WithContextTextHttpResponseHandler
import cn.com.daltator.sfa.api.model.ResultUploadFile
import cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicEntity
import cn.com.daltator.sfa.db.entity.OfflinePicEntity
import cn.com.daltator.sfa.event.OfflineUploadEvent
import cn.com.daltator.sfa.module.common.BigImageShowActivity
import cn.com.daltator.sfa.utils.MD5Util
import cn.com.daltator.sfa.utils.picupload.PictureUploadService

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class PicUploadViewModel @Inject constructor() : BaseViewModel() {

    // item view的layout文件ID列表
    val itemViewList = arrayListOf(R.layout.item_pic_upload_top,
        R.layout.item_pic_upload_date,
        R.layout.item_pic_upload)

    /**
     * Holds the rows the screen binds to. After init and after each reload, index 0 is the single
     * type-0 top row.
     */
    val uploadData = MutableLiveData<ObservableList<UploadPicEntity>>()

    // key:图片本地路径，value：上传对象
    val uploadMap = HashMap<String, UploadPicEntity>()

    // 记录图片数据库数据，key：图片本地路径，value：图片数据库对象
    val offlineDataBaseMap = HashMap<String, OfflinePicEntity>()

    init {
        val list = ObservableArrayList<UploadPicEntity>()
        // 0: 顶部项
        list.add(UploadPicEntity(0))
        // Set here so the list is never null when loadNeedUploadData clears it and adds to it.
        uploadData.value = list
    }

    fun goUploadRecordPage(v: View) {
        v.context.startActivity(Intent(v.context, PicUploadRecordActivity::class.java))
    }

    /**
     * 查询下需要上传的数据
     */
    fun loadNeedUploadData(loadCompletedCallback: () -> Unit) {
        // Each result clears the list and re-adds the top row first, so repeated loads do not
        // duplicate rows.
        PictureUploadService.queryNeedUploadData({ offlinepicList ->
            uploadData.value?.clear()
            uploadData.value?.add(UploadPicEntity(0))

            // New formatters are made on each callback, so no SimpleDateFormat instance is shared
            // between calls.
            val formatDate = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)
            val formatTime = SimpleDateFormat("HH:mm", Locale.ENGLISH)

            val list = ArrayList<UploadPicEntity>()
            // A date header is added whenever a record's day differs from the one before it.
            // Grouping is only correct if records arrive ordered by time. For days A, A, B the
            // rows are header A, pic, pic, header B, pic. For A, B, A, header A would appear
            // twice.
            var lastDateStr: String? = ""
            offlinepicList?.forEach {
                // A record whose time fails to format is skipped. Rows already added stay in
                // place.
                try {
                    val time = it.createTime
                    val dateStr = formatDate.format(time)
                    val timeStr = formatTime.format(time)
                    if (lastDateStr != dateStr) {
                        lastDateStr = dateStr
                        // 1: 日期分组项
                        val date = UploadPicEntity(1)
                        date.dateStr = lastDateStr
                        list.add(date)
                    }
                    // 2: 图片项
                    val picEntity = UploadPicEntity(2)
                    // Each picture row also keeps its group's date string, along with the path
                    // used for preview.
                    picEntity.dateStr = lastDateStr
                    picEntity.eventName = it.eventName
                    picEntity.timeStr = timeStr
                    picEntity.localPath = it.path
                    picEntity.statusStr.set(getString(R.string.wait_upload))
                    picEntity.fileFormatSizeStr = it.fileFormatSize
                    list.add(picEntity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // With no records the screen keeps only the top row, and the callback is not invoked.
            if (list.isNotEmpty()) {
                uploadData.value?.addAll(list)
                loadCompletedCallback.invoke()
            }
        })
    }

    fun startUpload() {
        PictureUploadService.tryToUpload(0, true)
    }

    fun itemPicClick(v: View, item: UploadPicEntity) {
        item.localPath?.let {
            // Assumes the clicked view's context is an Activity. Otherwise the cast throws.
            BigImageShowActivity.actStart(v.context as Activity, it)
        }
    }

    /**
     * 重试操作
     */
    fun itemRetryClick(v: View, item: UploadPicEntity) {
        // Only rows whose status text currently equals the retry string respond to the click.
        if (item.statusStr.get() != getString(R.string.retry)) return

        // If other rows are still waiting, this row is greyed and set back to waiting, so
        // uploadEndOperate picks it up in the next run. If nothing is waiting, an upload starts
        // right away.
        if (haveWaitUpload()) {
            item.statusTextColor.set(0xFF7A7A7A.toInt())
            item.progressTextColor.set(0xFF7A7A7A.toInt())
            item.statusStr.set(getString(R.string.wait_upload))
        } else {
            startUpload()
        }
    }

    /**
     * 数据上传
     */
    private fun uploadRequest(item: UploadPicEntity) {
        val startUploadTime = System.currentTimeMillis()

        // 取得数据库数据
        val offlineDb = offlineDataBaseMap[item.localPath] ?: return

        val tempFile = File(offlineDb.path)
        if (!tempFile.exists()) {
            toast("图片文件不存在")
            return
        }

        val filename = tempFile.name
        // The digest is computed from the file name's bytes, not from the file contents.
        val digest = MD5Util.getMessageDigest(filename.toByteArray())
        val token = ClientStateManager.getLoginToken()
        val filePath = tempFile.path
        SfaApi.uploadFileOffline(token, filePath, digest,
            object : WithContextTextHttpResponseHandler(AppContext.getInstance(),
                1,
                ResultUploadFile::class.java) {
                // The start time is passed along with the record, so the service can work with the
                // upload's duration.
                override fun onSuccess(statusCode: Int, responseString: String?) {
                    PictureUploadService.uploadSuccessOperate(context,
                        responseString,
                        offlineDb,
                        startUploadTime)
                }

                override fun onProgress(percent: Int) {
                    LogUtils.loge("path=" + offlineDb.path + "，进度：" + percent + "%")
                    // Progress is broadcast over EventBus as the record plus a whole-number
                    // percent, for listeners to update their rows.
                    EventBus.getDefault().post(OfflineUploadEvent(offlineDb, percent, false))
                }

                override fun onFailure(statusCode: Int,
                                       responseString: String?,
                                       throwable: Throwable?) {
                    // Shows a toast first, then hands status code, body and error to the service's
                    // failure handling.
                    toast(getString(R.string.upload_fail))
                    PictureUploadService.uploadFailOperate(context,
                        offlineDb,
                        statusCode,
                        responseString,
                        throwable,
                        startUploadTime)
                }
            })
    }

    /**
     * Meant to be called when an upload run ends. It chains another run for as long as any row
     * still shows the waiting text.
     */
    fun uploadEndOperate() {
        if (haveWaitUpload()) {
            startUpload()
        }
    }

    private fun haveWaitUpload(): Boolean {
        // Returns false when the list is null.
        return uploadData.value?.any {
            it.statusStr.get() == getString(R.string.wait_upload)
        } ?: false
    }

}
