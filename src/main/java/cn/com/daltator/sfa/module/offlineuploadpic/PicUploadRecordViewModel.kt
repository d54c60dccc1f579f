/*
 * Builds per-day summaries of successful uploads for the record screen. loadData shows loading,
 * queries the service, then walks the records in returned order, opening a new day entry whenever
 * the creation date differs from the previous record's and accumulating file count, total size and
 * distinct event names. A second pass rewrites each name with its count for that day. Days are
 * only merged when their records are adjacent, so a date that reappears later yields a second
 * entry.
 */
package cn.com.daltator.sfa.module.offlineuploadpic

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import cn.com.daltator.lib_module.viewmodel.BaseViewModel
import cn.com.daltator.lib_module.viewmodel.LoadingState
import cn.com.daltator.sfa.api.model.offlinepicupload.UploadPicRecordEntity
import cn.com.daltator.sfa.utils.picupload.PictureUploadService
import java.text.SimpleDateFormat
import javax.inject.Inject

class PicUploadRecordViewModel @Inject constructor() : BaseViewModel() {

    /**
     * The list is created once here and then cleared and refilled in place by loadData.
     */
    val recordList = MutableLiveData<ObservableArrayList<UploadPicRecordEntity>>()

    init {
        recordList.value = ObservableArrayList<UploadPicRecordEntity>()
    }

    fun loadData() {
        loading.value = LoadingState.SHOW
        PictureUploadService.querySuccessRecord(callback = { list ->
            loading.value = LoadingState.DISMISS
            recordList.value?.clear()
            val format = SimpleDateFormat("yyyy/MM/dd")
            val dayEntries = ArrayList<UploadPicRecordEntity>()
            var eventCount = HashMap<String, Int>()
            var entity: UploadPicRecordEntity? = null
            var lastDateStr = ""
            list?.forEach { record ->
                var createDateStr = format.format(record.createTime)
                var uploadSuccessDateStr = format.format(record.successUploadTime)
                // a new day entry starts whenever the creation date changes
                if (lastDateStr != createDateStr) {
                    entity = UploadPicRecordEntity()
                    entity?.createDateStr = createDateStr
                    dayEntries.add(entity!!)
                    lastDateStr = createDateStr
                }

                // key: 1-based index of the current day entry plus the event name
                val key = "${dayEntries.size}_${record.eventName}"
                // Example: two records with event X on the second day both use key "2_X", so its
                // count ends at 2.
                var value = eventCount[key] ?: 0
                value++
                eventCount[key] = value

                entity?.models?.let {
                    //去重
                    if (!it.contains(record.eventName)) {
                        it.add(record.eventName)
                    }
                }
                var allFileCount = entity?.allFileCount ?: 0L
                var allFileSize = entity?.allFileSize ?: 0L
                entity?.allFileCount = ++allFileCount
                entity?.allFileSize = allFileSize + record.fileSize
                entity?.uploadSuccessDateStr = uploadSuccessDateStr
            }


            dayEntries.forEachIndexed { index, uploadPicRecordEntity ->
                val models = ArrayList<String>()
                uploadPicRecordEntity.models.forEach {
                    // index + 1 matches dayEntries.size used when the key was built, since the
                    // entry was the last one added at that time.
                    val key = "${index + 1}_${it}"
                    var value = eventCount[key] ?: 0
                    // With that count the name becomes "X(2张)"; a missing key gives 0.
                    models.add("${it}(${value}张)")
                }
                uploadPicRecordEntity.models.clear()
                uploadPicRecordEntity.models.addAll(models)
            }

            if (dayEntries.isNotEmpty()) {
                recordList.value?.addAll(dayEntries)
            }
        })
    }

}
