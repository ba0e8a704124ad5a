/*
 * Adds integer columns created_at and updated_at to the token table in one transaction; existing
 * rows get the Unix timestamp read at migration time as their default.
 */
package ru.ralveto.sdk.datalayer;

import android.database.sqlite.SQLiteDatabase;

public final class AddTokenTimestampsMigration implements GidDbHelper.DbMigration {
    @Override
    public final void migrate(SQLiteDatabase db) {
        db.beginTransaction();
        db.execSQL("ALTER TABLE token ADD COLUMN created_at INTEGER DEFAULT " + GidUtils.INSTANCE.unixTimeStamp());
        // unixTimeStamp is called again here, so the two defaults come from two separate clock
        // reads.
        db.execSQL("ALTER TABLE token ADD COLUMN updated_at INTEGER DEFAULT " + GidUtils.INSTANCE.unixTimeStamp());
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
