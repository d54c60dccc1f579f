// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.SpeechConstant (the SDK is not served here).
package com.iflytek.cloud;

/**
 * 引擎参数名
 */
public class SpeechConstant {
    public static final String VAD_BOS = "vad_bos";           // 前端点超时
    public static final String VAD_EOS = "vad_eos";           // 后端点超时
    public static final String RESULT_TYPE = "result_type";   // 识别结果格式
}
