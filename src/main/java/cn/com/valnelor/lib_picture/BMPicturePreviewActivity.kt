package cn.com.valnelor.lib_picture

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import cn.com.valnelor.lib_picture.adapter.PicturePreviewAdapter
import cn.com.valnelor.lib_picture.base.BasePictureActivity
import cn.com.valnelor.lib_picture.bean.ImageBean
import cn.com.valnelor.lib_picture.bean.LibPicConfig
import cn.com.valnelor.lib_picture.utils.LibPicConstant
import cn.com.valnelor.lib_picture.utils.LibPicDataHolder

/*图片预览界面*/
class BMPicturePreviewActivity : BasePictureActivity() {

    private lateinit var vpPreview: ViewPager2
    private lateinit var adapter: PicturePreviewAdapter

    /**
     * The list shared through LibPicDataHolder with the select page; when its first entry is the
     * camera tile, that entry is skipped and page index = list index - 1.
     */
    private var picData: ArrayList<ImageBean> = ArrayList()
    private var removeFirstItem = false

    override fun getLayoutId(): Int {
        return R.layout.activity_bm_picture_preview
    }

    override fun init(savedInstanceState: Bundle?) {
        picData = LibPicDataHolder.picData ?: ArrayList()
        removeFirstItem = picData.isNotEmpty() && picData[0].path == LibPicConstant.CODE_CAMERA

        vpPreview = findViewById(R.id.vp_preview)
        adapter = PicturePreviewAdapter(picData, removeFirstItem)
        vpPreview.adapter = adapter

        //传入的是图片在列表中的位置
        val position = intent.getIntExtra(LibPicConstant.KEY_IMAGE_POSITION, 0)
        val pageIndex = if (removeFirstItem) position - 1 else position
        if (pageIndex > 0) {
            vpPreview.setCurrentItem(pageIndex, false)
        }
        vpPreview.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updatePageInfo()
                // Reaching the last loaded page asks the select page for the next page, unless
                // every file is already loaded.
                if (position == adapter.itemCount - 1 && adapter.itemCount < LibPicDataHolder.picCount) {
                    LocalBroadcastManager.getInstance(this@BMPicturePreviewActivity)
                        .sendBroadcast(Intent(LibPicConstant.ACTION_LOAD_MORE))
                }
            }
        })

        //选择按钮
        val selectClick = View.OnClickListener {
            LibPicDataHolder.checkOperate(this, getDataPosition(), picConfig)
            updatePageInfo()
        }
        findViewById<View>(R.id.iv_selected).setOnClickListener(selectClick)
        findViewById<View>(R.id.v_choose).setOnClickListener(selectClick)

        updatePageInfo()
    }

    /*当前页对应列表中的位置*/
    private fun getDataPosition(): Int {
        return if (removeFirstItem) vpPreview.currentItem + 1 else vpPreview.currentItem
    }

    /**
     * Shows "current/total" in the title and the selection mark of the current picture, drawn the
     * same way as in the select grid.
     */
    private fun updatePageInfo() {
        val total = if (LibPicDataHolder.picCount > adapter.itemCount) LibPicDataHolder.picCount
        else adapter.itemCount
        setTitleText("${vpPreview.currentItem + 1}/$total")

        val ivSelected = findViewById<ImageView>(R.id.iv_selected)
        val vChoose = findViewById<View>(R.id.v_choose)
        ivSelected.visibility = View.INVISIBLE
        vChoose.visibility = View.INVISIBLE
        val dataPosition = getDataPosition()
        if (picConfig.maxSelectCount <= 0 || dataPosition < 0 || dataPosition >= picData.size) return
        val item = picData[dataPosition]
        if (item.selected) {
            if (picConfig.maxSelectCount > 1) {
                vChoose.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_choose).text = "${item.selectNum}"
            } else {
                ivSelected.visibility = View.VISIBLE
                ivSelected.setImageResource(R.mipmap.picture_icon_sel)
            }
        } else {
            ivSelected.setImageResource(R.mipmap.picture_icon_org_normal)
            ivSelected.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The select page announces each finished load, after which the shared list has grown.
        val intentFilter = IntentFilter(LibPicConstant.ACTION_DATA_CHANGED)
        LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver, intentFilter)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(msgReceiver)
        super.onDestroy()
    }

    private val msgReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == LibPicConstant.ACTION_DATA_CHANGED) {
                adapter.notifyDataSetChanged()
                updatePageInfo()
            }
        }
    }

    companion object {
        /**
         * @param context
         * @param picConfig   图片选择配置
         * @param position    图片在列表中的位置
         * @param requestCode 请求码
         */
        @JvmStatic
        fun startAction(
            context: Activity,
            picConfig: LibPicConfig,
            position: Int,
            requestCode: Int
        ) {
            val intent = getStartIntent(context, BMPicturePreviewActivity::class.java, picConfig)
            intent.putExtra(LibPicConstant.KEY_IMAGE_POSITION, position)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
