// Stand-in for the WeCom SDK's com.tencent.wework.api.WWAPIFactory (the SDK is not served here).
package com.tencent.wework.api;

import android.content.Context;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

/**
 * Makes the WeCom API. WeCom is reported as installed, and it grants every auth request at once:
 * the handler gets a {@link WWAuthMessage.Resp} with errCode 0 and the authorization code
 * {@code "wwcode-" + appId + "-" + agentId + "-" + state}, built from the request, which the
 * stand-in server checks against the corpId and agentId of the login request.
 */
public class WWAPIFactory {

    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            @Override
            public boolean registerApp(String schema) {
                return true;
            }

            @Override
            public boolean isWWAppInstalled() {
                return true;
            }

            @Override
            public boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler) {
                if (!(message instanceof WWAuthMessage.Req)) {
                    return false;
                }
                WWAuthMessage.Req req = (WWAuthMessage.Req) message;
                WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
                resp.errCode = 0;
                resp.code = "wwcode-" + req.appId + "-" + req.agentId + "-" + req.state;
                // Answers before sendMessage returns; with WeCom the answer comes later, once the
                // user confirms there.
                handler.handleResp(resp);
                return true;
            }
        };
    }
}
