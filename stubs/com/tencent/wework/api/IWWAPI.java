// Stand-in for the WeCom SDK's com.tencent.wework.api.IWWAPI (the SDK is not served here).
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

/** Talks to the WeCom app; made by {@link WWAPIFactory#createWWAPI}. */
public interface IWWAPI {

    /** Registers the app's URL scheme, through which WeCom answers. */
    boolean registerApp(String schema);

    boolean isWWAppInstalled();

    /** Sends a request to WeCom; its answer comes to the handler. */
    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);
}
