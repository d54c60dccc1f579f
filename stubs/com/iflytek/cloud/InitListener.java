// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.InitListener (the SDK is not served here).
package com.iflytek.cloud;

/**
 * 引擎初始化回调，code 为 0 表示成功
 */
public interface InitListener {
    void onInit(int code);
}
