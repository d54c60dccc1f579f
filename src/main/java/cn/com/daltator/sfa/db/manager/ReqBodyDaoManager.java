/*
 * Keeps button event records (ReqBody) in the database opened by OfflinePicDBHelper and tracks
 * each one by a numeric status. addBody inserts records with STATUS_NEW (0). updateListToUpload
 * moves a batch to another status. getUploadList, getListBeforeStatus and deleteListByStatus work
 * only on records whose status is not 0. Every method reaches the DAO through
 * OfflinePicDBHelper.getDaoSession(), so OfflinePicDBHelper.getInstance() must have been called
 * first or these calls fail on a null session.
 */
package cn.com.daltator.sfa.db.manager;

import android.text.TextUtils;

import cn.com.daltator.lib_module.util.LocalCuidUtil;
import cn.com.daltator.liblog.LogUtils;
import cn.com.daltator.sfa.db.entity.ReqBody;
import cn.com.daltator.sfa.db.gen.ReqBodyDao;
import cn.com.daltator.sfa.utils.manager.ClientStateManager;

import java.util.List;

/**
 * description: 接口请求参数 增删改查管理类
 */
public class ReqBodyDaoManager {

    private static final String TAG = "GreenDao";

    private static final String TRACK_APP_ID = "APP_SFA";
    private static final String TRACK_APP_TYPE = "SFA";
    private static final String TRACK_CLIENT_TYPE = "android";
    private static final String EVENT_TYPE = "btn";
    /**
     * Zero marks a record that has not yet been moved to another status; the queries below split
     * records on this value.
     */
    private static final long STATUS_NEW = 0;



    /**============================================基本方法========================================================*/

    /**
     * 添加
     * @param code  按钮名称
     * @param value 按钮参数
     */
    public static void addBody(String code, String value){
        // An empty or null code stores nothing.
        if(TextUtils.isEmpty(code))
            return;
        String userId = null;
        // If there is no user name, or it is empty, the record is tagged "nologin" so the user
        // value is never null or blank.
        if(ClientStateManager.getUserName() != null){
            userId = ClientStateManager.getUserName();
        }
        if(TextUtils.isEmpty(userId)){
            userId = "nologin";
        }
        ReqBody body = new ReqBody(System.currentTimeMillis(), LocalCuidUtil.getCuid(), TRACK_APP_ID, "2.8.0", TRACK_CLIENT_TYPE,
                userId, code, EVENT_TYPE, value, STATUS_NEW);
        // The insert happens immediately, and the logged text comes from ReqBody.toString().
        OfflinePicDBHelper.getDaoSession().getReqBodyDao().insert(body);
        LogUtils.d(TAG, "insert==>" + body.toString());
    }


    /**
     * 根据id(_id)进行删除
     *
     * @param _id 记录的_id
     */
    public static void deleteBodyById(Long _id) {
        OfflinePicDBHelper.getDaoSession().getReqBodyDao().deleteByKey(_id);
        LogUtils.d(TAG, "delete==>" + _id);
    }

    public static void deleteAll(){
        OfflinePicDBHelper.getDaoSession().getReqBodyDao().deleteAll();
        LogUtils.d(TAG, "delete==>" + "all");
    }


    /**
     * 修改记录
     *
     * @param reqBody 要修改的记录
     */
    public static void updateBody(ReqBody reqBody) {
        OfflinePicDBHelper.getDaoSession().getReqBodyDao().update(reqBody);
        LogUtils.d(TAG, "update==>" + reqBody.getCode());
    }


    /**
     * 查询所有记录
     *
     * @return 记录列表
     */
    public static List<ReqBody> getAllList() {
        return OfflinePicDBHelper.getDaoSession().getReqBodyDao().loadAll();
    }

    /**
     * 根据状态查询记录
     *
     */
    public static List<ReqBody> getListByStatus(long status) {
        // Exact match on status, so getNewList returns only the records still at 0.
        return OfflinePicDBHelper.getDaoSession().getReqBodyDao().queryBuilder().where(ReqBodyDao.Properties.Status.eq(status)).build().list();
    }
    /**
     * 根据状态查询小于等于该状态的所有记录
     *
     */
    public static List<ReqBody> getListBeforeStatus(long status) {
        // Returns non-new records with status up to and including the argument. For example, with
        // stored statuses 0, 1, 2 and 3 and an argument of 2, it returns the records at 1 and 2.
        return OfflinePicDBHelper.getDaoSession().getReqBodyDao().queryBuilder().where(ReqBodyDao.Properties.Status.notEq(STATUS_NEW),ReqBodyDao.Properties.Status.le(status)).build().list();
    }

    /*=====================================自定义方法====================================================*/
    // 逆序查询非新建状态的记录
    public static List<ReqBody> getUploadList(){
        // Selects every record whose status is not STATUS_NEW, whatever its value.
        return OfflinePicDBHelper.getDaoSession().getReqBodyDao().queryBuilder().orderDesc().where(ReqBodyDao.Properties.Status.notEq(STATUS_NEW)).build().list();
    }

    public static List<ReqBody> getNewList(){
        return getListByStatus(STATUS_NEW);
    }

    /**
     * Each record is changed in memory and then written by key one at a time, so a failure partway
     * through leaves earlier records already updated. A null list throws; an empty list does
     * nothing.
     */
    public static void updateListToUpload(long status, List<ReqBody> reqBodyList){
        if(!reqBodyList.isEmpty()){
            for(ReqBody reqBody : reqBodyList){
                reqBody.setStatus(status);
                updateBody(reqBody);
            }
        }
    }

    /**
     * Deletes exactly the records getListBeforeStatus returns, one delete per record. Records at
     * STATUS_NEW are never touched.
     */
    public static void deleteListByStatus(long status){
        List<ReqBody>  bodyList = getListBeforeStatus(status);
        for(ReqBody reqBody : bodyList){
            OfflinePicDBHelper.getDaoSession().getReqBodyDao().delete(reqBody);
        }
    }

}
