/*
 * Built by DaoMaster.newSession from the config map DaoMaster filled; it makes one DAO per
 * purchase table and registers each under its entity class, so generic session calls on a
 * PurchaseRecord or PurchaseHistoryEntry reach the matching DAO.
 */
package ru.renritec.app.model.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO session over the app database: hands out the DAOs of the purchase tables.
 */
public class DaoSession extends AbstractDaoSession {

    private final PurchaseHistoryDao purchaseHistoryDao;
    private final PurchaseInAppsUsedDao purchaseInAppsUsedDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope gives this session its own entity cache and leaves the
        // master's shared configs unchanged; a class DaoMaster did not register yields null here
        // and a NullPointerException.
        DaoConfig purchaseHistoryDaoConfig = daoConfigMap.get(PurchaseHistoryDao.class).clone();
        purchaseHistoryDaoConfig.initIdentityScope(type);
        DaoConfig purchaseInAppsUsedDaoConfig = daoConfigMap.get(PurchaseInAppsUsedDao.class).clone();
        purchaseInAppsUsedDaoConfig.initIdentityScope(type);

        purchaseHistoryDao = new PurchaseHistoryDao(purchaseHistoryDaoConfig, this);
        purchaseInAppsUsedDao = new PurchaseInAppsUsedDao(purchaseInAppsUsedDaoConfig, this);

        // PurchaseRecord objects go to the PURCHASE_HISTORY DAO, PurchaseHistoryEntry objects to
        // the in-apps-used one.
        registerDao(PurchaseRecord.class, purchaseHistoryDao);
        registerDao(PurchaseHistoryEntry.class, purchaseInAppsUsedDao);
    }

    public PurchaseHistoryDao getPurchaseHistoryDao() {
        return purchaseHistoryDao;
    }

    public PurchaseInAppsUsedDao getPurchaseInAppsUsedDao() {
        return purchaseInAppsUsedDao;
    }
}
