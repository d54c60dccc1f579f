// Stand-in for the WeCom SDK's com.tencent.wework.api.model.WWAuthMessage (the SDK is not served here).
package com.tencent.wework.api.model;

/** WeCom sign-in: the app sends a Req and gets a Resp carrying the authorization code. */
public class WWAuthMessage {

    public static class Req extends BaseMessage {
        /** The app's URL scheme, as registered with registerApp. */
        public String sch;
        /** The corp id. */
        public String appId;
        public String agentId;
        /** A value per request; this stand-in puts it into the authorization code. */
        public String state;
    }

    public static class Resp extends BaseMessage {
        /** 0 when the user granted the sign-in. */
        public int errCode;
        /** The authorization code that the app's server exchanges for a login. */
        public String code;
    }
}
