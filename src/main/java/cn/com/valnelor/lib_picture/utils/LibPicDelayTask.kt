/*
 * Runs a Runnable on the main thread after a delay through one shared main-looper Handler. Each
 * task gets a nonzero msgId, used as the message's what, so cancelDelayTask removes exactly that
 * pending message and the handler runs only the task it carries.
 */
package cn.com.valnelor.lib_picture.utils

import android.os.Handler
import android.os.Looper
import android.os.Message

class LibPicDelayTask private constructor(var runnable: Runnable) {
    var msgId: Int = 0
        get() {
            if (field == 0) {
                if (++sCurrentMsgId >= Int.MAX_VALUE) {
                    sCurrentMsgId = 1
                }
                field = sCurrentMsgId
            }
            return field
        }

    companion object {
        private var sCurrentMsgId: Int = 0

        private val delayHandler: Handler = Handler(Looper.getMainLooper()) { msg ->
            val msgId = msg.what
            val delayTask: LibPicDelayTask? = msg.obj as? LibPicDelayTask
            // Runs the task only when the message's what matches the id of the task it carries.
            if (delayTask != null && msgId == delayTask.msgId) {
                delayTask.runnable.run()
            }
            return@Handler false
        }

        public fun startDelayTask(delayTimeMills: Long, runnable: Runnable): LibPicDelayTask {
            val delayTask: LibPicDelayTask = LibPicDelayTask(runnable)
            val msg = Message.obtain()
            msg.obj = delayTask
            msg.what = delayTask.msgId
            // Clears any pending message with the same id, which can only exist after the counter
            // has wrapped.
            delayHandler.removeMessages(msg.what)
            delayHandler.sendMessageDelayed(msg, delayTimeMills)
            return delayTask
        }

        public fun cancelDelayTask(delayTask: LibPicDelayTask?) {
            if (delayTask != null) {
                delayHandler.removeMessages(delayTask.msgId)
            }
        }
    }

}
