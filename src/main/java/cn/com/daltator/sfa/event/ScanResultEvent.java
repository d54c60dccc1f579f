/*
 * Carries two flags about a handled scan result, both fixed in the constructor; isAutoJump is read
 * through its getter.
 */
package cn.com.daltator.sfa.event;

/**
 * H5处理扫码结果后的反馈事件：status 为处理是否成功，isAutoJump 为是否自动跳转
 */
public class ScanResultEvent {

    private boolean status;
    private boolean isAutoJump;

    public ScanResultEvent(boolean status, boolean isAutoJump) {
        this.status = status;
        this.isAutoJump = isAutoJump;
    }

    public boolean isAutoJump() {
        return isAutoJump;
    }
}
