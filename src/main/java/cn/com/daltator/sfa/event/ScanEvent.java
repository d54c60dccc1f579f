/*
 * Carries one scanned code, set once in the constructor and read through getCode.
 */
package cn.com.daltator.sfa.event;

/**
 * 扫码结果事件：code 为扫到的内容，原样回传给H5
 */
public class ScanEvent {

    private String code;

    public ScanEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
