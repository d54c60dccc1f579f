/*
 * Holds one contact as name and phone, sent back to the page by JsUtil.runJsMethod as JSON under
 * those two keys.
 */
package bluemoon.com.lib_x5.bean;

// getPhoneBook 返回参数
public class PhoneParam extends BaseParam {
    private String name;                    // 联系人
    private String phone;                   // 电话号码

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
