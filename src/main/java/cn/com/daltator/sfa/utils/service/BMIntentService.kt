/*
 * Receives callbacks from the push SDK's intent service. It stores the reported client id in
 * ClientStateManager and logs the process id, online state and command results. Pass-through
 * payloads become local notifications: the bytes are decoded to text and parsed as JSON into a
 * PushItem. Only items that carry a contParam are turned into a notification by getNotification
 * and shown through NotificationUtil. Any exception from parsing or showing is caught and printed,
 * so a malformed payload produces no notification and does not crash the service.
 */
package cn.com.daltator.sfa.utils.service

import android.app.Notification
import android.content.Context
import cn.com.daltator.liblog.LogUtils
import cn.com.daltator.sfa.api.model.PushItem
import cn.com.daltator.sfa.utils.NotificationUtil
import cn.com.daltator.sfa.utils.manager.ClientStateManager
import com.alibaba.fastjson.JSON
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage

/**
 * 继承GTIntentService接收来自个推的消息<br></br>
 * onReceiveMessageData 处理透传消息<br></br>
 * onReceiveClientId 接收cid <br></br>
 * onReceiveOnlineState cid离线上线通知 <br></br>
 * onReceiveCommandResult 各种事件处理回执 <br></br>
 */
class BMIntentService : GTIntentService() {

    override fun onReceiveServicePid(context: Context, pid: Int) {
        LogUtils.d("GTIntentService", "onReceiveServicePid -> pid = $pid")
    }

    // 接受 cid
    override fun onReceiveClientId(context: Context, clientid: String) {
        LogUtils.d("GTIntentService", "onReceiveClientId -> clientid = $clientid")
        // The id is kept in ClientStateManager, so code that reads it there gets the latest id the
        // push service reported.
        ClientStateManager.setClientId(clientid)
    }

    // 处理透传消息
    override fun onReceiveMessageData(context: Context, gtTransmitMessage: GTTransmitMessage) {

        val payload = gtTransmitMessage.payload;
        if (payload == null) {
            LogUtils.d("GTIntentService", "receiver payload = null")
        } else {
            // The payload bytes are decoded with the platform default charset, which is UTF-8 on
            // Android.
            val data = String(payload);
            LogUtils.d("GTIntentService", "receiver payload = $data");

            try {
                val jsonItem = JSON.parseObject(data, PushItem::class.java)
                // A PushItem without contParam is dropped silently; its view and url become the
                // click target of the notification.
                if(jsonItem?.contParam != null) {
                    NotificationUtil.showNotification(context, getNotification(context, jsonItem));
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onNotificationMessageArrived(context: Context, gtNotificationMessage: GTNotificationMessage) {
    }

    override fun onNotificationMessageClicked(context: Context, gtNotificationMessage: GTNotificationMessage) {
    }

    // cid 离线上线通知
    override fun onReceiveOnlineState(context: Context, online: Boolean) {
        LogUtils.d("GTIntentService", "onReceiveOnlineState -> " + if (online) "online" else "offline")

    }

    // 各种事件处理回执
    override fun onReceiveCommandResult(context: Context, gtCmdMessage: GTCmdMessage) {
        LogUtils.d("GTIntentService", "onReceiveCommandResult -> $gtCmdMessage")
    }


    /**
     * Returns null only for a null item. Otherwise it passes the title, the description and
     * contParam's view and url to NotificationUtil.getClickNotify; a null contParam yields null
     * view and url.
     */
    private fun getNotification(context: Context, resultItem: PushItem?): Notification? {
        if (resultItem == null) {
            return null
        }
        var title: String? = resultItem?.title
        var text: String? = resultItem?.description
        return NotificationUtil.getClickNotify(context, title, text, resultItem?.contParam?.view, resultItem?.contParam?.url);
    }
}
