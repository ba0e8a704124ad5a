package ru.renritec.app.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Written from its callers (RtModule, WorkerModule, CustomOpenHelper, DaggerAppComponent): the
 * greenDAO master of the app database. Schema version 8 is the last one CustomOpenHelper migrates to.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 8;

    /** Creates the tables of every DAO in the schema. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        PurchaseHistoryDao.createTable(db, ifNotExists);
        PurchaseInAppsUsedDao.createTable(db, ifNotExists);
        LocationHistoryDao.createTable(db, ifNotExists);
        NearbyHistoryDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of every DAO in the schema. */
    public static void dropAllTables(Database db, boolean ifExists) {
        PurchaseHistoryDao.dropTable(db, ifExists);
        PurchaseInAppsUsedDao.dropTable(db, ifExists);
        LocationHistoryDao.dropTable(db, ifExists);
        NearbyHistoryDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(PurchaseHistoryDao.class);
        registerDaoClass(PurchaseInAppsUsedDao.class);
        registerDaoClass(LocationHistoryDao.class);
        registerDaoClass(NearbyHistoryDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates all tables when the database is first made; upgrades are left to subclasses. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** Drops and recreates all tables on a schema upgrade, so stored rows are lost. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
