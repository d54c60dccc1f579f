package cn.com.daltator.sfa.api.model;

import cn.com.daltator.lib_module.bean.ResultBase;

public class ResultWxWorkToken extends ResultBase {


    /**
     * Login account with its access token and refresh token.
     */
    public TokenData data;

    public static class TokenData {
        public String account;
        public String token;
        public String refreshToken;
    }

}
