/*
 * Sends requests through the app's shared OkHttp client, in two ways: parameter maps serialized to
 * JSON and posted to one of two base URLs, or a file sent as a multipart form with upload
 * progress. Both routes end in enqueue, which wraps the handler (or builds a handler-less wrapper
 * when it is null) in HttpResponseHandlerOkHttpWrapper. On each response, enqueue first checks the
 * body's responseCode for token expiry and only then passes the response to the wrapper. Progress
 * updates and token-expiry handling run on OkHttp's threads, so both are posted to the main thread
 * through one shared Handler.
 */
package cn.com.daltator.sfa.api.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.com.daltator.lib_common.AppHiltEntryKt;
import cn.com.daltator.lib_common.init.ActivityStack;
import cn.com.daltator.lib_common.init.CommonInitProvider;
import cn.com.daltator.lib_common.progress.ProgressRequestBody;
import cn.com.daltator.lib_module.BuildConfig;
import cn.com.daltator.liblog.NetLogUtils;
import cn.com.daltator.sfa.event.TokenExpireEvent;
import cn.com.daltator.sfa.module.account.login.LoginActivity;
import cn.com.daltator.sfa.utils.DialogUtil;
import cn.com.daltator.sfa.utils.Constants;
import cn.com.daltator.sfa.utils.manager.ClientStateManager;
import cn.com.daltator.sfa.utils.picupload.PictureUploadService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import kotlin.Unit;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 旧接口的请求：参数转成json以POST提交，走应用统一的OkHttpClient（公共参数、签名、日志等拦截器都在其中），
 * 结果经HttpResponseHandlerOkHttpWrapper在主线程回调给handler。handler可为null，此时只发请求不回调
 */
public class OkHttpDelegate {

    /**
     * Posted JSON bodies use JSON_TYPE; only the file part of an upload uses FILE_TYPE, while the
     * other form fields are plain text parts.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    /**
     * Shared by every request: OkHttp runs enqueue callbacks and upload progress off the main
     * thread, so progress updates and token-expiry handling are posted through this handler to
     * reach the main thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * sfa 接口（BuildConfig.API_URL）
     *
     * @param desc        接口名称，写入请求日志
     * @param params      请求参数
     * @param relativeUrl 接口相对地址
     */
    public static void postWithOkHttp(String desc, Map<String, ?> params, String relativeUrl, WithContextTextHttpResponseHandler handler) {
        post(desc, params, BuildConfig.API_URL + relativeUrl, handler);
    }

    /**
     * 天使接口（BuildConfig.ANGEL_API_URL）
     *
     * @param desc        接口名称，写入请求日志
     * @param params      请求参数
     * @param relativeUrl 接口相对地址
     */
    public static void postAngleWithOkHttp(String desc, Map<String, ?> params, String relativeUrl, WithContextTextHttpResponseHandler handler) {
        post(desc, params, BuildConfig.ANGEL_API_URL + relativeUrl, handler);
    }

    /**
     * 上传文件（BuildConfig.API_URL）：multipart表单，参数和md5为表单字段，文件字段为file，上传进度回调handler.onProgress
     *
     * @param remoteUrl 接口相对地址
     * @param path      文件路径
     * @param md5       文件md5
     */
    public static void uploadFileWithOKHttp(Context context, String remoteUrl, Map<String, Object> params, String path, String md5,
                                            final WithContextTextHttpResponseHandler handler) {
        String url = BuildConfig.API_URL + remoteUrl;
        // The request is logged before it is built, tagged with the handler's uuid, or with null
        // when no handler was given.
        NetLogUtils.dNetRequest(Constants.TAG_HTTP_REQUEST, getUuid(handler), url, remoteUrl, JSON.toJSONString(params));

        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value is sent as text through String.valueOf, so a null value goes out as the
            // word null.
            builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }
        builder.addFormDataPart("md5", md5);
        // The file part carries the progress body; ModuleInterceptor recognises it and signs the
        // request without reading the file.
        final int[] lastPercent = {-1};
        ProgressRequestBody fileBody = new ProgressRequestBody(RequestBody.create(file, FILE_TYPE), (bytesWritten, contentLength) -> {
            if (handler != null && contentLength > 0) {
                // The multiplication is done in long before the division: 500 of 2000 bytes gives
                // 50000 / 2000 = 25. The contentLength > 0 check above skips unknown or zero
                // lengths, which would otherwise divide by zero.
                final int percent = (int) (bytesWritten * 100 / contentLength);
                // Only a changed percentage is posted, not every written segment.
                if (percent != lastPercent[0]) {
                    lastPercent[0] = percent;
                    MAIN_HANDLER.post(() -> handler.onProgress(percent));
                }
            }
            // The listener is a Kotlin function type, so the lambda must return Unit.
            return Unit.INSTANCE;
        });
        builder.addFormDataPart("file", file.getName(), fileBody);

        Request request = new Request.Builder().url(url).post(builder.build()).build();
        enqueue(request, handler);
    }

    private static void post(String desc, Map<String, ?> params, String url, WithContextTextHttpResponseHandler handler) {
        String json = JSON.toJSONString(params);
        NetLogUtils.dNetRequest(Constants.TAG_HTTP_REQUEST, getUuid(handler), url, desc, json);
        Request request = new Request.Builder().url(url).post(RequestBody.create(json, JSON_TYPE)).build();
        enqueue(request, handler);
    }

    private static void enqueue(Request request, WithContextTextHttpResponseHandler handler) {
        // A wrapper is built even without a handler, so failure and response always have a target.
        final HttpResponseHandlerOkHttpWrapper wrapper = handler == null
                ? new HttpResponseHandlerOkHttpWrapper() : new HttpResponseHandlerOkHttpWrapper(handler);
        AppHiltEntryKt.getAppOkhttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                wrapper.failure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Runs before the wrapper reads the response, so the body is peeked while it is
                // still unread; the handler is called whether or not the token expired.
                checkTokenExpire(response);
                wrapper.response(response);
            }
        });
    }

    /**
     * 返回码为token过期（2301）或token不存在（2302）时在主线程处理（onTokenExpire）；返回的仍照常回调给handler
     */
    private static void checkTokenExpire(Response response) {
        try {
            // peekBody buffers the body here on the network thread, so the wrapper's read comes
            // from memory.
            JSONObject result = JSON.parseObject(response.peekBody(Long.MAX_VALUE).string());
            // A response without responseCode reads as 0 and triggers nothing; a body that is not
            // a JSON object throws and ends in the catch below.
            int code = result.getIntValue("responseCode");
            if (code == Constants.RESPONSE_RESULT_TOKEN_EXPIRED || code == Constants.RESPONSE_RESULT_TOKEN_NOT_EXIST) {
                // Posted once per matching response, so several expired responses in flight each
                // run onTokenExpire.
                MAIN_HANDLER.post(OkHttpDelegate::onTokenExpire);
            }
        } catch (Exception e) {
            // 返回的不是json对象，不判断
        }
    }

    /**
     * 停止照片上传轮询，发TokenExpireEvent关闭页面，留下的页面弹出token过期弹窗；没有留下的页面时清除登录信息回到登录页
     */
    private static void onTokenExpire() {
        PictureUploadService.Companion.stopLoop();
        EventBus.getDefault().post(new TokenExpireEvent());
        Activity top = ActivityStack.getCurrentActivity();
        // A top activity that is already finishing counts as none, so the dialog is only shown on
        // a live page.
        if (top != null && !top.isFinishing()) {
            DialogUtil.showTokenExpireDialog(top);
        } else {
            ClientStateManager.clearData();
            Context context = CommonInitProvider.Companion.getAppContext();
            // Started from the application context, which has no task of its own, hence
            // FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private static String getUuid(WithContextTextHttpResponseHandler handler) {
        // Null when no handler is given; the null uuid is passed on to the request log.
        return handler == null ? null : handler.getUuid();
    }
}
