/*
 * Maps LocationHistory objects to rows of the LOCATION_HISTORY table through greenDAO. createTable
 * and dropTable manage the schema, and the Properties ordinals name the columns. bindValues writes
 * an entity into a statement, and readEntity and readKey read it back from a cursor. The CREATE
 * TABLE column order, the Property ordinals, the 1-based bind indices and the cursor offsets must
 * all agree, so ordinal n binds at index n+1 and is read at offset+n. The timestamp serves as the
 * row key and lives in the _id column.
 */
package ru.renritec.app.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key is a primitive long, so every entity carries some key value, even one that was never
 * set, which then reads as 0.
 */
public class LocationHistoryDao extends AbstractDao<LocationHistory, Long> {

    public static final String TABLENAME = "LOCATION_HISTORY";

    public LocationHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SQLite treats a column declared INTEGER PRIMARY KEY as the rowid, so no two rows can
        // share a timestamp, and a plain insert of a duplicate timestamp fails on the primary key
        // constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION_HISTORY\" (" + //
                "\"LAT\" REAL NOT NULL ," + // 0: lat
                "\"LON\" REAL NOT NULL ," + // 1: lon
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 2: timestamp
                "\"SENT\" INTEGER NOT NULL ," + // 3: sent
                "\"RETRY_COUNT\" INTEGER NOT NULL);"); // 4: retryCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION_HISTORY\"";
        db.execSQL(sql);
    }

    /**
     * Properties of entity LocationHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static org.greenrobot.greendao.Property Lat = new org.greenrobot.greendao.Property(0, double.class, "lat", false, "LAT");
        public final static org.greenrobot.greendao.Property Lon = new org.greenrobot.greendao.Property(1, double.class, "lon", false, "LON");
        /**
         * This is the only property flagged as the primary key. Its column name _id differs from
         * its field name timestamp.
         */
        public final static org.greenrobot.greendao.Property Timestamp = new org.greenrobot.greendao.Property(2, long.class, "timestamp", true, "_id");
        public final static org.greenrobot.greendao.Property Sent = new org.greenrobot.greendao.Property(3, int.class, "sent", false, "SENT");
        public final static org.greenrobot.greendao.Property RetryCount = new org.greenrobot.greendao.Property(4, int.class, "retryCount", false, "RETRY_COUNT");
    }


    /**
     * Binds all five columns in ordinal order, for example Timestamp (ordinal 2) at index 3.
     * clearBindings first drops any values left from an earlier use of the same statement.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, LocationHistory entity) {
        stmt.clearBindings();
        stmt.bindDouble(1, entity.getLat());
        stmt.bindDouble(2, entity.getLon());
        stmt.bindLong(3, entity.getTimestamp());
        stmt.bindLong(4, entity.getSent());
        stmt.bindLong(5, entity.getRetryCount());
    }

    /**
     * Does the same binding as the DatabaseStatement overload, for the Android statement type. A
     * change to one must be copied to the other.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, LocationHistory entity) {
        stmt.clearBindings();
        stmt.bindDouble(1, entity.getLat());
        stmt.bindDouble(2, entity.getLon());
        stmt.bindLong(3, entity.getTimestamp());
        stmt.bindLong(4, entity.getSent());
        stmt.bindLong(5, entity.getRetryCount());
    }

    /**
     * Reads only the key column, at offset+2, where the timestamp sits in the table layout.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 2);
    }

    @Override
    public LocationHistory readEntity(Cursor cursor, int offset) {
        LocationHistory entity = new LocationHistory(
                cursor.getDouble(offset + 0), // lat
                cursor.getDouble(offset + 1), // lon
                cursor.getLong(offset + 2), // timestamp
                cursor.getInt(offset + 3), // sent
                cursor.getInt(offset + 4) // retryCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocationHistory entity, int offset) {
        entity.setLat(cursor.getDouble(offset + 0));
        entity.setLon(cursor.getDouble(offset + 1));
        entity.setTimestamp(cursor.getLong(offset + 2));
        entity.setSent(cursor.getInt(offset + 3));
        entity.setRetryCount(cursor.getInt(offset + 4));
    }

    @Override
    public Long getKey(LocationHistory entity) {
        return entity != null ? Long.valueOf(entity.getTimestamp()) : null;
    }

    /**
     * The timestamp is bound as the _id value, so SQLite reports that same value as the row id. A
     * row inserted with timestamp 42 gets rowId 42, and the setter writes back the value the
     * entity already held.
     */
    @Override
    protected Long updateKeyAfterInsert(LocationHistory entity, long rowId) {
        entity.setTimestamp(rowId);
        return rowId;
    }

    @Override
    public boolean hasKey(LocationHistory entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
