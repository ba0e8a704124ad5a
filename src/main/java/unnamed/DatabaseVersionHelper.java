package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.io.IOException;

/**
 * Open helper whose version field also serves as a bit set through addFlags and hasFlag.
 */
public abstract class DatabaseVersionHelper {
    public int version;

    public abstract void onCreate(androidx.sqlite.db.SupportSQLiteDatabase databaseConnection) throws IOException;

    public abstract void onUpgrade(androidx.sqlite.db.SupportSQLiteDatabase databaseConnection, int i, int i2) throws IOException;

    public DatabaseVersionHelper(int i) {
        this.version = i;
    }

    public DatabaseVersionHelper() {
    }

    /**
     * Deletes the database file at the given path and never throws.
     */
    public static void deleteDatabase(String str) {
        // The in-memory name has no file and is matched regardless of case.
        if (str.equalsIgnoreCase(":memory:")) {
            return;
        }
        // Trim characters up to and including the space from both ends to see whether the path is blank.
        int end = str.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            boolean trimmable = kotlin.jvm.internal.Intrinsics.compare(str.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!trimmable) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!trimmable) {
                    break;
                }
                end--;
            }
        }
        // A blank path is skipped, so whitespace alone never reaches deleteDatabase.
        if (str.subSequence(start, end + 1).toString().length() == 0) {
            return;
        }
        try {
            SQLiteDatabase.deleteDatabase(new File(str));
            return;
        } catch (Exception unused) {
            return;
        }
    }

    /**
     * ORs bits into version. For example, 1 plus 2 gives 3.
     */
    public void addFlags(int i) {
        this.version = i | this.version;
    }

    /**
     * True only when every bit of i is set. With version 3, hasFlag(2) is true, hasFlag(6) is
     * false, and hasFlag(0) is always true.
     */
    public boolean hasFlag(int i) {
        return (i & this.version) == i;
    }

    public void onConfigure(androidx.sqlite.db.SupportSQLiteDatabase databaseConnection) {
    }

    /**
     * By default a downgrade is refused with SQLiteException; subclasses override this to allow
     * one.
     */
    public void onDowngrade(androidx.sqlite.db.SupportSQLiteDatabase databaseConnection, int i, int i2) throws IOException {
        throw new SQLiteException("Can't downgrade database from version " + i + " to " + i2);
    }

    public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase databaseConnection) throws IOException {
    }
}
