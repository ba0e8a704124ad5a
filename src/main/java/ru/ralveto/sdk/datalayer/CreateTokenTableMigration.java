/*
 * In one transaction, drops any existing token table with its rows and recreates it empty, with an
 * autoincrement id, a required account_id referencing account(_id), and token text.
 */
package ru.ralveto.sdk.datalayer;

import android.database.sqlite.SQLiteDatabase;

public final class CreateTokenTableMigration implements GidDbHelper.DbMigration {
    @Override
    public final void migrate(SQLiteDatabase db) {
        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS token");
        db.execSQL("CREATE TABLE token (_id INTEGER PRIMARY KEY AUTOINCREMENT,account_id INTEGER NOT NULL,token TEXT,FOREIGN KEY(account_id) REFERENCES account(_id))");
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
