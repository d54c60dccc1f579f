/*
 * Holds one DAO per entity table for a single session, built from the DaoConfig map a DaoMaster
 * hands over. Each config is cloned and given its own identity scope of the requested type, so
 * entity caches are not shared between sessions. The DAOs are then built on those clones and
 * registered by entity class.
 */
package cn.com.daltator.sfa.db.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.com.daltator.sfa.db.entity.OfflinePicEntity;
import cn.com.daltator.sfa.db.entity.OfflinePicRecordEntity;
import cn.com.daltator.sfa.db.entity.ReqBody;

import cn.com.daltator.sfa.db.gen.OfflinePicEntityDao;
import cn.com.daltator.sfa.db.gen.OfflinePicRecordEntityDao;
import cn.com.daltator.sfa.db.gen.ReqBodyDao;

// Written by hand in the form greenDAO's generator gives it; the generator (a Gradle plugin) does not run in this build.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig offlinePicEntityDaoConfig;
    private final DaoConfig offlinePicRecordEntityDaoConfig;
    private final DaoConfig reqBodyDaoConfig;

    private final OfflinePicEntityDao offlinePicEntityDao;
    private final OfflinePicRecordEntityDao offlinePicRecordEntityDao;
    private final ReqBodyDao reqBodyDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for this DAO class, or get returns null and the clone call
        // fails; DaoMaster's constructor registers all three. Cloning leaves the master's shared
        // config untouched.
        offlinePicEntityDaoConfig = daoConfigMap.get(OfflinePicEntityDao.class).clone();
        offlinePicEntityDaoConfig.initIdentityScope(type);

        offlinePicRecordEntityDaoConfig = daoConfigMap.get(OfflinePicRecordEntityDao.class).clone();
        offlinePicRecordEntityDaoConfig.initIdentityScope(type);

        reqBodyDaoConfig = daoConfigMap.get(ReqBodyDao.class).clone();
        reqBodyDaoConfig.initIdentityScope(type);

        // The identity scopes must be set on the configs before this point, because each DAO takes
        // its scope from the config it receives.
        offlinePicEntityDao = new OfflinePicEntityDao(offlinePicEntityDaoConfig, this);
        offlinePicRecordEntityDao = new OfflinePicRecordEntityDao(offlinePicRecordEntityDaoConfig, this);
        reqBodyDao = new ReqBodyDao(reqBodyDaoConfig, this);

        // Registering by entity class lets the base session's generic calls, such as insert or
        // load given an entity class, find the right DAO.
        registerDao(OfflinePicEntity.class, offlinePicEntityDao);
        registerDao(OfflinePicRecordEntity.class, offlinePicRecordEntityDao);
        registerDao(ReqBody.class, reqBodyDao);
    }

    public OfflinePicEntityDao getOfflinePicEntityDao() {
        return offlinePicEntityDao;
    }

    public OfflinePicRecordEntityDao getOfflinePicRecordEntityDao() {
        return offlinePicRecordEntityDao;
    }

    public ReqBodyDao getReqBodyDao() {
        return reqBodyDao;
    }

}
