/*
 * Holds the countdown state that OfflineUploadTipDialog binds, and counts it down once per second
 * through DelayTask, rescheduling itself until the remaining time goes negative.
 */
package cn.com.daltator.sfa.module.offlineuploadpic

import android.view.View
import androidx.lifecycle.MutableLiveData
import cn.com.daltator.lib_module.viewmodel.BaseViewModel
import cn.com.daltator.sfa.utils.DelayTask
import javax.inject.Inject

class OfflineUploadTipViewModel @Inject constructor() : BaseViewModel() {
    /**
     * A value of -1 means no countdown is running; the dialog treats any value of 0 or more as
     * locked.
     */
    val timeRemain = MutableLiveData(-1)
    val timeRemainStr = MutableLiveData("我知道了")
    val btnEnable = MutableLiveData(true)
    val needCountDown = MutableLiveData(false)

    val hideDialogEvent = MutableLiveData<Boolean>()

    fun startCountTime() {
        DelayTask.startDelayTask(1000) {
            // Each tick subtracts one, and a null is treated as 1, so it lands on 0 rather than
            // failing.
            timeRemain.value = (timeRemain.value ?: 1) - 1
            if (timeRemain.value!! >= 0) {
                btnEnable.value = false
                timeRemainStr.value = "我知道了(" + timeRemain.value + "s)"
                startCountTime()
            } else {
                btnEnable.value = true
                timeRemainStr.value = "我知道了"
            }
        }
    }

    /**
     * Always emits true; the dialog decides from timeRemain whether closing is allowed yet.
     */
    fun iKnowClick(view: View) {
        hideDialogEvent.value = true
    }
}
