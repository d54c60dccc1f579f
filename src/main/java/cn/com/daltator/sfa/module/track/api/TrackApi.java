/*
 * Serializes the records with fastjson and sends them in one asynchronous POST on the app's shared
 * OkHttpClient, so postTrack returns before any reply arrives. OkHttp's failure and response
 * callbacks are both forwarded to one HttpResponseHandlerOkHttpWrapper built around the caller's
 * handler.
 */
package cn.com.daltator.sfa.module.track.api;

import cn.com.daltator.lib_common.AppHiltEntryKt;
import cn.com.daltator.lib_module.BuildConfig;
import cn.com.daltator.liblog.NetLogUtils;
import cn.com.daltator.sfa.api.http.HttpResponseHandlerOkHttpWrapper;
import cn.com.daltator.sfa.api.http.WithContextTextHttpResponseHandler;
import cn.com.daltator.sfa.db.entity.ReqBody;
import cn.com.daltator.sfa.utils.Constants;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 埋点接口：埋点记录集合转成json数组以POST提交到埋点地址（BuildConfig.API_TRACK_URL），
 * 走应用统一的OkHttpClient，结果经HttpResponseHandlerOkHttpWrapper在主线程回调给handler
 */
public class TrackApi {

    /**
     * Parsed once, so every body is sent as UTF-8 JSON.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * 上传埋点
     *
     * @param list 埋点记录
     */
    public static void postTrack(List<ReqBody> list, final WithContextTextHttpResponseHandler handler) {
        String url = BuildConfig.API_TRACK_URL;
        // A list becomes a JSON array, so an empty list is sent as [].
        String json = JSON.toJSONString(list);
        // Logs the url and body, tagged with the handler's uuid, before the call is made.
        NetLogUtils.dNetRequest(Constants.TAG_HTTP_REQUEST, handler.getUuid(), url, "上传埋点", json);
        // Domain-Name为track：ModuleInterceptor不拼公共参数，RetrofitUrlManager不换域名
        Request request = new Request.Builder().url(url)
                .header("Domain-Name", "track")
                .post(RequestBody.create(json, JSON_TYPE))
                .build();
        final HttpResponseHandlerOkHttpWrapper wrapper = new HttpResponseHandlerOkHttpWrapper(handler);
        AppHiltEntryKt.getAppOkhttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                wrapper.failure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // OkHttp calls onResponse for any HTTP status, 4xx and 5xx included; only I/O
                // failures, timeouts and cancellations reach onFailure.
                wrapper.response(response);
            }
        });
    }
}
