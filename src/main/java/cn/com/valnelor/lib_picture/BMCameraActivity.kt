package cn.com.valnelor.lib_picture

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.ImageFormat
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import android.widget.Toast
import cn.com.valnelor.lib_picture.base.BasePictureActivity
import cn.com.valnelor.lib_picture.bean.LibPicConfig
import cn.com.valnelor.lib_picture.utils.LibPathManager
import cn.com.valnelor.lib_picture.utils.LibPicConstant
import cn.com.valnelor.lib_picture.utils.LibPicGestureZoomUtil
import cn.com.valnelor.lib_picture.utils.LibPicLogUtil
import cn.com.valnelor.lib_picture.utils.LibPicPermissionUtil
import cn.com.valnelor.lib_picture.utils.LicPicCameraUtil
import java.io.File
import java.io.FileOutputStream
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/*拍照界面*/
class BMCameraActivity : BasePictureActivity(), SurfaceHolder.Callback {

    private lateinit var svCamera: SurfaceView
    private lateinit var tvFlash: TextView
    private var camera: Camera? = null
    private var foreCamera = false//是否使用前置摄像头
    private var flashOn = false//闪光灯是否开启
    private var surfaceReady = false
    private var permissionGranted = false
    private var takingPhoto = false//正在拍照或处理照片

    /*设备当前方向 0/90/180/270*/
    private var deviceDegree = 0
    private var orientationListener: OrientationEventListener? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_bm_camera
    }

    override fun init(savedInstanceState: Bundle?) {
        svCamera = findViewById(R.id.sv_camera)
        svCamera.holder.addCallback(this)

        tvFlash = findViewById(R.id.tv_flash)
        tvFlash.visibility = if (picConfig.canUseFlash) View.VISIBLE else View.GONE
        tvFlash.text = "闪光灯：关"
        tvFlash.setOnClickListener {
            flashOn = !flashOn
            applyFlashMode()
        }

        val tvSwitchCamera = findViewById<TextView>(R.id.tv_switch_camera)
        tvSwitchCamera.visibility =
            if (picConfig.canSwitchCamera && Camera.getNumberOfCameras() > 1) View.VISIBLE else View.GONE
        tvSwitchCamera.setOnClickListener {
            switchCamera()
        }

        findViewById<View>(R.id.v_take_photo).setOnClickListener {
            takePhoto()
        }

        // The device direction at the moment of the shot decides how the picture is turned upright
        // and whether the watermark is laid out for a landscape picture.
        orientationListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation == ORIENTATION_UNKNOWN) return
                deviceDegree = ((orientation + 45) / 90 * 90) % 360
            }
        }

        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.CAMERA)
        // Below Android 10 a public save path is written as a plain file, which needs the write
        // permission.
        if (!picConfig.fileSavePath.isPrivatePath() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        LibPicPermissionUtil.requestPermissions(this, permissions) { allGranted, hasPermissionDenied ->
            if (allGranted) {
                afterPermissionGrantedOperate()
            } else {
                if (hasPermissionDenied) {
                    //权限永久被拒绝
                    Toast.makeText(this, "权限被永久拒绝，请手动授予权限", Toast.LENGTH_SHORT).show()
                    LibPicPermissionUtil.startPermissionActivity(this, permissions)
                } else {
                    afterPermissionDenied()
                }
            }
        }
    }

    private fun afterPermissionDenied() {
        Toast.makeText(this, "权限获取失败", Toast.LENGTH_SHORT).show()
        finish()
    }

    private fun afterPermissionGrantedOperate() {
        permissionGranted = true
        openCamera()
    }

    /**
     * Opens the camera once both the permission and the preview surface are there; the surface
     * callbacks open and release it as the page comes and goes.
     */
    private fun openCamera() {
        if (!permissionGranted || !surfaceReady || camera != null) return
        try {
            val cameraId = findCameraId(foreCamera)
            val c = Camera.open(cameraId)
            camera = c
            c.setPreviewDisplay(svCamera.holder)
            c.setDisplayOrientation(getDisplayDegree(cameraId))
            val params = c.parameters
            getBestSize(params.supportedPictureSizes)?.let {
                params.setPictureSize(it.width, it.height)
            }
            getBestSize(params.supportedPreviewSizes)?.let {
                params.setPreviewSize(it.width, it.height)
            }
            params.pictureFormat = ImageFormat.JPEG
            params.jpegQuality = 100
            c.parameters = params
            applyFlashMode()
            c.startPreview()
            if (picConfig.enableGestureZoom) {
                LibPicGestureZoomUtil.setGestureTouch(svCamera, c)
            }
            LibPicGestureZoomUtil.focusInCenter(this, c)
        } catch (e: Exception) {
            e.printStackTrace()
            releaseCamera()
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show()
        }
    }

    private fun releaseCamera() {
        camera?.run {
            try {
                stopPreview()
                release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        camera = null
    }

    private fun switchCamera() {
        if (takingPhoto) return
        foreCamera = !foreCamera
        releaseCamera()
        openCamera()
    }

    private fun applyFlashMode() {
        tvFlash.text = if (flashOn) "闪光灯：开" else "闪光灯：关"
        val c = camera ?: return
        try {
            val params = c.parameters
            val flashMode = if (flashOn) Camera.Parameters.FLASH_MODE_ON else Camera.Parameters.FLASH_MODE_OFF
            // A camera without flash (most front cameras) keeps its parameters.
            if (params.supportedFlashModes?.contains(flashMode) == true) {
                params.flashMode = flashMode
                c.parameters = params
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun takePhoto() {
        val c = camera ?: return
        if (takingPhoto) return
        takingPhoto = true
        val takePhotoDegree = deviceDegree
        try {
            val params = c.parameters
            // The JPEG carries the turn in its EXIF orientation; handlePicFile reads it from there.
            params.setRotation(getPictureRotation(findCameraId(foreCamera), takePhotoDegree))
            c.parameters = params
            c.takePicture(null, null) { data, _ ->
                onPictureTaken(data, takePhotoDegree)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            takingPhoto = false
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Writes the JPEG to a temporary file named by LibPathManager.generatePicFileName(), then lets
     * LicPicCameraUtil turn it upright, add the watermark and EXIF and move it to the save path,
     * off the main thread. The temporary file sits in cacheDir, not in the save directory, because
     * handlePicFile writes its output under the same name and then deletes the input.
     */
    private fun onPictureTaken(data: ByteArray, takePhotoDegree: Int) {
        showLoading(false)
        val isForeCamera = foreCamera
        Thread {
            val path: String? = try {
                val tempFile = File(cacheDir, LibPathManager.generatePicFileName())
                val out = FileOutputStream(tempFile)
                out.write(data)
                out.flush()
                out.close()
                LicPicCameraUtil.handlePicFile(
                    this,
                    picConfig,
                    tempFile.path,
                    isForeCamera,
                    takePhotoDegree,
                    false
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            LibPicLogUtil.logE("picPath=$path")
            runOnUiThread {
                dismissLoading()
                takingPhoto = false
                if (path != null) {
                    // The result holds the new picture's path (a content Uri string for a public
                    // path from Android 10 on) in a one-element list.
                    val intent = Intent()
                    intent.putStringArrayListExtra(LibPicConstant.KEY_DATA, arrayListOf(path))
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show()
                    try {
                        camera?.startPreview()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }.start()
    }

    /*查找前置或后置摄像头, 找不到时使用第一个*/
    private fun findCameraId(front: Boolean): Int {
        val facing = if (front) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        val info = Camera.CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == facing) {
                return i
            }
        }
        return 0
    }

    /*预览画面需要旋转的角度*/
    private fun getDisplayDegree(cameraId: Int): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val degrees = when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // The front camera's preview is mirrored, so its turn is counted the other way.
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
    }

    /*照片需要旋转的角度*/
    private fun getPictureRotation(cameraId: Int, degree: Int): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        return if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (info.orientation - degree + 360) % 360
        } else {
            (info.orientation + degree) % 360
        }
    }

    /**
     * Picks the size closest to picHeight x picWidth; camera sizes are landscape, so the long side
     * is compared with picHeight and the short side with picWidth.
     */
    private fun getBestSize(sizes: List<Camera.Size>?): Camera.Size? {
        return sizes?.minByOrNull {
            abs(max(it.width, it.height) - picConfig.picHeight) +
                    abs(min(it.width, it.height) - picConfig.picWidth)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        openCamera()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        releaseCamera()
    }

    override fun onResume() {
        super.onResume()
        orientationListener?.enable()
    }

    override fun onPause() {
        orientationListener?.disable()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the permission settings page.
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
    }

    override fun onDestroy() {
        releaseCamera()
        super.onDestroy()
    }

    companion object {
        /**
         * @param context
         * @param requestCode    请求码
         * @param picConfig   拍照配置
         */
        @JvmStatic
        fun startAction(
            context: Activity,
            requestCode: Int,
            picConfig: LibPicConfig? = null
        ) {
            startAction(
                context,
                BMCameraActivity::class.java,
                requestCode,
                picConfig
            )
        }
    }
}
