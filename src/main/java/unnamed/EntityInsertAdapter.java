/*
 * Base class for Room insert statements. insert acquires the shared statement, lets the subclass
 * bind the entity, executes the insert and releases the statement in a finally block, so the
 * statement is released even when binding or execution throws.
 */
package unnamed;

public abstract class EntityInsertAdapter extends androidx.room.SharedSQLiteStatement {
    public abstract void bindStatement(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj);

    public EntityInsertAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    /**
     * The int argument is not read, so this constructor behaves like the one-argument form.
     */
    public EntityInsertAdapter(androidx.room.RoomDatabase database, int marker) {
        super(database);
    }

    public final void insert(Object obj) {
        androidx.sqlite.db.SupportSQLiteStatement stmt = acquire();
        try {
            bindStatement(stmt, obj);
            stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }
}
