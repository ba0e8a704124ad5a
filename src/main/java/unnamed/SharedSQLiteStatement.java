package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {
    public final LocalDatabase database;
    public final AtomicBoolean running;
    public final SynchronizedLazy statement;

    public SharedSQLiteStatement(LocalDatabase database) {
        this.database = database;
        this.running = new AtomicBoolean(false);
        this.statement = new SynchronizedLazy(new StatementFactory(this));
    }

    public String createQuery() {
        // Default query; subclasses supply their own by overriding.
        return "DELETE FROM worktag WHERE work_spec_id=?";
    }

    /**
     * Only one caller at a time gets the shared, lazily compiled statement. Callers that lose the
     * flag race each get a freshly compiled one.
     */
    public final CompiledStatement acquire() {
        this.database.assertNotMainThread();
        if (this.running.compareAndSet(false, true)) {
            return (CompiledStatement) this.statement.getValue();
        }
        // The shared statement is in use, so compile a fresh one
        String createQuery = createQuery();
        LocalDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.assertNotSuspendingTransaction();
        return roomDatabase.getOpenHelper().getWritableDatabase().compileStatement(createQuery);
    }

    public final void release(CompiledStatement statement) {
        // Only returning the shared instance clears the flag; fresh statements leave it untouched.
        if (statement == (CompiledStatement) this.statement.getValue()) {
            this.running.set(false);
        }
    }
}
