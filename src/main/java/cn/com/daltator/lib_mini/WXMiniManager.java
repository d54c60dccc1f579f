/*
 * Launches a mini program, or shares a mini-program card into a chat, through the WeChat OpenSDK.
 * Both public methods follow the same path: if the app is not installed they show a toast and
 * return false, a null item returns false, and then the IWXAPI is built lazily and a request is
 * sent. The API object is created once, with the appKey of the first call that gets that far, and
 * every later call reuses it. Sharing also requires thumbnail bytes and may rewrite the item's
 * webpageUrl before building the message.
 */
package cn.com.daltator.lib_mini;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXMiniManager {
    private Context mContext;
    /**
     * 首次使用时通过 WXAPIFactory.createWXAPI 创建
     */
    private IWXAPI wxApi;

    /**
     * The context is used both for the toasts and for creating the API object later.
     */
    public WXMiniManager(Context context) {
        mContext = context;
    }

    public boolean openWxMini(WXMiniItem item, String appKey) {
        Context context = mContext;
        if (!WXMiniUtil.isExistWeiXin(context)) {
            Toast.makeText(context, R.string.not_found_weixin, Toast.LENGTH_SHORT)
                    .show();
            return false;
        }

        if (item == null) {
            return false;
        }
        // Only the first successful call's appKey is used; later calls with a different key still
        // reuse the cached wxApi.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, appKey);
        }
        // 拉起小程序
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = (item.userName); // 小程序原始id
        req.path = (item.path); // 拉起小程序页面的路径
        req.miniprogramType = (item.miniprogramType);// 可选打开 开发版，体验版和正式版

        // The result is whatever sendReq returns; the method also returns false when the app is
        // missing or item is null.
        return wxApi.sendReq(req);
    }

    /**
     * 分享到微信小程序
     */
    public boolean shareWXMini(WXMiniItem item, String appKey) {
        Context context = mContext;

        if (!WXMiniUtil.isExistWeiXin(context)) {
            Toast.makeText(context, R.string.not_found_weixin, Toast.LENGTH_SHORT)
                    .show();
            return false;
        }

        if (item == null) {
            return false;
        }

        // This check runs before the API is created, so a share that fails here leaves wxApi unset
        // if no earlier call created it.
        if (item.bytes == null || item.bytes.length <= 0) {
            Toast.makeText(context, R.string.mini_share_fail, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, appKey);
        }
        // webpageUrl 为空时填入空格
        if (TextUtils.isEmpty(item.webpageUrl)) {
            // This writes to the caller's item object, so after the call its webpageUrl reads " "
            // instead of null or "".
            item.webpageUrl = " ";
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = item.webpageUrl;// 兼容低版本的网页链接
        miniProgramObj.miniprogramType = item.miniprogramType;
        // 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = item.userName;     // 小程序原始id
        miniProgramObj.path = item.path;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = item.title;                    // 小程序消息title
        msg.description = item.description;               // 小程序消息desc
        msg.thumbData = item.bytes;                     // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag comes from WXMiniUtil.buildTransaction with the "webpage" prefix.
        req.transaction = WXMiniUtil.buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话

        return wxApi.sendReq(req);
    }
}
