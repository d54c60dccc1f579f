package cn.com.daltator.sfa.api.http;

import android.content.Context;

import java.util.UUID;

/**
 * 请求回调：带上下文、请求码和返回数据的解析类。
 * onSuccess（服务器有返回，statusCode 为 HTTP 状态码）或 onFailure（请求失败，statusCode 为 -1）在主线程回调，之后回调 onFinish
 */
public abstract class WithContextTextHttpResponseHandler implements IHttpResponse {

    private final Context context;
    private final int reqCode;
    private final Class clazz;
    /**
     * 请求日志和返回日志用同一个 uuid 对应起来
     */
    private final String uuid = UUID.randomUUID().toString();

    /**
     * @param context     上下文
     * @param requestCode 请求码，区分同一页面的多个请求
     * @param clazz       返回数据解析的类，可为 null
     */
    public WithContextTextHttpResponseHandler(Context context, int requestCode, Class clazz) {
        this.context = context;
        this.reqCode = requestCode;
        this.clazz = clazz;
    }

    @Override
    public void onFinish() {
    }

    /**
     * 上传进度，0-100，在主线程回调
     */
    public void onProgress(int percent) {
    }

    public Context getContext() {
        return context;
    }

    public int getReqCode() {
        return reqCode;
    }

    public Class getClazz() {
        return clazz;
    }

    public String getUuid() {
        return uuid;
    }
}
