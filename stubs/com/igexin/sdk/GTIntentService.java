// Stand-in for the Getui push SDK's com.igexin.sdk.GTIntentService (the SDK is not served here).
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Service that the push SDK calls back with its events. The push cloud is not reachable here: no
 * client id or state changes arrive. A pass-through message arrives when the service is started
 * with its bytes in the extra "payload" (as the SDK hands its messages to the service).
 */
public abstract class GTIntentService extends Service {

    public GTIntentService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("payload")) {
            GTTransmitMessage message = new GTTransmitMessage();
            message.setPayload(intent.getByteArrayExtra("payload"));
            onReceiveMessageData(this, message);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);
}
