/*
 * Login result built from a token alone.
 */
package bluemoon.com.lib_x5.bean;

import android.text.TextUtils;

/**
 * app原生登录获取token，h5在响应监听中进行获取。
 */
public class LoginParam extends BaseParam {

    public String token;

    public LoginParam(String token) {
        this.token = token;
        // A null or empty token means failure.
        this.isSuccess = !TextUtils.isEmpty(token);
        this.responesMsg = "";
    }
}
