/*
 * Base result sent back to the page, pairing a success flag with a message; subclasses add their
 * own data fields.
 */
package bluemoon.com.lib_x5.bean;

import java.io.Serializable;

public class BaseParam implements Serializable {
    public boolean isSuccess;                                       // 是否执行成功
    public String responesMsg;                                      // 通用字段

    public BaseParam() {
    }

    public BaseParam(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public BaseParam(boolean isSuccess, String responesMsg) {
        this.isSuccess = isSuccess;
        this.responesMsg = responesMsg;
    }

    public void setResult(boolean isSuccess, String responesMsg) {
        this.isSuccess = isSuccess;
        this.responesMsg = responesMsg;
    }

    /**
     * Passes an empty string, so any earlier message is replaced rather than kept.
     */
    public void setResult(boolean isSuccess) {
        this.setResult(isSuccess, "");
    }
}
