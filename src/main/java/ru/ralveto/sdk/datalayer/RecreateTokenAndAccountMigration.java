/*
 * In one transaction, drops and recreates the token table empty with the same schema as
 * CreateTokenTableMigration, then drops the account table if present.
 */
package ru.ralveto.sdk.datalayer;

import android.database.sqlite.SQLiteDatabase;

public final class RecreateTokenAndAccountMigration implements GidDbHelper.DbMigration {
    @Override
    public final void migrate(SQLiteDatabase db) {
        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS token");
        db.execSQL("CREATE TABLE token (_id INTEGER PRIMARY KEY AUTOINCREMENT,account_id INTEGER NOT NULL,token TEXT,FOREIGN KEY(account_id) REFERENCES account(_id))");
        db.execSQL("DROP TABLE IF EXISTS account");
        db.execSQL("DROP TABLE IF EXISTS account");
        // Marking the transaction successful before endTransaction is what commits the statements;
        // without it endTransaction rolls them all back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
