/*
 * Keeps a queue of offline pictures in a local database and uploads them one by one.
 * copyFilesToCacheDir copies each picture into a private folder under its MD5 and inserts a row.
 * tryToUpload checks network quality, reads rows with status 0 or 2 on a worker thread, and gets
 * them back through picHandler. uploadFileRequest then sends them oldest first, and each reply
 * moves currentUploadIndex on. All queue state and flags live in the companion object, and worker
 * threads return results through picHandler messages, while two cleanup threads remove old
 * successful rows and their files.
 */
package cn.com.daltator.sfa.utils.picupload

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper

import cn.com.daltator.lib_common.util.log.LogUtils
import cn.com.daltator.lib_module.ClientStateManager
import cn.com.daltator.sfa.AppContext
import cn.com.daltator.sfa.api.http.SfaApi
import cn.com.daltator.sfa.api.http.WithContextTextHttpResponseHandler
import cn.com.daltator.sfa.api.model.ResultUploadFile
import cn.com.daltator.sfa.common.menu.MenuManager
import cn.com.daltator.sfa.db.entity.OfflinePicEntity
import cn.com.daltator.sfa.db.entity.OfflinePicRecordEntity
import cn.com.daltator.sfa.db.gen.OfflinePicEntityDao
import cn.com.daltator.sfa.db.gen.OfflinePicRecordEntityDao
import cn.com.daltator.sfa.db.manager.OfflinePicDBHelper
import cn.com.daltator.sfa.event.OfflineUploadEvent
import cn.com.daltator.sfa.module.offlineuploadpic.PicUploadActivity
import cn.com.daltator.sfa.utils.MD5Util

import com.daltator.lib_sdk.utils.LibCacheUtil

import java.io.File
import java.util.UUID

import org.greenrobot.eventbus.EventBus

/**
 * Has no instance state: every member is in the companion object, so all callers share one upload
 * queue, one set of flags and one handler.
 */
class PictureUploadService {
    companion object {
        //离线上传用 ///////////////////////////////////////////////////////////////////////////
        private const val SUCCESS_TIME_OUT = 1000 * 60 * 60 * 24 * 3 //成功上传72小时候的数据删除
        /**
         * 600,000 ms, used by sendNextLoopMsg when it gets no delay, so an idle app polls for
         * pending pictures at this interval.
         */
        private const val TIME_LOOP = (1000 * 60 * 10).toLong() //10分钟轮询一次
        /**
         * Message codes dispatched by picHandler; MSG_QUERY_SUCCESS_RECORD_CALL_BACK (202) is
         * declared further down and must not reuse any of these values.
         */
        private const val MSG_LOOP = 101
        private const val MSG_QUERY_CALL_BACK = 102
        private const val MSG_ONE_PIC_UPLOAD_TIME_OUT = 103//上传一张图片超过40秒，我们就让他超时
        private const val MSG_SET_UPLOAD_END = 104
        /**
         * 40,000 ms; uploadFileRequest re-arms this before every request, and setUploadEnd cancels
         * it.
         */
        private const val ONE_PIC_UPLOAD_TIME_OUT = 1000 * 40L
        /**
         * Written by the query worker thread and read on the main thread when MSG_QUERY_CALL_BACK
         * is handled; it stays null if the query threw.
         */
        private var queryResultList: List<OfflinePicEntity>? = null
        /**
         * A single slot holds the callback of the most recent queryNeedUploadData call, so two
         * overlapping queries share it.
         */
        private var queryCallback: ((List<OfflinePicEntity>?) -> Unit)? = null
        /**
         * Set before the network check in tryToUpload and cleared only in setUploadEnd, so a
         * second batch cannot start while one is running or waiting.
         */
        private var isUploading = false
        private var cacheDir: String? = null
        /**
         * Index into needUploadFiles. It is reset to 0 for each batch, and -1 means the
         * per-picture timer fired, so the next reply ends the batch.
         */
        private var currentUploadIndex = 0//当前正在上传哪一个
        /**
         * Snapshot of the pending rows, taken at batch start; the HTTP callbacks read it by index,
         * so it is only cleared and refilled in tryToUpload.
         */
        private val needUploadFiles = ArrayList<OfflinePicEntity>()
        /**
         * Regenerated for each non-empty batch and passed to every UMentUploadPicDataUtil call in
         * that batch, so those reports share one id.
         */
        private var uploadPicUUID = UUID.randomUUID().toString()
        /**
         * Bound to the main looper, so every branch below runs on the main thread; returning false
         * also lets the Handler's own handleMessage run.
         */
        private val picHandler = Handler(Looper.getMainLooper(), Handler.Callback {
            when (it.what) {
                MSG_LOOP -> {
                    // Polling restarts after every tick whatever tryToUpload decides, because
                    // sendNextLoopMsg is called unconditionally.
                    tryToUpload()
                    sendNextLoopMsg()
                }
                MSG_QUERY_CALL_BACK -> {
                    // cleared before it runs: a query it starts (tryToUpload) stores its own
                    val callback = queryCallback
                    queryCallback = null
                    callback?.invoke(queryResultList)
                }
                MSG_ONE_PIC_UPLOAD_TIME_OUT -> {
                    // This does not stop the request in flight. Its callback sees the negative
                    // index and ends the batch.
                    currentUploadIndex = -1//当前正在上传哪一个改为-1
                }
                MSG_SET_UPLOAD_END -> {
                    // Sent only by the HTTP timeout branch; ends the batch without posting an end
                    // event.
                    setUploadEnd()
                }
                MSG_QUERY_SUCCESS_RECORD_CALL_BACK -> {
                    // Receives null when the worker query threw, since the message is sent from
                    // its finally block.
                    querySuccessRecordCallback?.invoke(querySuccessRecordResultList)
                    querySuccessRecordCallback = null
                }
            }
            return@Callback false
        })

        /**
         * 30 days = 2,592,000,000 ms, above Int's 2,147,483,647, so the 1000L makes the product
         * Long.
         */
        private const val SUCCESS_RECORD_TIME_OUT = 1000L * 60 * 60 * 24 * 30 //成功记录保存30天

        /**
         * 将离线图片存放在此目录
         * **/
        fun getPicCacheDir(context: Context): String {
            // Worked out once per process; later calls ignore their context and return the cached
            // path.
            if (cacheDir.isNullOrEmpty()) {
                // getExternalFilesDir can return null when shared storage is unavailable, and the
                // internal filesDir is then used.
                val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                cacheDir =
                    (externalFilesDir ?: context.filesDir).path + File.separator + "offlinepics"
                val file = File(cacheDir!!)
                if (!file.exists()) {
                    file.mkdirs()
                }
            }
            return cacheDir!!
        }

        /**
         * 将传入的图片路径转存到缓存目录
         *
         * **/
        fun copyFilesToCacheDir(
            context: Context,
            originPaths: ArrayList<String>
        ): kotlin.collections.ArrayList<String> {
            // Each entry is "cachePath,md5", in input order, and only for files whose MD5 could be
            // computed.
            val result = ArrayList<String>()
            for (path in originPaths) {
                try {
                    val cacheDir = getPicCacheDir(context)
                    val srcFile = File(path)
                    // If this is null, the copy is named after the source file and is left out of
                    // the returned list.
                    val fileMd5Str = MD5Util.getFileMd5Str(context, path)

                    // Rows already holding this MD5 mark a duplicate picture, which is neither
                    // copied nor inserted again.
                    val count = OfflinePicDBHelper.getDaoSession().offlinePicEntityDao.queryBuilder()
                        .where(OfflinePicEntityDao.Properties.Md5.eq(fileMd5Str)).count()
                    val fileName = fileMd5Str ?: srcFile.name
                    val dest = File(cacheDir + File.separator + fileName)
                    // The entry is returned even when the picture is a duplicate, so the caller
                    // still learns where its copy lives.
                    if (fileMd5Str!=null){
                        //告诉页面正在上传的是哪些图片，根据这些图片获取
                        result.add(dest.path + "," + fileMd5Str)
                    }
                    if (count < 1) {
                        // Overwrites any same-named file; the row is inserted after the copy, so
                        // dest.length() gives the copied size.
                        srcFile.copyTo(dest, true)
                        // The new row gets the current time as its creation time, zeros in its
                        // three numeric fields, and the current menu's id and name.
                        OfflinePicDBHelper.getDaoSession().insertOrReplace(
                            OfflinePicEntity(
                                fileMd5Str,
                                dest.path,
                                0,
                                0,
                                System.currentTimeMillis(),
                                0, MenuManager.getCurrentMenuId(),
                                MenuManager.getCurrentMenuName(),
                                dest.length(),
                                LibCacheUtil.formatSize(dest.length())
                            )
                        )
                    } else {
                        LogUtils.e("md5=" + fileMd5Str + "这条记录已经存在了")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return result
        }

        /**
         * 获取某记录图片路径
         * **/
        fun getFilePathByMd5List(
            context: Context,
            key: String,
            md5List: Array<String>
        ): ArrayList<String> {
            // Output has the same length and order as md5List, with "" for files that are gone, so
            // indexes line up; for key "k" and an existing md5 "abc", the entry is "k" + cacheDir
            // + "/abc".
            val result = ArrayList<String>()
            for (md5Str in md5List) {
                val dest = File(getPicCacheDir(context) + File.separator + md5Str)
                if (dest.exists()) {
                    result.add(key + dest.path)
                } else {
                    result.add("")
                }
            }
            return result
        }

        /**
         * @param delayTime 延迟多少毫秒上传          参数不传不会延迟判断是否上传
         * @param skipNetworkQuality 是否跳过网络质量判断   页面进来上传需要跳过
         * **/
        fun tryToUpload(delayTime: Long = 0, skipNetworkQuality: Boolean = false) {
            // A positive delay only reschedules MSG_LOOP, which later calls tryToUpload with
            // default arguments, so skipNetworkQuality is not kept for the delayed run.
            if (delayTime > 0) {
                sendNextLoopMsg(delayTime)
                return
            }
            LogUtils.e("---tryToUpload--- isUploading=$isUploading")
            if (isUploading) {
                LogUtils.e("---tryToUpload--- 正在上传 return")
                return
            }
            // Drops a delayed end left from an earlier batch's timeout branch so it cannot clear
            // isUploading in the middle of this one.
            picHandler.removeMessages(MSG_SET_UPLOAD_END)
            // Set before the asynchronous network check, so calls made while it runs return at the
            // isUploading test.
            isUploading = true
            PicUploadNetworkUtil.isNetworkGoodForUploadPic {
                // Each early exit below calls setUploadEnd; otherwise isUploading would stay true
                // and block every later poll.
                if (!skipNetworkQuality && !it) {
                    LogUtils.e("tryToUpload 网络差，不上传")
                    setUploadEnd()
                    return@isNetworkGoodForUploadPic
                }
                queryNeedUploadData { list ->
                    try {
                        // Reset before the list is refilled, so the first request reads index 0 of
                        // the new snapshot.
                        currentUploadIndex = 0
                        needUploadFiles.clear()
                        if (!list.isNullOrEmpty()) {
                            needUploadFiles.addAll(list)
                        }
                        val filesSize = needUploadFiles.size
                        LogUtils.e("需要上传的文件个数=$filesSize")
                        if (filesSize > 0) {
                            // A fresh id for each non-empty batch; empty batches keep the old one.
                            uploadPicUUID = UUID.randomUUID().toString()
                            //开始上传
                            uploadFileRequest()
                        } else {
                            setUploadEnd()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        setUploadEnd()
                    }
                }
            }

        }

        /**
         * Ends a batch: it cancels the per-picture timer and frees isUploading. The end event is
         * posted only after the last picture or after a timer-cut batch.
         */
        private fun setUploadEnd(sendEndEvent: Boolean = false) {
            picHandler.removeMessages(MSG_ONE_PIC_UPLOAD_TIME_OUT)
            isUploading = false
            if (sendEndEvent) {
                val event = OfflineUploadEvent()
                event.uploadEnd = true
                EventBus.getDefault().post(event)
            }
        }

        /**
         * 获取需要上传的记录
         * **/
        fun queryNeedUploadData(callback: (List<OfflinePicEntity>?) -> Unit) {
            // The callback is stored and the message is sent in finally, so it always runs on the
            // main thread, with a null list if the query failed.
            Thread {
                try {
                    queryResultList = null
                    queryCallback = callback
                    queryResultList =
                        OfflinePicDBHelper.getDaoSession().offlinePicEntityDao.queryBuilder()
                            .whereOr(
                                OfflinePicEntityDao.Properties.Status.eq(0),
                                OfflinePicEntityDao.Properties.Status.eq(2)
                            )
                            .orderAsc(OfflinePicEntityDao.Properties.CreateTime)
                            .list()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    picHandler.sendEmptyMessage(MSG_QUERY_CALL_BACK)
                }
            }.start()
        }

        /**
         * 上传图片
         * **/
        private fun uploadFileRequest() {
            // Without a login token the batch ends quietly; its rows stay pending for the next
            // poll.
            val loginToken = ClientStateManager.getLoginToken()
            if (loginToken.isNullOrEmpty()) {
                setUploadEnd()
                return
            }
            // Catches -1 from the per-picture timer as well as an index past the end.
            if (currentUploadIndex < 0 || currentUploadIndex >= needUploadFiles.size) {
                setUploadEnd()
                return
            }
            val currentEntity = needUploadFiles[currentUploadIndex]
            val f = File(currentEntity.path)
            // A vanished file has its row deleted and the next picture is tried at once, with no
            // request; on the last index the batch ends without an event.
            if (!f.exists()) {
                LogUtils.e("uploadFileRequest 图片不存在 return")
                //由于那张图片不存在，删除记录
                OfflinePicDBHelper.getDaoSession().offlinePicEntityDao.delete(currentEntity)
                //上传下一张图片
                if (currentUploadIndex == needUploadFiles.size - 1) {
                    setUploadEnd()
                } else {
                    currentUploadIndex++
                    uploadFileRequest()
                }
                return
            }
            val name = f.name
            // The file name is normally the picture's MD5, so this is a digest of that text, sent
            // along with the file.
            val fileNameMd5 = MD5Util.getMessageDigest(name.toByteArray())
            // Re-arms the 40-second timer for this picture only; an earlier picture's timer is
            // cancelled first.
            picHandler.removeMessages(MSG_ONE_PIC_UPLOAD_TIME_OUT)
            picHandler.sendEmptyMessageDelayed(MSG_ONE_PIC_UPLOAD_TIME_OUT, ONE_PIC_UPLOAD_TIME_OUT)
            // Start time is passed on to the report helpers to measure this one picture.
            val singleStartUploadPicTimeMills = System.currentTimeMillis()
            SfaApi.uploadFileOffline(
                loginToken,
                f.path,
                fileNameMd5,
                object : WithContextTextHttpResponseHandler(
                    AppContext.getInstance(),
                    1,
                    ResultUploadFile::class.java
                ) {
                    // context is provided by the response handler, which was built with the
                    // application instance.
                    override fun onSuccess(statusCode: Int, responseString: String?) {
                        val callUploadNext = uploadSuccessOperate(
                            context,
                            responseString,
                            currentEntity,
                            singleStartUploadPicTimeMills
                        )
                        // False comes from a 2301 or 2302 response code; the batch stops without
                        // an end event, and the remaining rows wait for a later poll.
                        if (callUploadNext) {
                            //上传下一张图片
                            if (currentUploadIndex < 0 || currentUploadIndex == needUploadFiles.size - 1) {
                                setUploadEnd(true)
                            } else {
                                currentUploadIndex++
                                uploadFileRequest()
                            }
                        } else {
                            setUploadEnd()
                        }
                    }

                    override fun onProgress(percent: Int) {
                        // Each progress callback posts an event with the current percentage,
                        // flagged false.
                        LogUtils.loge("path=" + currentEntity.path + "，进度：" + percent + "%")
                        EventBus.getDefault().post(OfflineUploadEvent(currentEntity, percent,false))
                    }

                    override fun onFailure(
                        statusCode: Int,
                        responseString: String?,
                        throwable: Throwable?
                    ) {
                        // The row is marked failed before deciding whether to continue, so it is
                        // picked up again by the next query.
                        uploadFailOperate(
                            context,
                            currentEntity,
                            statusCode,
                            responseString,
                            throwable,
                            singleStartUploadPicTimeMills
                        )
                        val errorMsg = throwable?.message
                        LogUtils.e("errorMsg=$errorMsg")
                        // For a timeout while PicUploadActivity is not showing, the batch holds
                        // isUploading for 120,000 ms so polls in that window return early; the
                        // rest of the list waits.
                        if (!PicUploadActivity.showing && errorMsg != null && errorMsg.contains(
                                "timeout", true
                            )
                        ) {
                            LogUtils.e("接口响应超时，timeout")
                            picHandler.removeMessages(MSG_ONE_PIC_UPLOAD_TIME_OUT)
                            //告知结束上传
                            picHandler.removeMessages(MSG_SET_UPLOAD_END)
                            picHandler.sendEmptyMessageDelayed(MSG_SET_UPLOAD_END, 1000 * 60 * 2)
                            return
                        }
                        //上传下一张图片
                        if (currentUploadIndex < 0 || currentUploadIndex == needUploadFiles.size - 1) {
                            setUploadEnd(true)
                        } else {
                            currentUploadIndex++
                            uploadFileRequest()
                        }
                    }
                })
        }

        //上传图片失败后的处理
        fun uploadFailOperate(
            context: Context,
            currentEntity: OfflinePicEntity,
            statusCode: Int,
            responseString: String?,
            throwable: Throwable?,
            singleStartUploadPicTimeMills: Long
        ) {
            // Status 2 puts the row back into the pending query; failCount only counts up and is
            // included in the report text.
            currentEntity.status = 2
            currentEntity.failCount = currentEntity.failCount + 1
            OfflinePicDBHelper.getDaoSession().offlinePicEntityDao.update(currentEntity)
            //发消息更新上传UI状态、进度
            EventBus.getDefault().post(OfflineUploadEvent(currentEntity, 0, true))
            //UM
            UMentUploadPicDataUtil.singlePicUploadFailException(
                true,
                context,
                uploadPicUUID,
                ArrayList(needUploadFiles.map { it.path }),
                singleStartUploadPicTimeMills,
                System.currentTimeMillis(),
                currentUploadIndex,
                "错误次数：" + currentEntity.failCount + ",错误信息：" + (responseString ?: ("statusCode=" + statusCode + ",throwMsg=" + throwable?.toString()))
            )

        }

        /**
         * 上传成功后操作
         * **/
        fun uploadSuccessOperate(
            context: Context,
            responseString: String?,
            currentEntity: OfflinePicEntity,
            singleStartUploadPicTimeMills: Long
        ): Boolean {
            try {
                // Codes are found by plain text search on the raw reply, so they match only when
                // written exactly as "\"responseCode\":2301" with no spaces; the row is left
                // unchanged.
                if (responseString != null && (responseString.contains("\"responseCode\":2301") || responseString.contains(
                        "\"responseCode\":2302"
                    ))
                ) {
                    EventBus.getDefault().post(OfflineUploadEvent(currentEntity, -1, true))
                    return false
                }
                // Both 3 and 1 leave the pending query and are picked up by deleteOutOfDateRecord.
                if (responseString != null && responseString.contains("\"responseCode\":3000")) {
                    currentEntity.status = 3
                } else {
                    currentEntity.status = 1
                }
                // This timestamp starts both cleanup timers: the 72-hour one on this row and the
                // 30-day one on the copied record.
                currentEntity.successUploadTime = System.currentTimeMillis()
                // The row is updated before it is copied into the record table that
                // querySuccessRecord reads.
                OfflinePicDBHelper.getDaoSession().offlinePicEntityDao.update(currentEntity)
                //add数据到已成功记录的表
                OfflinePicDBHelper.getDaoSession().offlinePicRecordEntityDao.insertOrReplace(
                    OfflinePicRecordEntity(
                        currentEntity.md5,
                        currentEntity.path,
                        currentEntity.createTime,
                        currentEntity.successUploadTime,
                        currentEntity.eventId,
                        currentEntity.eventName,
                        currentEntity.fileSize,
                        currentEntity.fileFormatSize
                    )
                )
                //发消息更新上传UI状态、进度
                EventBus.getDefault().post(OfflineUploadEvent(currentEntity, 101, false))
                //UM
                UMentUploadPicDataUtil.singlePicUploadCompleted(
                    true,
                    context,
                    uploadPicUUID,
                    ArrayList(needUploadFiles.map { it.path }), "pic_net_url", singleStartUploadPicTimeMills,
                    System.currentTimeMillis(), currentUploadIndex
                )
            } catch (e: Exception) {
                // An exception here is only logged and the method still returns true, so the batch
                // moves to the next picture.
                e.printStackTrace()
            }
            return true
        }

        /**
         * @param delayTime 延迟多少毫秒上传          参数不传则按TIME_LOOP轮询
         * **/
        fun sendNextLoopMsg(delayTime: Long? = null) {
            // Removing the pending message first keeps at most one MSG_LOOP queued.
            stopLoop()
            picHandler.sendEmptyMessageDelayed(MSG_LOOP, delayTime ?: TIME_LOOP)
        }

        fun stopLoop() {
            picHandler.removeMessages(MSG_LOOP)
        }

        /**
         * Set while a cleanup thread runs, so repeated calls start no second thread; reset in
         * finally.
         */
        private var deleting72Record = false

        //删除72小时以前的成功上传的图片和记录
        fun deleteOutOfDateRecord() {
            LogUtils.e("try to deleteOutOfDateRecord. isDeleting=$deleting72Record")
            if (deleting72Record) {
                return
            }
            deleting72Record = true
            Thread {
                try {
                    // Only rows marked uploaded (status 1 or 3) are considered; pending and failed
                    // rows are never removed here.
                    val list =
                        OfflinePicDBHelper.getDaoSession().offlinePicEntityDao.queryBuilder()
                            .whereOr(
                                OfflinePicEntityDao.Properties.Status.eq(1),
                                OfflinePicEntityDao.Properties.Status.eq(3)
                            )
                            .list()
                    if (!list.isNullOrEmpty()) {
                        LogUtils.e("deleteOutOfDateRecord 记录个数=" + list.size)
                        val currentTimeMillis = System.currentTimeMillis()
                        for (piceditem in list) {
                            // A picture uploaded 4 days ago gives 345,600,000 > 259,200,000 and is
                            // removed; one uploaded 2 days ago stays.
                            if ((currentTimeMillis - piceditem.successUploadTime) > SUCCESS_TIME_OUT) {
                                //删除记录
                                OfflinePicDBHelper.getDaoSession().offlinePicEntityDao.delete(piceditem)
                                // The row is deleted before the file, and a missing file is
                                // skipped.
                                val f = File(piceditem.path)
                                if (f.exists()) {
                                    f.delete()
                                }
                                LogUtils.e("deleteOutOfDateRecord 删除 status:" + piceditem.status + ",time:{" + piceditem.successUploadTime + "},path:" + piceditem.path)
                            }
                        }
                    } else {
                        LogUtils.e("deleteOutOfDateRecord 无成功上传的记录")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Cleared in finally so an exception does not block later cleanups.
                    deleting72Record = false
                }
            }.start()
        }

        /**
         * Same guard as deleting72Record, but for the record-table cleanup.
         */
        private var deleting30DayRecord = false

        //删除30天以前的成功记录
        fun deleteOutOfDateSuccessRecord() {
            LogUtils.e("try to deleteOutOfDateSuccessRecord. deleting30DayRecord=$deleting30DayRecord")
            if (deleting30DayRecord) {
                return
            }
            deleting30DayRecord = true
            Thread {
                try {
                    // Loads the whole record table and filters by age in memory.
                    val list = OfflinePicDBHelper.getDaoSession().offlinePicRecordEntityDao.queryBuilder().list()
                    if (!list.isNullOrEmpty()) {
                        LogUtils.e("deleteOutOfDateSuccessRecord 成功记录个数=" + list.size)
                        val currentTimeMillis = System.currentTimeMillis()
                        for (piceditem in list) {
                            // A record 31 days old gives 2,678,400,000 > 2,592,000,000 and is
                            // deleted.
                            if ((currentTimeMillis - piceditem.successUploadTime) > SUCCESS_RECORD_TIME_OUT) {
                                //删除记录
                                OfflinePicDBHelper.getDaoSession().offlinePicRecordEntityDao.delete(piceditem)
                                // The file may already be gone after the 72-hour cleanup, hence
                                // the existence check.
                                val f = File(piceditem.path)
                                if (f.exists()) {
                                    f.delete()
                                }
                            }
                        }
                    } else {
                        LogUtils.e("deleteOutOfDateSuccessRecord 无成功上传的记录")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    deleting30DayRecord = false
                }
            }.start()
        }

        /**
         * 获取未成功上传的图片
         * **/
        fun getNotUploadCount(): Long {
            // Counts pending rows (status 0 or 2) synchronously on the calling thread.
            return OfflinePicDBHelper.getDaoSession().offlinePicEntityDao.queryBuilder().whereOr(
                OfflinePicEntityDao.Properties.Status.eq(0),
                OfflinePicEntityDao.Properties.Status.eq(2)
            ).count()
        }


        /**
         * Written by the querySuccessRecord worker and read when
         * MSG_QUERY_SUCCESS_RECORD_CALL_BACK is handled.
         */
        private var querySuccessRecordResultList: List<OfflinePicRecordEntity>? = null
        private var querySuccessRecordCallback: ((List<OfflinePicRecordEntity>?) -> Unit)? = null
        /**
         * Kept different from codes 101 to 104, which share the same handler.
         */
        private const val MSG_QUERY_SUCCESS_RECORD_CALL_BACK = 202

        /**
         * 获取成功记录
         * **/
        fun querySuccessRecord(callback: (List<OfflinePicRecordEntity>?) -> Unit) {
            // Results come newest first by creation time and are delivered on the main thread,
            // null if the query threw.
            Thread {
                try {
                    querySuccessRecordResultList = null
                    querySuccessRecordCallback = callback
                    querySuccessRecordResultList =
                        OfflinePicDBHelper.getDaoSession().offlinePicRecordEntityDao.queryBuilder()
                            .orderDesc(OfflinePicRecordEntityDao.Properties.CreateTime)
                            .list()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    picHandler.sendEmptyMessage(MSG_QUERY_SUCCESS_RECORD_CALL_BACK)
                }
            }.start()
        }

    }

}
