/*
 * Maps NearbyHistory objects to rows of the NEARBY_HISTORY table through greenDAO, with the same
 * shape as the location table but holding major and minor integer values in place of coordinates.
 * The schema methods, the Properties ordinals, the two bindValues overloads and the readEntity and
 * readKey methods must share one column order. Ordinal n is bound at index n+1 and read at cursor
 * offset+n. The timestamp is the row key and is stored in _id.
 */
package ru.renritec.app.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key is a primitive long, so an entity always holds a key value, 0 if it was never set.
 */
public class NearbyHistoryDao extends AbstractDao<NearbyHistory, Long> {

    public static final String TABLENAME = "NEARBY_HISTORY";


    public NearbyHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY is the SQLite rowid, so each timestamp can appear at most
        // once, and a plain insert of a repeated timestamp fails on the primary key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"NEARBY_HISTORY\" (" + //
                "\"MAJOR\" INTEGER NOT NULL ," + // 0: major
                "\"MINOR\" INTEGER NOT NULL ," + // 1: minor
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 2: timestamp
                "\"SENT\" INTEGER NOT NULL ," + // 3: sent
                "\"RETRY_COUNT\" INTEGER NOT NULL);"); // 4: retryCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEARBY_HISTORY\"";
        db.execSQL(sql);
    }

    /**
     * Properties of entity NearbyHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * MAJOR and MINOR are typed long here and stored as INTEGER, so both bind and read use the
         * long accessors.
         */
        public final static org.greenrobot.greendao.Property Major = new org.greenrobot.greendao.Property(0, long.class, "major", false, "MAJOR");
        public final static org.greenrobot.greendao.Property Minor = new org.greenrobot.greendao.Property(1, long.class, "minor", false, "MINOR");
        /**
         * This is the only key property, and it maps the timestamp field onto the _id column.
         */
        public final static org.greenrobot.greendao.Property Timestamp = new org.greenrobot.greendao.Property(2, long.class, "timestamp", true, "_id");
        public final static org.greenrobot.greendao.Property Sent = new org.greenrobot.greendao.Property(3, int.class, "sent", false, "SENT");
        public final static org.greenrobot.greendao.Property RetryCount = new org.greenrobot.greendao.Property(4, int.class, "retryCount", false, "RETRY_COUNT");
    }

    /**
     * Every column is an integer, so all five go through bindLong in ordinal order, with Timestamp
     * (ordinal 2) at index 3. clearBindings removes values left over from an earlier entity bound
     * to this statement.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, NearbyHistory entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMajor());
        stmt.bindLong(2, entity.getMinor());
        stmt.bindLong(3, entity.getTimestamp());
        stmt.bindLong(4, entity.getSent());
        stmt.bindLong(5, entity.getRetryCount());
    }

    /**
     * Does the same binding for the Android statement type, and must be kept identical to the
     * DatabaseStatement overload.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, NearbyHistory entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMajor());
        stmt.bindLong(2, entity.getMinor());
        stmt.bindLong(3, entity.getTimestamp());
        stmt.bindLong(4, entity.getSent());
        stmt.bindLong(5, entity.getRetryCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key straight from offset+2 without an isNull check, so a NULL there would come
        // back as 0.
        return cursor.getLong(offset + 2);
    }

    @Override
    public NearbyHistory readEntity(Cursor cursor, int offset) {
        NearbyHistory entity = new NearbyHistory(
                cursor.getLong(offset + 0), // major
                cursor.getLong(offset + 1), // minor
                cursor.getLong(offset + 2), // timestamp
                cursor.getInt(offset + 3), // sent
                cursor.getInt(offset + 4) // retryCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NearbyHistory entity, int offset) {
        entity.setMajor(cursor.getLong(offset + 0));
        entity.setMinor(cursor.getLong(offset + 1));
        entity.setTimestamp(cursor.getLong(offset + 2));
        entity.setSent(cursor.getInt(offset + 3));
        entity.setRetryCount(cursor.getInt(offset + 4));
    }

    @Override
    public Long getKey(NearbyHistory entity) {
        return entity != null ? Long.valueOf(entity.getTimestamp()) : null;
    }

    /**
     * The bound timestamp becomes the rowid. Inserting an entity with timestamp 42 returns rowId
     * 42, and the setter leaves the entity as it was.
     */
    @Override
    protected Long updateKeyAfterInsert(NearbyHistory entity, long rowId) {
        entity.setTimestamp(rowId);
        return rowId;
    }

    @Override
    public boolean hasKey(NearbyHistory entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
