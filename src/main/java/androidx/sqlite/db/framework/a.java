/*
 * Opens a framework SQLite database for a DatabaseVersionHelper and forwards every
 * SQLiteOpenHelper callback to that helper through one shared DatabaseWrapper per connection. b()
 * is the entry point: it takes the NamedFileLock, opens through d(), and reopens once if an
 * upgrade or downgrade ran, so the helper's onOpen, skipped during a migration, runs on the new
 * connection. d() retries a failed open after a pause and, when allowed, deletes and recreates the
 * database on an SQLite error. Each callback failure is wrapped with its CallbackType, so d() can
 * decide which failures may lead to a wipe.
 */
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import unnamed.CallbackType;
import unnamed.ControlFlow;
import unnamed.DatabaseHolder;
import unnamed.DatabaseVersionHelper;
import unnamed.DatabaseWrapper;
import unnamed.NamedFileLock;
import unnamed.OpenCallbackAdapter;
import unnamed.StringBuildersKt;

public final class a extends SQLiteOpenHelper {
    /**
     * Supplies the schema version given to the framework and receives every lifecycle callback.
     */
    public final DatabaseVersionHelper c;
    public final Context a;
    // Whether the database may be deleted and recreated after an open failure.
    public final boolean d;
    /**
     * Its wrapper field caches the DatabaseWrapper for the current connection and is cleared by
     * close().
     */
    public final DatabaseHolder b;
    /**
     * Locked around every open in b() and around close(); built from the database name and the
     * cache directory.
     */
    public final NamedFileLock f;
    // Set while an upgrade or downgrade runs.
    public boolean e;
    // Set once the database has been opened.
    public boolean g;
    public static final int h = 0;

    public a(Context context, String name, DatabaseHolder databaseHolder, DatabaseVersionHelper databaseVersionHelper, boolean allowDataLoss) {
        context.getClass();
        databaseVersionHelper.getClass();
        // The version given to SQLiteOpenHelper is databaseVersionHelper.version, which
        // onConfigure compares with the version stored in the file.
        super(context, name, null, databaseVersionHelper.version, new OpenCallbackAdapter(databaseVersionHelper, databaseHolder));
        this.a = context;
        this.b = databaseHolder;
        this.c = databaseVersionHelper;
        this.d = allowDataLoss;
        // A null name gives an in-memory database in SQLiteOpenHelper, but the lock still needs a
        // name, so one is generated with StringBuildersKt.randomUuid().
        if (name == null) {
            name = StringBuildersKt.randomUuid();
        }
        this.f = new NamedFileLock(name, context.getCacheDir(), false);
    }

    /**
     * Returns a wrapper for a readable or writable connection. If the open ran onUpgrade or
     * onDowngrade, then e is true, onOpen skipped the helper's onOpen and g stayed false. In that
     * case the connection is closed and b() recurses; the second open normally finds no version
     * change, so it runs onOpen and returns.
     */
    public final DatabaseWrapper b(boolean writable) {
        NamedFileLock namedFileLock = this.f;
        try {
            // The argument is true only for a named database that has not been opened yet; once
            // onOpen sets g it is false until close().
            namedFileLock.lock(!this.g && getDatabaseName() != null);
            // Reset before each open so that only a migration during this open can force the
            // reopen below.
            this.e = false;
            SQLiteDatabase database = d(writable);
            if (!this.e) {
                return c(database);
            }
            close();
            return b(writable);
        } finally {
            namedFileLock.unlock();
        }
    }

    /**
     * Keeps one wrapper per SQLiteDatabase: the holder's cached wrapper is reused if it wraps this
     * connection, and otherwise a new one replaces it, so the callbacks and b() hand out the same
     * object.
     */
    public final DatabaseWrapper c(SQLiteDatabase database) {
        DatabaseHolder databaseHolder = this.b;
        DatabaseWrapper databaseWrapper = (DatabaseWrapper) databaseHolder.wrapper;
        if (databaseWrapper != null && databaseWrapper.delegate.equals(database)) {
            return databaseWrapper;
        }
        DatabaseWrapper newWrapper = new DatabaseWrapper(database);
        databaseHolder.wrapper = newWrapper;
        return newWrapper;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void close() {
        NamedFileLock namedFileLock = this.f;
        try {
            namedFileLock.lock(namedFileLock.useFileLock);
            super.close();
            // Clearing the cached wrapper and g makes the next b() build a new wrapper and take
            // the not-yet-opened path again.
            this.b.wrapper = null;
            this.g = false;
        } finally {
            namedFileLock.unlock();
        }
    }

    /**
     * Opens with up to three attempts: a first try, a retry after 500 ms, and, only if the wipe
     * check below passes, one more try on a freshly deleted database.
     */
    public final SQLiteDatabase d(boolean writable) {
        try {
            String databaseName = getDatabaseName();
            boolean opened = this.g;
            Context context = this.a;
            // For a named database that has not been opened yet, the parent directory is created
            // first.
            if (databaseName != null && !opened) {
                File parentFile = context.getDatabasePath(databaseName).getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                    if (!parentFile.isDirectory()) {
                        parentFile.toString();
                    }
                }
            }
            try {
                if (writable) {
                    SQLiteDatabase writableDatabase = getWritableDatabase();
                    writableDatabase.getClass();
                    return writableDatabase;
                }
                SQLiteDatabase readableDatabase = getReadableDatabase();
                readableDatabase.getClass();
                return readableDatabase;
            } catch (Throwable firstFailure) {
                // Wait briefly, then try once more.
                try {
                    // An interrupt only ends the pause early; the retry still runs.
                    Thread.sleep(500L);
                } catch (InterruptedException interrupted) {
                }
                try {
                    SQLiteDatabase database;
                    if (writable) {
                        database = getWritableDatabase();
                        database.getClass();
                    } else {
                        database = getReadableDatabase();
                        database.getClass();
                    }
                    return database;
                } catch (Throwable retryFailure) {
                    Throwable failure = retryFailure;
                    if (failure instanceof FrameworkSQLiteOpenHelper$OpenHelper$CallbackException) {
                        FrameworkSQLiteOpenHelper$OpenHelper$CallbackException callbackException = (FrameworkSQLiteOpenHelper$OpenHelper$CallbackException) failure;
                        Throwable cause = callbackException.getCause();
                        // Ordinals 0 to 3 rethrow the callback's own cause. Ordinal 4 continues
                        // only when its cause is an SQLiteException, which then goes through the
                        // wipe check. Any other ordinal counts as unreachable.
                        int ordinal = callbackException.a().ordinal();
                        if (ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3) {
                            throw cause;
                        }
                        if (ordinal != 4) {
                            ControlFlow.unreachable();
                            return null;
                        }
                        if (!(cause instanceof SQLiteException)) {
                            throw cause;
                        }
                        failure = cause;
                    }
                    // Only a plain SQLite error on a named database may wipe it, and only when data loss is allowed.
                    if (!(failure instanceof SQLiteException) || databaseName == null || !this.d) {
                        throw failure;
                    }
                    // Deleting the database lets the final attempt create it anew, so the helper's
                    // onCreate runs.
                    context.deleteDatabase(databaseName);
                    try {
                        SQLiteDatabase database;
                        if (writable) {
                            database = getWritableDatabase();
                            database.getClass();
                        } else {
                            database = getReadableDatabase();
                            database.getClass();
                        }
                        return database;
                    } catch (FrameworkSQLiteOpenHelper$OpenHelper$CallbackException lastFailure) {
                        // A callback failure on the final attempt surfaces as its own cause,
                        // without the wrapper.
                        throw lastFailure.getCause();
                    }
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves through sneakyThrow, so d() needs no throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onConfigure(SQLiteDatabase database) {
        database.getClass();
        // When the stored version differs from the helper's and no migration has started in this
        // open, the statement cache is cut to one entry before the helper configures the
        // connection.
        if (!this.e && this.c.version != database.getVersion()) {
            database.setMaxSqlCacheSize(1);
        }
        try {
            this.c.onConfigure(c(database));
        } catch (Throwable th) {
            // Tagging the failure with its callback type lets d() tell a configure failure apart
            // from the other callbacks.
            throw new FrameworkSQLiteOpenHelper$OpenHelper$CallbackException(CallbackType.ON_CONFIGURE, th);
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase database) {
        database.getClass();
        try {
            this.c.onCreate(c(database));
        } catch (Throwable th) {
            throw new FrameworkSQLiteOpenHelper$OpenHelper$CallbackException(CallbackType.ON_CREATE, th);
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.getClass();
        // Set before the helper runs, so b() reopens afterwards and onOpen skips the helper's
        // onOpen on this connection.
        this.e = true;
        try {
            this.c.onDowngrade(c(database), oldVersion, newVersion);
        } catch (Throwable th) {
            throw new FrameworkSQLiteOpenHelper$OpenHelper$CallbackException(CallbackType.ON_DOWNGRADE, th);
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onOpen(SQLiteDatabase database) {
        database.getClass();
        // After a migration during this open, the helper's onOpen waits for the reopen in b().
        if (!this.e) {
            try {
                this.c.onOpen(c(database));
            } catch (Throwable th) {
                throw new FrameworkSQLiteOpenHelper$OpenHelper$CallbackException(CallbackType.ON_OPEN, th);
            }
        }
        // Set even when the helper's onOpen was skipped; until close(), later calls to b() and d()
        // skip the lock argument and the directory setup.
        this.g = true;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.getClass();
        this.e = true;
        try {
            this.c.onUpgrade(c(database), oldVersion, newVersion);
        } catch (Throwable th) {
            throw new FrameworkSQLiteOpenHelper$OpenHelper$CallbackException(CallbackType.ON_UPGRADE, th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure leaves the cast unchecked, so the original throwable is thrown unchanged
        // while callers see only an unchecked return type.
        throw (T) thrown;
    }
}
