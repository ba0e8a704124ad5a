/*
 * Manages the app's SQLite database, named after the package, with an account table and a token
 * table that references account by account_id. A new database gets the schema in onCreate
 * directly. An upgrade runs each registered migration for the versions above the old one, in
 * ascending order. A downgrade drops both tables and recreates them empty, so all stored rows are
 * lost.
 */
package ru.ralveto.sdk.datalayer

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class GidDbHelper(context: Context)
    : SQLiteOpenHelper(context, context.packageName + ".db", null, DATABASE_VERSION) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(SQL_CREATE_ACCOUNT_TABLE)
        db.execSQL(SQL_CREATE_TOKEN_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // make migrations chain up
        for (version in oldVersion + 1..newVersion) {
            // For example, upgrading from 1 to 4 runs the migrations for 2, 3 and 4 in turn, and
            // any version with no entry is skipped.
            val migration = migrationMap[version] ?: continue
            migration.migrate(db)
        }
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(SQL_DELETE_ACCOUNT_TABLE)
        db.execSQL(SQL_DELETE_TOKEN_TABLE)
        onCreate(db)
    }

    /**
     * The map is filled during construction, before SQLiteOpenHelper can call onUpgrade when the
     * database is first opened. Its keys must cover every step up to DATABASE_VERSION.
     */
    private val migrationMap = mapOf<Int, DbMigration>(
        2 to AddTokenTimestampsMigration(),
        3 to CreateTokenTableMigration(),
        4 to RecreateTokenAndAccountMigration(),
    )

    interface DbMigration {
        fun migrate(db: SQLiteDatabase)
    }

    companion object {
        /**
         * Raising this value without adding a matching migrationMap entry makes the upgrade step
         * change nothing.
         */
        const val DATABASE_VERSION = 4

        // First table: account
        // id of account, name of account
        private const val SQL_CREATE_ACCOUNT_TABLE =
            "CREATE TABLE account (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "account_name TEXT NOT NULL)"

        private const val SQL_DELETE_ACCOUNT_TABLE =
            "DROP TABLE IF EXISTS account"

        // Second table: token
        // id of token, reference to account, token
        private const val SQL_CREATE_TOKEN_TABLE =
            "CREATE TABLE token (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "account_id INTEGER NOT NULL," +
                    "token TEXT," +
                    "FOREIGN KEY(account_id) REFERENCES account(_id)" +
                    ")"

        private const val SQL_DELETE_TOKEN_TABLE =
            "DROP TABLE IF EXISTS token"
    }
}
