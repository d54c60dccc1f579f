/*
 * Screen listing successfully uploaded pictures grouped by day; it loads the records when it
 * starts and again each time txt_refresh is tapped, both through
 * PicUploadRecordViewModel.loadData.
 */
package cn.com.daltator.sfa.module.offlineuploadpic

import android.view.View
import androidx.activity.viewModels
import androidx.databinding.ObservableField
import cn.com.daltator.sfa.R
import cn.com.daltator.sfa.databinding.ActivityPicUploadRecordBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PicUploadRecordActivity : Hilt_PicUploadRecordActivity<ActivityPicUploadRecordBinding>() {
    override val vmContent: PicUploadRecordViewModel by viewModels()

    override val titleString: ObservableField<String> = ObservableField("上传记录")

    override fun mainLayoutId(): Int {
        return R.layout.activity_pic_upload_record
    }

    override fun start() {
        super.start()
        findViewById<View>(R.id.txt_refresh).setOnClickListener { vmContent.loadData() }
        vmContent.loadData()
    }
}
