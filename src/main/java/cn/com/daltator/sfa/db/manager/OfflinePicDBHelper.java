/*
 * Opens one greenDAO database on the first getInstance call and keeps its DaoMaster and DaoSession
 * in static fields, which callers then read through the static getters. Those getters return null
 * until getInstance has run at least once.
 */
package cn.com.daltator.sfa.db.manager;

import cn.com.daltator.sfa.AppContext;
import cn.com.daltator.sfa.db.gen.DaoMaster;
import cn.com.daltator.sfa.db.gen.DaoSession;

/**
 * description:离线照片数据库
 */
public class OfflinePicDBHelper {

    private static OfflinePicDBHelper instance;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    private OfflinePicDBHelper(){
        // The true flag on createAllTables creates only the tables that are missing, so rows
        // already stored survive a later open.
        DaoMaster.OpenHelper openHelper = new DaoMaster.DevOpenHelper(AppContext.getInstance(), "offline_pic_v1.db", null);
        daoMaster = new DaoMaster(openHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();
        DaoMaster.createAllTables(openHelper.getWritableDb(), true);
    }

    public static OfflinePicDBHelper getInstance() {
        if (instance == null) {
            instance = new OfflinePicDBHelper();
        }
        return instance;
    }

    public static DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public static DaoSession getDaoSession(){
        return daoSession;
    }
}
