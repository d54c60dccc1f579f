/*
 * Hosts a runtime permission request inside a headless fragment that is added to an activity and
 * removes itself when done. newInstance picks a free random request code and stores the
 * permissions in the arguments. prepareRequest registers the caller's IPermission in the shared
 * CALLBACK_ARRAY under that code and adds the fragment. onActivityCreated then starts the
 * XXPermissions request. On denial, the callback's fail() decides whether a settings dialog is
 * shown, and permissionFlag makes onResume re-check after the user returns from the settings
 * screen.
 */
package cn.com.daltator.lib_common.aspectj.permissions

import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.com.daltator.lib_common.util.showAlertDialog
import cn.com.daltator.lib_common.util.toast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.util.Random

/**
 * 权限申请依附的虚拟fragment
 */
class NeedPermissionsFragment : Fragment() {

    /*
    1. 当 callBack.fail() 这个方法没有执行处理业务的时候，在request()拒绝后，会调用 startPermissionActivity()
    2. 会执行 onActivityCreated，然后执行 onResume()
    3. request()设置 permissionFlag 为 true，当调用 onResume() 时，没有执行处理业务的 callBack.fail()，只能再次引起请求 request()
    引起无限循环问题
     */
    internal var permissionFlag = false

    /**
     * 准备开始请求权限，并将callBack与Fragment中的requestCode建立映射
     */
    fun prepareRequest(activity: FragmentActivity, callBack: IPermission?) {
        // requireArguments throws unless the fragment came from newInstance. The code read here is
        // the key that permissionCheck later uses to find the same callback.
        val requestCode = requireArguments().getInt(REQUEST_CODE)
        // 请求码跟回调函数建立关联
        CALLBACK_ARRAY.put(requestCode, callBack)
        // Joins the activity class name and the code, for example "...MainActivity" plus 42 gives
        // "...MainActivity42". Codes in use are distinct, so tags within one activity are distinct
        // too.
        val tag = activity.javaClass.name + requestCode
        // Only the add is committed here. The request itself starts later, once the fragment
        // reaches onActivityCreated and requireActivity is usable.
        activity.supportFragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        permissionCheck()
    }

    /**
     * onResume also runs on the first show. The flag is false then, so no second request starts;
     * only the dialog's settings button sets it.
     */
    override fun onResume() {
        super.onResume()
        // 从权限设置界面返回后，再次检查权限
        if (permissionFlag) {
            permissionFlag = false
            permissionCheck()
        }
    }

    /**
     * 检查权限
     */
    private fun permissionCheck() {
        val permission = arguments?.getStringArray(PERMISSION)
        val requestCode = arguments?.getInt(REQUEST_CODE)
        // A missing code falls back to key 0. A missing callback sends control to the cleanup
        // branch below.
        val callBack = CALLBACK_ARRAY[requestCode ?: 0]

        if (requestCode != null && callBack != null && permission != null && permission.isNotEmpty()) {
            // 按组一次性申请
            XXPermissions.with(requireActivity()).permission(permission).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // A partial grant (all == false) does nothing here, so the fragment and its
                    // callback entry stay in place.
                    if (all) {
                        //callback
                        callBack.success()
                        // remove 当前key value
                        CALLBACK_ARRAY.remove(arguments!!.getInt(REQUEST_CODE))
                        // remove this 当前fragment
                        parentFragmentManager.beginTransaction().remove(this@NeedPermissionsFragment)
                            .commitAllowingStateLoss()
                    }
                }

                override fun onDenied(deniedPermission: MutableList<String>, never: Boolean) {
                    // The fragment may already have been removed; requireContext below would throw
                    // if it were detached.
                    if (!isAdded) return
                    // remove 当前key value
                    CALLBACK_ARRAY.remove(requestCode)
                    // 用户进行了处理就不弹出提示框
                    if (callBack.fail().not()) {
                        var missPermissionStr =
                            getMissPermissionStr(deniedPermission)


                        // The listener sets the flag and puts the callback back before opening
                        // settings. On return, onResume then runs permissionCheck with the
                        // callback present again.
                        showAlertDialog(
                            requireContext(), missPermissionStr,
                            btn_pos_str = "去设置",
                            listener = {
                                permissionFlag = true
                                CALLBACK_ARRAY.put(requestCode, callBack)
                                // 跳转至权限设置界面
                                XXPermissions.startPermissionActivity(requireContext(), deniedPermission)
                            }
                        )
                    } else {
                        // remove this 当前fragment
                        parentFragmentManager.beginTransaction().remove(this@NeedPermissionsFragment)
                            .commitAllowingStateLoss()
                    }
                }
            })
        } else {
            // remove 当前key value
            CALLBACK_ARRAY.remove(requireArguments().getInt(REQUEST_CODE))
            // remove this 当前fragment
            parentFragmentManager.beginTransaction().remove(this)
                .commitAllowingStateLoss()
            // This branch runs when the permissions are null or empty, or when no callback is
            // registered for the code.
            toast("无申请权限")
        }
    }

    /**
     * 获取未授予的权限字符串
     */
    internal fun getMissPermissionStr(deniedPermission: MutableList<String>?): String {
        // Each denied permission adds a label that starts with the separator "、", and an unknown
        // permission adds only the separator. For example, CAMERA then RECORD_AUDIO builds
        // "、相机、录音".
        var str = ""
        if (deniedPermission != null) {
            for (permission in deniedPermission) {
                val name = when (permission) {
                    "android.permission.READ_CALENDAR" -> "、读取日历"
                    "android.permission.WRITE_CALENDAR" -> "、修改日历"

                    "android.permission.READ_CALL_LOG" -> "、读取通话记录"
                    "android.permission.WRITE_CALL_LOG" -> "、修改通话记录"
                    "android.permission.PROCESS_OUTGOING_CALLS" -> "、处理拨出电话"

                    "android.permission.CALL_PHONE" -> "、拨打电话"
                    "android.permission.ANSWER_PHONE_CALLS" -> "、接听电话"
                    "android.permission.ACCEPT_HANDOVER" -> "、允许呼叫应用继续在另一个应用中启动的呼叫"


                    "android.permission.CAMERA" -> "、相机"
                    "android.permission.BODY_SENSORS" -> "、使用传感器"
                    "android.permission.ACTIVITY_RECOGNITION" -> "、获取活动步数"
                    "android.permission.USE_SIP" -> "、使用SIP视频"

                    "android.permission.READ_CONTACTS" -> "、读取联系人"
                    "android.permission.WRITE_CONTACTS" -> "、修改联系人"
                    "android.permission.GET_ACCOUNTS" -> "、访问账户列表"

                    "android.permission.ACCESS_FINE_LOCATION" -> "、获取精确位置"
                    "android.permission.ACCESS_COARSE_LOCATION" -> "、获取粗略位置"
                    "android.permission.ACCESS_BACKGROUND_LOCATION" -> "、在后台获取位置"
                    "android.permission.ACCESS_MEDIA_LOCATION" -> "、读取照片中的地理位置"

                    "android.permission.RECORD_AUDIO" -> "、录音"

                    "android.permission.READ_PHONE_STATE" -> "、读取电话状态"
                    "android.permission.READ_PHONE_NUMBERS" -> "、读取手机号码"

                    "com.android.voicemail.permission.ADD_VOICEMAIL" -> "、添加语音邮件"

                    "android.permission.SEND_SMS" -> "、发送短信"
                    "android.permission.RECEIVE_SMS" -> "、接收短信"
                    "android.permission.READ_SMS" -> "、读取短信"
                    "android.permission.RECEIVE_WAP_PUSH" -> "、接收WAP推送消息"
                    "android.permission.RECEIVE_MMS" -> "、接收彩信"

                    "android.permission.READ_EXTERNAL_STORAGE" -> "、读取外部存储"
                    "android.permission.WRITE_EXTERNAL_STORAGE" -> "、写入外部存储"

                    "android.permission.MANAGE_EXTERNAL_STORAGE" -> "、存储"

                    "android.permission.REQUEST_INSTALL_PACKAGES" -> "、安装应用"

                    "android.permission.SYSTEM_ALERT_WINDOW" -> "、悬浮窗"
                    "android.permission.NOTIFICATION_SERVICE" -> "、通知栏"
                    "android.permission.WRITE_SETTINGS" -> "、系统设置"
                    else -> "、"
                }.also { str += it }
            }
        }

        // str is empty only for a null or empty list. Otherwise substring(1) drops the leading
        // separator, so the example above becomes "相机、录音" inside the sentence.
        return if (TextUtils.isEmpty(str)) "为保证应用正常使用，请开启相应权限" else {
            "为保证应用正常使用，请开启" + str.substring(1) + "权限"
        }
    }

    /**
     * CALLBACK_ARRAY is held in the companion, so it is shared by every instance for the whole
     * process. A registered callback is reachable only through its request code.
     */
    companion object {

        private const val PERMISSION = "permission"
        private const val REQUEST_CODE = "request_code"

        /**
         * 回调数组集合,用于注册回调
         */
        internal val CALLBACK_ARRAY = SparseArray<IPermission>()

        /**
         * newInstance.
         *
         * @param permissions 权限标识
         * @return Fragment
         */
        @JvmStatic
        fun newInstance(permissions: Array<String>): NeedPermissionsFragment {
            // The permissions and code travel in the arguments Bundle, which prepareRequest and
            // permissionCheck read back.
            val fragment = NeedPermissionsFragment()
            val arguments = Bundle()
            // 随机产生未被占用的请求码，大于等于0，小于255的整数。
            var requestCode: Int
            do {
                // Draws a code from 0 to 254. The loop draws again whenever that code already has
                // a registered callback.
                requestCode = Random().nextInt(255)
            } while (CALLBACK_ARRAY[requestCode] != null)
            arguments.putInt(REQUEST_CODE, requestCode)
            arguments.putStringArray(PERMISSION, permissions)
            fragment.arguments = arguments
            return fragment
        }
    }
}
