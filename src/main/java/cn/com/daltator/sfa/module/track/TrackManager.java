/*
 * Records tracking events in a local table and uploads them in batches. addBody stores one event
 * under a code. checkData sends every stored row and uploadNewTracks sends what getNewList
 * returns, both through uploadTracks. uploadTracks stamps the rows with one timestamp before
 * posting. The response handler keeps that timestamp, and on a success code hands it to the delete
 * call, so only this batch is removed. Any other outcome only logs and leaves the rows stored.
 */
package cn.com.daltator.sfa.module.track;

import cn.com.daltator.liblog.LogUtils;
import cn.com.daltator.liblog.NetLogUtils;
import cn.com.daltator.sfa.AppContext;
import cn.com.daltator.sfa.api.http.WithContextTextHttpResponseHandler;
import cn.com.daltator.sfa.db.entity.ReqBody;
import cn.com.daltator.sfa.db.manager.ReqBodyDaoManager;
import cn.com.daltator.sfa.module.track.api.ResultTrack;
import cn.com.daltator.sfa.module.track.api.TrackApi;
import cn.com.daltator.sfa.module.track.bean.MenuParam;
import cn.com.daltator.sfa.utils.DateUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 埋点管理类
 * 1.数据写入数据库
 * 2.上传埋点
 * 3.埋点json
 *
 */
public class TrackManager {

    private static final String TAG = "GreenDao";

    /**
     * 上传所有埋点
     */
    public static void checkData() {
        //上传所有埋点
        List<ReqBody> list = ReqBodyDaoManager.getAllList();
        TrackManager.uploadTracks(list);
    }

    /**
     * 保存一条埋点
     */
    public static void addBody(String code, String referrername, String url) {
        // Wrapping the single MenuParam in a list makes the stored param a JSON array holding one
        // object, not a bare object.
        List<MenuParam> list = new ArrayList<>();
        MenuParam param = new MenuParam(referrername, url);
        list.add(param);
        String paramJson = JSON.toJSONString(list);
        ReqBodyDaoManager.addBody(code, paramJson);
        LogUtils.d(TAG, "add==> code:"+code+" param:"+paramJson);
    }

    /**
     * 获取所有埋点信息
     */
    public static String getAllByJson() {
        List<ReqBody> list = ReqBodyDaoManager.getAllList();
        return JSON.toJSONString(list);
    }


    /**
     * 上传埋点集合
     */
    public static void uploadTracks(List<ReqBody> list) {
        // An empty list returns before any timestamp is written or request is made.
        if (list.isEmpty()) {
            return;
        }
        LogUtils.d(TAG, "uploadTracks size==>"+list.size());
        long time = System.currentTimeMillis();//上传时间
        //修改上传时间
        ReqBodyDaoManager.updateListToUpload(time, list);
        // The same time value goes to the handler, so the success path can find this batch later.
        TrackApi.postTrack(list, getHandler(0, time));
    }

    /**
     * 上传最新的埋点集合
     */
    public static void uploadNewTracks() {
        List<ReqBody> newList = ReqBodyDaoManager.getNewList();
        uploadTracks(newList);
    }

    /**
     * 获取埋点回调
     */
    private static WithContextTextHttpResponseHandler getHandler(final int status, final long time) {
        return new WithContextTextHttpResponseHandler(AppContext.getInstance(), status, null){
            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    ResultTrack resultBase = JSON.parseObject(content, ResultTrack.class);
                    // Codes 100 and 102 both count as success and delete the batch. 101 is logged
                    // as not successful. Any other code neither deletes nor logs.
                    if ("100".equals(resultBase.getRespCode()) || "102".equals(resultBase.getRespCode())) {
                        //上传成功，删除此次需要上传的集合
                        ReqBodyDaoManager.deleteListByStatus(time);
                        //log
                        LogUtils.d(TAG, "uploadTracks success==>"+ DateUtil.getTime(time));
                        //网络log
                        NetLogUtils.dNetResponse("TAG_HTTP_RESPONSE_SUCCESS", getUuid(), System.currentTimeMillis(), content);
                    } else if("101".equals(resultBase.getRespCode())) {
                        NetLogUtils.eNetResponse("TAG_HTTP_RESPONSE_NOT_SUCCESS", getUuid(), System.currentTimeMillis(), content, new Exception("resultBase.getResponseCode() = " + resultBase.getRespCode() + "-->" + content));
                    }
                }catch (Exception e){
                    // A parse failure or an exception from the delete call lands here and is only
                    // logged, so the rows stay stored.
                    NetLogUtils.eNetResponse("TAG_HTTP_RESPONSE_EXCEPTION", getUuid(), System.currentTimeMillis(), content, e);
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // A transport failure also keeps the rows, so a later checkData, which reads the
                // full list, can send them again.
                NetLogUtils.eNetResponse("TAG_HTTP_RESPONSE_FAILURE", getUuid(), System.currentTimeMillis(), content, error);
            }
        };
    }
}
