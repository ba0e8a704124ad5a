/*
 * Maps PurchaseHistoryEntry objects to rows of the PURCHASE_IN_APPS_USED table through greenDAO's
 * AbstractDao, keyed by a Long id. Properties fixes the column order 0 to 4, and createTable, the
 * cursor offsets in readKey and readEntity, and the statement slots in bindValues (ordinal plus
 * one) all follow that same order. On insert, the base class binds an entity through bindValues
 * and then hands the new row id to updateKeyAfterInsert, which writes it back into the entity.
 * getKey and hasKey let the base class tell stored entities from new ones.
 */
package ru.renritec.app.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "PURCHASE_IN_APPS_USED".
*/
public class PurchaseInAppsUsedDao extends org.greenrobot.greendao.AbstractDao<PurchaseHistoryEntry, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable, since those build their
     * SQL from literals and not from this constant.
     */
    public static final String TABLENAME = "PURCHASE_IN_APPS_USED";

    /**
     * Properties of entity PurchaseHistoryEntry.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this as the primary key, mapped to the "_id" column
         * that readKey reads at offset + 0.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property UserId = new org.greenrobot.greendao.Property(1, String.class, "userId", false, "USER_ID");
        public final static org.greenrobot.greendao.Property Inapp_name = new org.greenrobot.greendao.Property(2, String.class, "inapp_name", false, "INAPP_NAME");
        /**
         * Typed as primitive long, so a purchase time can never be null; the column is NOT NULL to
         * match.
         */
        public final static org.greenrobot.greendao.Property Purchase_time = new org.greenrobot.greendao.Property(3, long.class, "purchase_time", false, "PURCHASE_TIME");
        /**
         * Besides the id, this is the only column allowed to hold NULL, which is why only it and
         * the id are null-checked when binding and reading.
         */
        public final static org.greenrobot.greendao.Property Extra = new org.greenrobot.greendao.Property(4, String.class, "extra", false, "EXTRA");
    };


    /**
     * Column metadata comes from the config, and the session is passed to the base class.
     */
    public PurchaseInAppsUsedDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "PURCHASE_IN_APPS_USED" (...), and a second call does nothing; with false, SQLite
        // reports an error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must stay the same as the Property ordinals, because readEntity
        // reads by position. AUTOINCREMENT makes SQLite hand out ids that are not reused after
        // rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"PURCHASE_IN_APPS_USED\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT NOT NULL ," + // 1: userId
                "\"INAPP_NAME\" TEXT NOT NULL ," + // 2: inapp_name
                "\"PURCHASE_TIME\" INTEGER NOT NULL ," + // 3: purchase_time
                "\"EXTRA\" TEXT);"); // 4: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // For example, ifExists false gives DROP TABLE "PURCHASE_IN_APPS_USED", which fails if the
        // table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PURCHASE_IN_APPS_USED\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, PurchaseHistoryEntry entity) {
        // Clearing first matters because id and extra are bound only when present; without it,
        // values from the entity bound last would stay in slots 1 and 5. After clearing, an
        // unbound slot is NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite picks the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // userId and inappName are bound with no null check, so entities must carry non-null
        // values here, as the NOT NULL columns require.
        stmt.bindString(2, entity.getUserId());
        stmt.bindString(3, entity.getInappName());
        stmt.bindLong(4, entity.getPurchaseTime());
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(5, extra);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PurchaseHistoryEntry entity) {
        // Same mapping as the DatabaseStatement overload above; the two must be changed together
        // or the two statement paths would write different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUserId());
        stmt.bindString(3, entity.getInappName());
        stmt.bindLong(4, entity.getPurchaseTime());
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(5, extra);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. With offset 0 this is column 0 ("_id"); a NULL there yields
        // null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PurchaseHistoryEntry readEntity(Cursor cursor, int offset) {
        // All five columns are read relative to offset; for example, with offset 2 the userId
        // comes from cursor column 3 and extra from column 6.
        PurchaseHistoryEntry entity = new PurchaseHistoryEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // userId
            cursor.getString(offset + 2), // inapp_name
            cursor.getLong(offset + 3), // purchase_time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // extra
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PurchaseHistoryEntry entity, int offset) {
        // Overwrites every field of an existing instance in place, including setting id and extra
        // to null when their columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getString(offset + 1));
        entity.setInappName(cursor.getString(offset + 2));
        entity.setPurchaseTime(cursor.getLong(offset + 3));
        entity.setExtra(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PurchaseHistoryEntry entity, long rowId) {
        // For a table with an INTEGER PRIMARY KEY, the row id SQLite returns is the "_id" value,
        // so storing it makes the entity match its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PurchaseHistoryEntry entity) {
        // A null entity yields null here, while hasKey below calls getId directly and would throw
        // on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PurchaseHistoryEntry entity) {
        // A null id means the entity has not been stored yet, since the id is only filled from the
        // database.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to run updates on rows of this table.
        return true;
    }

}
