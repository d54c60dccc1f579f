/*
 * Shows album images in a four-column grid where the user picks pictures, taps one to preview it,
 * or taps the leading camera tile to take a photo, and returns the chosen paths. init wires the
 * adapter and hands the same lists to LibPicDataHolder. If the album is not on a private path, it
 * asks for storage permission first, then calls loadData. loadData reads one page of files on a
 * background thread, filters them by the naming check, and then rebuilds picData and re-checks
 * selectedImages on the UI thread. More pages are loaded through the preload listener or an
 * "action_load_more" broadcast, but only after a full page.
 */
package cn.com.valnelor.lib_picture

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.valnelor.lib_picture.adapter.PictureSelectAdapter
import cn.com.valnelor.lib_picture.base.BasePictureActivity
import cn.com.valnelor.lib_picture.bean.ImageBean
import cn.com.valnelor.lib_picture.bean.LibPicConfig
import cn.com.valnelor.lib_picture.utils.LibPathManager
import cn.com.valnelor.lib_picture.utils.LibPicDataHolder
import cn.com.valnelor.lib_picture.utils.LibPicDelayTask
import cn.com.valnelor.lib_picture.utils.LibPicLogUtil
import cn.com.valnelor.lib_picture.utils.LibPicPermissionUtil
import cn.com.valnelor.lib_picture.widget.RecyclerPreloadView
import cn.com.valnelor.lib_picture.widget.SpaceHeaderOrFooterDecoration

/*相册图片选择界面*/
class BMPictureSelectActivity : BasePictureActivity() {

    private lateinit var rvPic: RecyclerPreloadView

    override fun getLayoutId(): Int {
        return R.layout.activity_bm_picture_select
    }

    private lateinit var adapter: PictureSelectAdapter
    private val picData = ArrayList<ImageBean>()
    /**
     * Holds the Android 10 timeout task so that a new load, the end of a load, or onDestroy can
     * cancel it.
     */
    private var loadingDelayTask: LibPicDelayTask? = null
    /**
     * Page 0 is treated as a reload: the UI-thread step clears picData and re-adds the camera tile
     * before appending.
     */
    private var pageIndex = 0
    /**
     * A page that returns fewer than this many files stops further paging.
     */
    private var pageSize = 60
    /**
     * Written on the loading thread after each read and checked by loadMoreOperate before it moves
     * to the next page.
     */
    private var canLoadMore = true

    override fun init(savedInstanceState: Bundle?) {
        val tvRight = findViewById<TextView>(R.id.tv_right)//右侧按钮
        //判断布局是否显示模式显示右上角确定按钮
        if (picConfig.maxSelectCount > 0) {
            tvRight.text = "确定"
            tvRight.visibility = View.VISIBLE
        } else {
            tvRight.visibility = View.INVISIBLE
        }
        // Returns the paths in the order they sit in selectedImages, under the "data" extra with
        // RESULT_OK.
        tvRight.setOnClickListener {
            val selectedDatas = ArrayList<String>()
            for (selectedImage in selectedImages) {
                selectedDatas.add(selectedImage.path)
            }
            val intent = Intent()
            intent.putStringArrayListExtra("data", selectedDatas)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        rvPic = findViewById(R.id.rv_pic)
        //配置是否显示拍照按钮
        if (picConfig.showCamera) {
            //设置拍照按钮为第一项
            picData.add(ImageBean("code_camera"))
        }
        // The tile whose path is the literal "code_camera" is the camera entry; onItemClick tests
        // for that same string.
        adapter = PictureSelectAdapter(picData)
        //传入选择配置
        adapter.picConfig = (picConfig)
        rvPic.layoutManager = GridLayoutManager(this, 4)
        rvPic.adapter = adapter
        //添加底部间距
        rvPic.addItemDecoration(
            SpaceHeaderOrFooterDecoration(
                10f,
                SpaceHeaderOrFooterDecoration.Type.FOOTER
            )
        )
        // The holder gets these same list and adapter instances, so changes made through it (such
        // as checkOperate) act on what this screen shows.
        LibPicDataHolder.picData = picData
        LibPicDataHolder.selectedImages = selectedImages
        LibPicDataHolder.picListAdapter = adapter
        // The total count arrives through a callback and is stored only in the holder; the paging
        // logic here does not read it.
        LibPathManager.getAllFileCount(this,picConfig){
            LibPicDataHolder.picCount = it
        }
        //设置分页加载事件监听
        setLoadMoreListener()
        //RecyclerView的item点击监听
        adapter.itemClickListener = object : PictureSelectAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {

                //拍照按钮点击事件
                if (picData[position].path == "code_camera") {
                    //打开拍照页面
                    openCamera()
                } else {
                    // rightText is blanked on the copy returned by copyConfig, not on picConfig.
                    val previewConfig = picConfig.copyConfig()
                    previewConfig.rightText = ""//去掉预览页面的确定按钮
                    // The position is the index in picData, so it counts the camera tile when one
                    // is shown.
                    BMPicturePreviewActivity.startAction(
                        this@BMPictureSelectActivity,
                        previewConfig,
                        position,
                        RC_PREVIEW_PICTURE
                    )
                }
            }

            override fun onItemSelectClick(position: Int) {
                // Selection toggling is handled by the holder against the shared picData and
                // selectedImages.
                LibPicDataHolder.checkOperate(this@BMPictureSelectActivity, position, picConfig)
            }

        }
        // A private album path skips the permission request. Public albums ask for
        // WRITE_EXTERNAL_STORAGE below Android 10 and READ_EXTERNAL_STORAGE from Android 10 on.
        if (!albumIsPrivatePath()) {
            val permissions = ArrayList<String>()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            // There are three outcomes: everything granted loads the data, a permanent denial
            // shows a toast and calls startPermissionActivity, and any other denial finishes the
            // screen.
            LibPicPermissionUtil.requestPermissions(this, permissions) { allGranted, hasPermissionDenied ->
                if (allGranted) {
                    afterPermissionGrantedOperate()
                } else {
                    if (hasPermissionDenied) {
                        //权限永久被拒绝
                        Toast.makeText(this, "权限被永久拒绝，请手动授予权限", Toast.LENGTH_SHORT).show()
                        LibPicPermissionUtil.startPermissionActivity(this,permissions)
                    } else {
                        afterPermissionDenied()
                    }
                }
            }
        } else {
            //不请求权限
            afterPermissionGrantedOperate()
        }
    }

    protected fun afterPermissionDenied() {
        Toast.makeText(this, "权限获取失败", Toast.LENGTH_SHORT).show()
        finish()
    }

    protected fun afterPermissionGrantedOperate() {
        //加载图片数据
        loadData()
    }

    /**
     * Guards against overlapping loads. It is set on the UI thread before the worker starts and
     * cleared in the worker's finally block or by the Android 10 timeout.
     */
    protected var loadDataing = false//正在加载数据

    /**
     * Reads the page at pageIndex off the main thread, then merges the result into picData on the
     * UI thread.
     */
    private fun loadData(showLoading: Boolean = true) {
        if (loadDataing) return
        loadDataing = true

        //公共路径读取且为安卓10时，超时仍未加载完成则弹框提示
        if (!albumIsPrivatePath() && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            LibPicDelayTask.cancelDelayTask(loadingDelayTask)
            loadingDelayTask = LibPicDelayTask.startDelayTask(40000) {
                if (loadDataing) {
                    dismissLoading()
                    loadDataing = false
                    AlertDialog.Builder(this).setCancelable(false).setMessage("检测到加载相册异常，请重启手机进行解决。")
                        .setPositiveButton(
                            "我知道了"
                        ) { dialog, which ->
                            dialog.dismiss()
                            finish()
                        }.create().show()
                }
            }
        }
        if (showLoading) {
            showLoading(false)
        }
        // The files are read off the main thread; picData and selectedImages, which the adapter
        // reads, are changed only on the UI thread.
        val thread = Thread {
            // Captured before the read, so the UI step knows whether to reset the list even though
            // pageIndex may change later.
            val isFirstPage = pageIndex == 0
            val newBeans = ArrayList<ImageBean>()
            val imageFiles = LibPathManager.getImageFiles(this, picConfig,pageIndex, pageSize)
            // A null result becomes -1, so canLoadMore turns false and nothing is added.
            val imgFileSize = imageFiles?.size ?: -1
            // With pageSize 60, a page of 60 files allows another page; a page of 45 ends paging.
            canLoadMore = (imgFileSize >= pageSize)//是否是满页 满页时认为可以继续加载更多
            LibPicLogUtil.logE("imageFileSize=$imgFileSize,canLoadMore=${canLoadMore}")
            imageFiles?.let {
                if (imageFiles.isNotEmpty()) {
                    var loadSize = 0
                    // Private albums are sorted newest first and capped. For example, 80 files
                    // with maxSaveCount 50 gives loadSize 50, so only the 50 newest are shown.
                    // Public albums take the whole page.
                    if (albumIsPrivatePath()) {

                        if (imageFiles.size > 1) {
                            imageFiles.sortByDescending { media -> media.lastModifyTimeMills }
                        }

                        loadSize = if (imgFileSize > picConfig.maxSaveCount) picConfig.maxSaveCount
                        else imgFileSize
                    } else {
                        loadSize = imgFileSize
                    }

                    //过滤出符合命名规则的图片
                    if (loadSize > 0) {
                        for (i in 0 until loadSize) {
                            val localMedia = imageFiles[i]
                            // Files that fail the naming check are not shown. They are deleted
                            // only for a private album or below Android 10, and only when their
                            // path is not a Uri.
                            val checkPicFileName = LibPathManager.checkPicFileName(this, localMedia)
                            if (checkPicFileName) {
                                val imageBean = ImageBean(localMedia.path)
                                imageBean.time = localMedia.lastModifyTimeMills
                                newBeans.add(imageBean)
                            } else {
                                //私有目录或安卓10以下时，删除不符合规则的非Uri文件
                                if ((albumIsPrivatePath() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) && !localMedia.pathIsUri()) {
                                    localMedia.delete(this)
                                }


                            }
                        }
                    }

                }
            }

            // picData and selectedImages are changed only here, on the UI thread.
            runOnUiThread {
                if (isFirstPage) {
                    picData.clear()
                    //配置是否显示拍照按钮
                    if (picConfig.showCamera) {
                        //设置拍照按钮为第一项
                        picData.add(0, ImageBean("code_camera"))
                    }
                }
                picData.addAll(newBeans)
                // Keeps a stored selection only if picData at its remembered index still has the
                // same path. A kept entry is replaced by the picData object, marked selected and
                // numbered i+1. For example, with selections a at index 3 and b at index 7, if
                // picData[7] is now c, only a survives, with selectNum 1.
                if (picConfig.clearLastSelect && isFirstPage) {
                    //是否清除上次选择的数据
                    selectedImages.clear()
                } else {

                    //检查已选列表中的数据是否命中当前图库数据
                    val newSelectedList = ArrayList<ImageBean>()//存放重新校准后的选择数据
                    for (i in 0 until selectedImages.size) {
                        val imageBean = selectedImages[i]
                        if (imageBean.positionInDataWhenSelected >= 0 && imageBean.positionInDataWhenSelected < picData.size) {
                            //mediaPosition 不为负数 且属于临界有效值  校验文件地址  不一致表示文件已经重命名或删除
                            val targetLibPicImageData =
                                picData[imageBean.positionInDataWhenSelected]
                            if (targetLibPicImageData.path == imageBean.path) {
                                //属于同一个已选择图片
                                targetLibPicImageData.selected = true
                                targetLibPicImageData.positionInDataWhenSelected =
                                    imageBean.positionInDataWhenSelected
                                targetLibPicImageData.selectNum = i + 1
                                newSelectedList.add(targetLibPicImageData)
                            }
                        }
                    }
                    //重新处理选择集合
                    selectedImages.clear()
                    if (newSelectedList.isNotEmpty()) {
                        selectedImages.addAll(newSelectedList)
                    }
                }
                //更新recyclerView
                adapter.notifyDataSetChanged()
            }
            //清除其他文件
            /*加载完后检查其他文件*/
            try {
                // Private album pruning: the same page is read again, sorted newest first, and the
                // entries from index maxSaveCount onward are deleted. For example, 80 files with a
                // cap of 50 deletes indices 50 to 79.
                if (albumIsPrivatePath() && imgFileSize > picConfig.maxSaveCount) {
                    val imageFiles = LibPathManager.getImageFiles(this, picConfig,pageIndex, pageSize)
                    val imgFileSize = imageFiles?.size ?: -1
                    if (imgFileSize > picConfig.maxSaveCount) {
                        val sortBy = imageFiles?.sortedByDescending { it.lastModifyTimeMills }
                        for (i in picConfig.maxSaveCount until imgFileSize) {
                            sortBy?.let {
                                it[i]?.delete(this)

                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions from re-reading or deleting are printed, and the finally block still
                // resets the loading state.
                e.printStackTrace()
            } finally {
                // This runs on the worker thread, so the runOnUiThread block posted above may run
                // before or after this cleanup and the broadcast.
                LibPicDelayTask.cancelDelayTask(loadingDelayTask)
                dismissLoading()
                loadDataing = false
                //重新刷新页面
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("action_data_changed"))
            }
        }
        thread.start()
    }

    /**
     * Private albums have no paging, so no preload listener is set for them.
     */
    private fun setLoadMoreListener() {
        if (albumIsPrivatePath()) return
        rvPic.setOnRecyclerViewPreloadListener {
            loadMoreOperate()
        }
    }


    private fun loadMoreOperate(showLoading: Boolean = true) {
        if (albumIsPrivatePath()) return//私有路径下的图库不显示 加载更多
        // Skipped while a load is running or after a short page. Because of this, pageIndex only
        // advances when a load will actually start.
        if (loadDataing || !canLoadMore) return
        LibPicLogUtil.logE("loadMore")

        // A pageIndex above 0 makes loadData append rather than reset.
        pageIndex++
        loadData(showLoading)
    }


    private fun openCamera() {
        // The photo result returns with RC_TAKE_PHOTO and is handled in onActivityResult.
        BMCameraActivity.startAction(
            this,
            RC_TAKE_PHOTO,
            picConfig.copyConfig()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is passed to the permission helper, which calls back for the permission
        // flow. Photo results are handled separately below.
        LibPicPermissionUtil.handleActivityResult(
            this,
            requestCode
        ) { allGranted, hasPermissionDenied, permissions ->
            if (allGranted) {
                afterPermissionGrantedOperate()
            } else {
                afterPermissionDenied()
            }
        }

        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == RC_TAKE_PHOTO && data != null) {
                //拍照
                val newPaths = data.getStringArrayListExtra("data")
                if (newPaths != null) {
                    for (newPath in newPaths) {
                        val imageBean = ImageBean(newPath)
                        // Each new photo goes to index 1, right after the camera tile. With
                        // several paths, each later one pushes the earlier ones down.
                        picData.add(1, imageBean)
                        //同步LibPicDataHolder参数数据
                        LibPicDataHolder.picCount++
                        LibPicDataHolder.currentOffset++
                        val refreshWhenMediaOperate = LibPicDataHolder.checkOperate(this, 1, picConfig,false)
                        // When checkOperate returns false the grid is refreshed in full. Otherwise
                        // every other selection's stored index is moved up by one, because of the
                        // insert at index 1.
                        if (!refreshWhenMediaOperate) {
                            adapter.notifyDataSetChanged()
                        } else {
                            LibPicDataHolder.selectedImages?.forEach {
                                if (it.path != imageBean.path) {
                                    //当前不是新的目标图片
                                    it.positionInDataWhenSelected++//对应已选择的照片索引值+1
                                }
                            }
                        }
                    }

                }
            }
        }
    }


    //相册是否是私有目录
    private fun albumIsPrivatePath(): Boolean {
        // This check decides whether permission is requested, whether files are sorted, capped and
        // deleted, and whether paging is on.
        return picConfig.fileSavePath.isPrivatePath()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A local "action_load_more" broadcast loads the next page without a loading dialog; the
        // receiver is removed in onDestroy.
        val intentFilter = IntentFilter("action_load_more")
        LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver, intentFilter)
    }

    override fun onDestroy() {
        LibPicDelayTask.cancelDelayTask(loadingDelayTask)
        // Cancels the timeout and drops the holder's references, but the companion's
        // selectedImages list itself is kept.
        LibPicDataHolder.removeAllReferences()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(msgReceiver)
        super.onDestroy()
    }


    /**
     * This is a property initializer, so it is already set when onCreate registers it.
     */
    private val msgReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "action_load_more") {
                loadMoreOperate(false)
            }
        }
    }


    companion object {
        /*拍照请求码*/
        private const val RC_TAKE_PHOTO = 100

        /*预览页面请求码*/
        private const val RC_PREVIEW_PICTURE = 101

        /**
         * @param context
         * @param requestCode    请求码
         * @param picConfig   图片选择配置
         */
        @JvmStatic
        fun startAction(
            context: Activity,
            requestCode: Int,
            picConfig: LibPicConfig? = null
        ) {
            // Delegates to the base class overload with this activity's class.
            startAction(
                context,
                BMPictureSelectActivity::class.java,
                requestCode,
                picConfig
            )
        }

        /**
         * Lives in the companion object, so there is one list per process and it outlives each
         * activity instance. Only a first-page load with clearLastSelect empties it.
         */
        private val selectedImages = arrayListOf<ImageBean>()//暂存已选图片

    }


}
