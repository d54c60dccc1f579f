/*
 * Runs a Runnable on the main thread after a delay through one shared Handler; each task's id from
 * a shared counter becomes the message what, so cancelling removes messages carrying that id.
 */
package cn.com.daltator.sfa.utils

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * 延时任务
 */
class DelayTask private constructor(var runnable: Runnable) {
    var msgId: Int = 0
        get() {
            if (field == 0) {
                // Ids start at 1 and wrap back to 1 near Int.MAX_VALUE, so 0 is never assigned and
                // marks an unset id.
                if (++sCurrentMsgId >= Int.MAX_VALUE) {
                    sCurrentMsgId = 1
                }
                field = sCurrentMsgId
            }
            return field
        }

    companion object {
        private var sCurrentMsgId = 0
        private val delayHandler = Handler(Looper.getMainLooper(), Handler.Callback { msg: Message ->
            val msgId = msg.what
            val arg = msg.obj
            // A task runs only if the message still carries that task's own id.
            if (arg !is DelayTask || msgId != arg.msgId) {
                return@Callback false
            }
            if (arg is DelayTask) {
                arg.runnable.run()
            }
            false
        })

        fun startDelayTask(delayTimeMills: Long, runnable: Runnable): DelayTask {
            val delayTask = DelayTask(runnable)
            val msg: Message = Message.obtain()
            msg.obj = delayTask
            msg.what = delayTask.msgId
            delayHandler.removeMessages(msg.what)
            delayHandler.sendMessageDelayed(msg, delayTimeMills)
            return delayTask
        }

        fun cancelDelayTask(delayTask: DelayTask?) {
            if (delayTask == null) {
                return
            }
            delayHandler.removeMessages(delayTask.msgId)
        }
    }
}
