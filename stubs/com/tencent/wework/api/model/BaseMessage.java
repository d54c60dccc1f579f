// Stand-in for the WeCom SDK's com.tencent.wework.api.model.BaseMessage (the SDK is not served here).
package com.tencent.wework.api.model;

/** A request to WeCom or its answer. */
public abstract class BaseMessage {
}
