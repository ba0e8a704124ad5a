/*
 * Shares one compiled SQL statement between users of the database, one user at a time. acquire
 * hands out the lazily compiled shared statement when a compare-and-set on the running flag
 * succeeds, and otherwise compiles a separate statement. release clears the flag only when the
 * shared statement comes back, so every acquire of it must be paired with a release. Subclasses
 * supply their SQL by overriding createQuery.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {
    public final RoomDatabase database;
    public final AtomicBoolean running;
    public final SynchronizedLazy statement;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
        this.running = new AtomicBoolean(false);
        // The shared statement is compiled on its first getValue call, and the lock inside the
        // lazy holder keeps it to one compilation.
        this.statement = new SynchronizedLazy((NoArgAction) () -> this.database.compileStatement(createQuery()));
    }

    public String createQuery() {
        return "DELETE FROM worktag WHERE work_spec_id=?";
    }

    public final SupportSQLiteStatement acquire() {
        this.database.assertNotMainThread();
        // The flag goes from false to true only for the first caller, so at most one caller holds
        // the shared statement at a time.
        if (this.running.compareAndSet(false, true)) {
            return (SupportSQLiteStatement) this.statement.getValue();
        }
        // The shared statement is in use, so compile a fresh one
        String createQuery = createQuery();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.assertNotSuspendingTransaction();
        // This separate statement is never shared and is not tracked by the running flag.
        return roomDatabase.getOpenHelper().getWritableDatabase().compileStatement(createQuery);
    }

    public final void release(SupportSQLiteStatement statement) {
        // Only the shared statement clears the flag; passing a separately compiled one leaves it
        // untouched.
        if (statement == (SupportSQLiteStatement) this.statement.getValue()) {
            this.running.set(false);
        }
    }
}
