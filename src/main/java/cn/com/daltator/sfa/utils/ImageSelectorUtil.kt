/*
 * Wraps a photo picker library to take photos or pick gallery images and return usable file paths.
 * takePhoto and selectImage each store the caller's listener in a companion field and build a
 * selector that draws thumbnails through imageEngine. The selector then either delivers results to
 * that listener or, when a requestCode is given, leaves them to the activity's onActivityResult.
 * There getResultDataInActivityResult turns the returned Intent into paths. Every result path
 * except takePhoto's records the raw media list in lastSelectedList. Because the listeners live in
 * the companion, a new call replaces the listener of any earlier call still pending.
 */
package cn.com.daltator.sfa.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.ImageView
import cn.com.daltator.sfa.R
import cn.com.daltator.sfa.module.empty.EmptyForCameraResultActivity
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import java.io.File

/**
 * 图片选择工具类
 */
class ImageSelectorUtil {
    
    /**
     * 图片选择回调接口
     */
    interface OnImageSelectListener {
        /**
         * paths holds one string per picked item, in result order, and selectedData is the
         * library's raw media list; both are null when the user cancels the gallery.
         */
        fun onImageSelected(paths: ArrayList<String>?, selectedData: List<Any>?)
    }
    
    /**
     * 拍照回调接口
     */
    interface OnTakePhotoListener {
        /**
         * Receives only the first path of a camera result, and is never called on cancel or on an
         * empty result.
         */
        fun onTakePhotoResult(path: String)
    }

    companion object {
    
        // 自定义监听器
        private var mTakePhotoListener: OnTakePhotoListener? = null
        /**
         * Only one listener of each kind is kept, so a second call before the first returns sends
         * the first result to the newer listener.
         */
        private var mImageSelectListener: OnImageSelectListener? = null

        /**
         * 自定义ImageEngine
         */
        private val imageEngine = object : ImageEngine {
            // Plain thumbnails are the only case routed through ImageGlideUtil; every other
            // overload below uses this companion's Coil-based loadImage.
            override fun loadImage(context: Context, url: String, imageView: android.widget.ImageView) {
                // 使用ImageGlideUtil加载图片
                ImageGlideUtil.displayImage(url, imageView)
            }
            
            // The long-image view and the completion callback are ignored, so long images are
            // drawn into the ordinary ImageView and callback is never invoked here.
            override fun loadImage(context: Context, url: String, imageView: android.widget.ImageView, longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?) {
                // 加载大图
                loadImage(url, imageView)
            }
            
            override fun loadImage(context: Context, url: String, imageView: android.widget.ImageView, longImageView: SubsamplingScaleImageView?) {
                loadImage(url, imageView)
            }
            
            // No GIF-specific handling: the URL goes through the same request as a still image.
            override fun loadAsGifImage(context: Context, url: String, imageView: android.widget.ImageView) {
                // 加载GIF图片
                loadImage(url, imageView)
            }
            
            override fun loadGridImage(context: Context, url: String, imageView: android.widget.ImageView) {
                // 加载网格图片
                loadImage(url, imageView)
            }
            
            override fun loadFolderImage(context: Context, url: String, imageView: android.widget.ImageView) {
                // 加载文件夹图片
                loadImage(url, imageView)
            }
        }
        
        /**
         * 加载图片（支持本地路径和URI）
         */
        private fun loadImage(url: String, imageView: android.widget.ImageView) {
            // A leading slash marks an absolute file path, loaded as a File; anything else, such
            // as a content URI string, is handed to Coil as a string, so "/sdcard/DCIM/a.jpg"
            // takes this branch.
            if(url.startsWith("/")){ // 本地文件
                val file = File(url)
                // Disk and network caches are disabled and only the memory cache is used, so an
                // image evicted from memory is read again from its source; the visitor avatar
                // shows while loading and on failure.
                imageView.context.let { context ->
                    Coil.imageLoader(context).enqueue(
                        ImageRequest.Builder(imageView.context)
                            .data(file)
                            .diskCachePolicy(CachePolicy.DISABLED)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .networkCachePolicy(CachePolicy.DISABLED)
                            .error(R.mipmap.avatar_visitor)
                            .placeholder(R.mipmap.avatar_visitor)
                            .target(imageView)
                            .build())
                }
                // Returning here keeps the string-based request below from being enqueued a second
                // time for the same view.
                return
            }
            // Same request settings as the file branch, differing only in passing the raw string
            // as data.
            imageView.context.let { context ->
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(imageView.context)
                        .data(url)
                        .diskCachePolicy(CachePolicy.DISABLED)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .networkCachePolicy(CachePolicy.DISABLED)
                        .error(R.mipmap.avatar_visitor)
                        .placeholder(R.mipmap.avatar_visitor)
                        .target(imageView)
                        .build())
            }
        }
        
        // 请求码
        private const val RC_TAKE_PHOTO = 1001
        private const val RC_SELECT_IMAGE = 1002


        /**
         * 拍照
         * @param activity Activity
         * @param needCrop 是否需要裁剪
         * @param outputX 裁剪输出宽度
         * @param outputY 裁剪输出高度
         * @param onTakePhotoListener 拍照结果回调
         */
        fun takePhoto(activity: Activity?, needCrop:Boolean = false, outputX:Int = 200, outputY:Int = 200,
                      onTakePhotoListener: OnTakePhotoListener, requestCode: Int? = null) {
            // A null activity returns before the listener is stored or anything opens, so the
            // caller gets no callback at all.
            if(activity==null)return
            mTakePhotoListener = onTakePhotoListener
            val pictureSelector = PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .isEnableCrop(needCrop)
                .imageEngine(imageEngine)
            // The crop size is set even when needCrop is false; with the defaults the crop output
            // is 200 by 200.
            pictureSelector.cropImageWideHigh(outputX, outputY)
            // With a requestCode the result comes back through the activity's onActivityResult
            // instead of the listener, to be read with getResultDataInActivityResult; the stored
            // listener is then not called from here.
            if(requestCode!=null){
                pictureSelector.forResult(requestCode)
                return
            }
            pictureSelector.forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    val selectList = ArrayList<String>()
                    // From Android 10 the androidQToPath value is preferred, earlier the real
                    // path; either falls back to media.path and then to an empty string, so no
                    // item adds null.
                    val isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    result?.forEach { media ->
                        val path = if (isAndroidQ) media.androidQToPath else media.realPath
                        selectList.add(path ?: media.path ?: "")
                    }
                    // Only the first path is delivered, and an empty result skips the callback.
                    if (selectList.isNotEmpty()) {
                        mTakePhotoListener?.onTakePhotoResult(selectList[0])
                    }
                }
                
                // Cancelling is silent: the photo listener gets no call.
                override fun onCancel() {
                    // 取消拍照
                }
            })
        }
        
        /**
         * Set each time the custom camera hook fires, just before the custom camera activity
         * starts, and kept until the next time it fires.
         */
        var currentPictureSelectionConfig: PictureSelectionConfig? = null
        /**
         * 打开系统相册选择图片
         * @param activity Activity
         * @param multiSelect 是否多选
         * @param maxSelectNum 最大选择数量
         * @param onImageSelectListener 图片选择回调
         */
        fun selectImage(
            activity: Activity?,
            multiSelect: Boolean = false,
            maxSelectNum: Int = 9,
            needCamera: Boolean = true,
            isCompress: Boolean = true,
            selectedList: List<Any>? = null,
            onImageSelectListener: OnImageSelectListener,
            isUseCustomCamera: Boolean,
            requestCode: Int? = null
        ) {
            if(activity==null)return
            mImageSelectListener = onImageSelectListener
            // Only the LocalMedia items of selectedList are kept and passed as the selector's
            // selection data; other types are dropped, and null gives an empty list.
            val thisSelectedList: MutableList<LocalMedia> = selectedList?.filterIsInstance<LocalMedia>()?.toMutableList() ?: ArrayList()
            val pictureSelector = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(needCamera)
                .isWithVideoImage(false)
                .isGif(false)
                .maxSelectNum(maxSelectNum)
                .selectionMode(if (multiSelect) PictureConfig.MULTIPLE else PictureConfig.SINGLE)
                .selectionData(thisSelectedList)
                .imageEngine(imageEngine)
            // With the custom camera, the gallery's camera entry starts
            // EmptyForCameraResultActivity under PictureConfig.REQUEST_CAMERA; if the hook's
            // context is not an Activity, nothing is started.
            if(isUseCustomCamera){
                pictureSelector.bindCustomCameraInterfaceListener { context, config, _ ->
                    val intent = Intent(context, EmptyForCameraResultActivity::class.java)
                    currentPictureSelectionConfig = config
                    (context as? Activity)?.startActivityForResult(intent, PictureConfig.REQUEST_CAMERA)
                }
            }
            // As in takePhoto, a requestCode sends the result to onActivityResult and bypasses the
            // listener.
            if(requestCode!=null){
                pictureSelector.forResult(requestCode)
                return
            }
            pictureSelector.forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    val selectList = ArrayList<String>()
                    val isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    result?.forEach { media ->
                        val path = if (isAndroidQ) media.androidQToPath else media.realPath
                        selectList.add(path ?: media.path ?: "")
                    }
                    // Recorded before notifying, so the listener can already read
                    // lastSelectedList.
                    lastSelectedList = result
                    mImageSelectListener?.onImageSelected(selectList, result)
                }
                
                override fun onCancel() {
                    // Cancel is reported as null paths and null data, unlike takePhoto, which
                    // stays silent.
                    mImageSelectListener?.onImageSelected(null, null)
                }
            })
        }

        /**
         * Reads the selection from an onActivityResult Intent in the requestCode flows, using the
         * same path choice as the listener callbacks and updating lastSelectedList the same way;
         * items with no path at all become empty strings.
         */
        fun getResultDataInActivityResult(data:Intent?):ArrayList<String>{
            val selectList = ArrayList<String>()
            val rrs = PictureSelector.obtainMultipleResult(data)
            lastSelectedList = rrs
            val isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            rrs.forEach { media ->
                val path = if (isAndroidQ) media.androidQToPath else media.realPath
                selectList.add(path ?: media.path ?: "")
            }
            return selectList
        }

        /**
         * Holds the latest raw result list; its items are LocalMedia, so passing it back to
         * selectImage as selectedList keeps them through the filter there.
         */
        var lastSelectedList: List<Any>? = null
    }
}
