/*
 * Maps PurchaseRecord objects to the PURCHASE_HISTORY table through greenDAO. Unlike the history
 * tables, the key is a nullable Long id in an AUTOINCREMENT _id column. A record with a null id is
 * inserted without a key, SQLite assigns one, and updateKeyAfterInsert copies it into the entity,
 * after which hasKey reports true. Booleans are stored as INTEGER 0 or 1 and read back as nonzero
 * meaning true. Nullable strings are left unbound when null and read back as null through isNull
 * checks. Column order, Property ordinals, bind indices (ordinal+1) and cursor offsets must stay
 * in step.
 */
package ru.renritec.app.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PurchaseHistoryDao extends AbstractDao<PurchaseRecord, Long> {

    public static final String TABLENAME = "PURCHASE_HISTORY";

    public PurchaseHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite never hands out the id of a deleted row again. USER_ID,
        // ACCESS_TYPE, PURCHASE_TOKEN and PRICE are the only nullable non-key columns. Every
        // boolean field maps to an INTEGER NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"PURCHASE_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"OFFER_ID\" INTEGER NOT NULL ," + // 2: offer_id
                "\"INAPP_NAME\" TEXT NOT NULL ," + // 3: inapp_name
                "\"ACCESS_TYPE\" TEXT ," + // 4: access_type
                "\"PACK_ID\" INTEGER NOT NULL ," + // 5: pack_id
                "\"PURCHASE_TTL\" INTEGER NOT NULL ," + // 6: purchase_ttl
                "\"PURCHASED\" INTEGER NOT NULL ," + // 7: purchased
                "\"RENEWABLE\" INTEGER NOT NULL ," + // 8: renewable
                "\"NEEDS_PAYMENT\" INTEGER NOT NULL ," + // 9: needs_payment
                "\"NEEDS_ACTIVATE\" INTEGER NOT NULL ," + // 10: needs_activate
                "\"PURCHASE_TOKEN\" TEXT ," + // 11: purchase_token
                "\"ACKNOWLEDGED\" INTEGER NOT NULL ," + // 12: acknowledged
                "\"PRICE\" TEXT ," + // 13: price
                "\"STATE\" INTEGER NOT NULL);"); // 14: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PURCHASE_HISTORY\"";
        db.execSQL(sql);
    }

    /**
     * Properties of entity PurchaseRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is a boxed Long, so a record can have a null key until it is inserted; hasKey tests
         * exactly this.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property UserId = new org.greenrobot.greendao.Property(1, String.class, "userId", false, "USER_ID");
        public final static org.greenrobot.greendao.Property Offer_id = new org.greenrobot.greendao.Property(2, long.class, "offer_id", false, "OFFER_ID");
        public final static org.greenrobot.greendao.Property Inapp_name = new org.greenrobot.greendao.Property(3, String.class, "inapp_name", false, "INAPP_NAME");
        public final static org.greenrobot.greendao.Property Access_type = new org.greenrobot.greendao.Property(4, String.class, "access_type", false, "ACCESS_TYPE");
        public final static org.greenrobot.greendao.Property Pack_id = new org.greenrobot.greendao.Property(5, long.class, "pack_id", false, "PACK_ID");
        public final static org.greenrobot.greendao.Property Purchase_ttl = new org.greenrobot.greendao.Property(6, long.class, "purchase_ttl", false, "PURCHASE_TTL");
        public final static org.greenrobot.greendao.Property Purchased = new org.greenrobot.greendao.Property(7, boolean.class, "purchased", false, "PURCHASED");
        public final static org.greenrobot.greendao.Property Renewable = new org.greenrobot.greendao.Property(8, boolean.class, "renewable", false, "RENEWABLE");
        public final static org.greenrobot.greendao.Property Needs_payment = new org.greenrobot.greendao.Property(9, boolean.class, "needs_payment", false, "NEEDS_PAYMENT");
        public final static org.greenrobot.greendao.Property Needs_activate = new org.greenrobot.greendao.Property(10, boolean.class, "needs_activate", false, "NEEDS_ACTIVATE");
        public final static org.greenrobot.greendao.Property Purchase_token = new org.greenrobot.greendao.Property(11, String.class, "purchase_token", false,
                "PURCHASE_TOKEN");
        public final static org.greenrobot.greendao.Property Acknowledged = new org.greenrobot.greendao.Property(12, boolean.class, "acknowledged", false, "ACKNOWLEDGED");
        public final static org.greenrobot.greendao.Property Price = new org.greenrobot.greendao.Property(13, String.class, "price", false, "PRICE");
        public final static org.greenrobot.greendao.Property State = new org.greenrobot.greendao.Property(14, int.class, "state", false, "STATE");
    }

    /**
     * The statement can be reused, so clearBindings is what leaves a skipped nullable slot as NULL
     * rather than the previous record's value. Each null check below depends on that.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, PurchaseRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves index 1 NULL, so SQLite assigns the next value from the AUTOINCREMENT
        // sequence.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getOffer_id());
        // This is bound with no null check; its column is NOT NULL, unlike the optional strings
        // around it.
        stmt.bindString(4, entity.getInapp_name());

        String accessType = entity.getAccess_type();
        if (accessType != null) {
            stmt.bindString(5, accessType);
        }
        stmt.bindLong(6, entity.getPack_id());
        stmt.bindLong(7, entity.getPurchase_ttl());
        // Booleans are stored as 1L or 0L. readEntity reverses this with getShort != 0, so any
        // nonzero stored value reads as true.
        stmt.bindLong(8, entity.getPurchased() ? 1L : 0L);
        stmt.bindLong(9, entity.getRenewable() ? 1L : 0L);
        stmt.bindLong(10, entity.getNeeds_payment() ? 1L : 0L);
        stmt.bindLong(11, entity.getNeeds_activate() ? 1L : 0L);

        String purchaseToken = entity.getPurchase_token();
        if (purchaseToken != null) {
            stmt.bindString(12, purchaseToken);
        }
        // Stores acknowledged as 1L when true and 0L when false, like the other flags.
        stmt.bindLong(13, entity.getAcknowledged() == true ? 1L : 0L);

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(14, price);
        }
        // State is written as the int the entity holds and read back with getInt at offset+14.
        stmt.bindLong(15, entity.getState());
    }

    /**
     * Performs the same steps as the DatabaseStatement overload, including the null checks, for
     * the Android statement type. Keep both in step.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, PurchaseRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getOffer_id());
        stmt.bindString(4, entity.getInapp_name());

        String accessType = entity.getAccess_type();
        if (accessType != null) {
            stmt.bindString(5, accessType);
        }
        stmt.bindLong(6, entity.getPack_id());
        stmt.bindLong(7, entity.getPurchase_ttl());
        stmt.bindLong(8, entity.getPurchased() ? 1L : 0L);
        stmt.bindLong(9, entity.getRenewable() ? 1L : 0L);
        stmt.bindLong(10, entity.getNeeds_payment() ? 1L : 0L);
        stmt.bindLong(11, entity.getNeeds_activate() ? 1L : 0L);

        String purchaseToken = entity.getPurchase_token();
        if (purchaseToken != null) {
            stmt.bindString(12, purchaseToken);
        }
        stmt.bindLong(13, entity.getAcknowledged() == true ? 1L : 0L);

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(14, price);
        }
        stmt.bindLong(15, entity.getState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check lets an absent key come back as null instead of 0, which matches the
        // boxed key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PurchaseRecord readEntity(Cursor cursor, int offset) {
        // Optional text columns pass through isNull so that SQL NULL becomes Java null, while
        // inapp_name is read directly. For example, a row with PURCHASED 1 and PRICE NULL gives
        // purchased true and price null.
        PurchaseRecord entity = new PurchaseRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.getLong(offset + 2), // offer_id
                cursor.getString(offset + 3), // inapp_name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // access_type
                cursor.getLong(offset + 5), // pack_id
                cursor.getLong(offset + 6), // purchase_ttl
                cursor.getShort(offset + 7) != 0, // purchased
                cursor.getShort(offset + 8) != 0, // renewable
                cursor.getShort(offset + 9) != 0, // needs_payment
                cursor.getShort(offset + 10) != 0, // needs_activate
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // purchase_token
                cursor.getShort(offset + 12) != 0, // acknowledged
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // price
                cursor.getInt(offset + 14) // state
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PurchaseRecord entity, int offset) {
        // Same offsets and null checks as readEntity(Cursor, int), written into an existing entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOffer_id(cursor.getLong(offset + 2));
        entity.setInapp_name(cursor.getString(offset + 3));
        entity.setAccess_type(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPack_id(cursor.getLong(offset + 5));
        entity.setPurchase_ttl(cursor.getLong(offset + 6));
        entity.setPurchased(cursor.getShort(offset + 7) != 0);
        entity.setRenewable(cursor.getShort(offset + 8) != 0);
        entity.setNeeds_payment(cursor.getShort(offset + 9) != 0);
        entity.setNeeds_activate(cursor.getShort(offset + 10) != 0);
        entity.setPurchase_token(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAcknowledged(cursor.getShort(offset + 12) != 0);
        entity.setPrice(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setState(cursor.getInt(offset + 14));
    }

    /**
     * Returns null both for a null entity and for a record whose id has not been assigned yet.
     */
    @Override
    public Long getKey(PurchaseRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Inserting a record with a null id that SQLite stores as row 7 sets its id to 7, so later
     * updates and deletes find that row.
     */
    @Override
    protected Long updateKeyAfterInsert(PurchaseRecord entity, long rowId) {
        entity.setId(Long.valueOf(rowId));
        return rowId;
    }

    /**
     * Returns true once an id is present, whether the caller set it or updateKeyAfterInsert wrote
     * it. It calls getId on the argument directly, so a null entity throws a NullPointerException.
     */
    @Override
    public boolean hasKey(PurchaseRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
