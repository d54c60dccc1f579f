// Stand-in for the WeCom SDK's com.tencent.wework.api.IWWAPIEventHandler (the SDK is not served here).
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

/** Receives WeCom's answer to a request. */
public interface IWWAPIEventHandler {
    void handleResp(BaseMessage resp);
}
