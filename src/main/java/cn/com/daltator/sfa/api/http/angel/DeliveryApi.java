/*
 * Posts scan, region and staff-flag requests through OkHttpDelegate.postAngleWithOkHttp, each as a
 * string form map with an endpoint path and the caller's handler. scanService and getFieldworkFlag
 * need a token and report bad input through the inherited onError without sending, while
 * getRegionSelect sends no token and rejects nothing. No state is kept between calls.
 */
package cn.com.daltator.sfa.api.http.angel;

import cn.com.daltator.sfa.api.http.BaseApi;
import cn.com.daltator.sfa.api.http.OkHttpDelegate;
import cn.com.daltator.sfa.api.http.WithContextTextHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * @remark 交付的业务接口
 */
public class DeliveryApi extends BaseApi {
    /**
     * 天使统一扫一扫
     * @param message 二维码内容
     * @param token           token
     * @param responseHandler 回调句柄
     */
    public static void scanService(String message,String token, WithContextTextHttpResponseHandler responseHandler) {
        // message is checked together with the token; if either fails the inherited isEmpty check,
        // no request is sent.
        if (isEmpty(token, message)) {
            onError(responseHandler);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("message", message);
        map.put("token", token);
        OkHttpDelegate.postAngleWithOkHttp("天使统一扫一扫", map, "bluemoon-control/scan/scanService", responseHandler);

    }

    /**
     * 获取行政区域
     *
     * @param pid             父id
     * @param type  元素类型
     * @param responseHandler 回调句柄
     */
    public static void getRegionSelect(String pid,String type, WithContextTextHttpResponseHandler responseHandler) {
        Map<String, String> map = new HashMap<>();
        // Both keys are added when either value is non-null, so one of them may go out as null;
        // when both are null the map stays empty and the request carries no parameters.
        if(pid != null || type != null) {
            map.put("pid", pid);
            map.put("type", type);
        }
        // An empty label is passed to the delegate, unlike the other calls, which pass a
        // description.
        OkHttpDelegate.postAngleWithOkHttp("", map, "bluemoon-control/region/getRegionSelect", responseHandler);

    }
     /**
     * 获取内外勤人员标识
     * @param token           token
     * @param responseHandler 回调句柄
     */
    public static void getFieldworkFlag(String token,WithContextTextHttpResponseHandler responseHandler) {
        Map<String, String> map = new HashMap<>();
        // Only null is rejected here; an empty token still passes and is sent to the server.
        if (token==null) {
            onError(responseHandler);
            return;
        }
        map.put("token", token);
        OkHttpDelegate.postAngleWithOkHttp("获取内外勤人员标识", map, "bmhr-control/empInfo/checkEmpInnerOutsideFlag", responseHandler);

    }


}
