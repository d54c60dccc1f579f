/*
 * Carries one payment result string back to the page through JsUtil.runJsMethod as JSON.
 */
package bluemoon.com.lib_x5.bean;

// pay 返回参数
public class PayParam extends BaseParam {
    private String data;                    // 支付结果，用户返回时为 back

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
