/*
 * Upgrades the greenDAO schema by running, in list order, each migration whose target exceeds the
 * old version.
 */
package ru.renritec.app.model.db

import android.content.Context
import org.greenrobot.greendao.database.Database

class CustomOpenHelper(
    context: Context,
    name: String,
) : DaoMaster.OpenHelper(context, name) {

    override fun onUpgrade(db: Database?, oldVersion: Int, newVersion: Int) {
        db ?: return
        // For example, oldVersion 7 runs MigrationToV8 (target 8), while oldVersion 8 or above
        // skips it.
        getMigrations()
            .filter { oldVersion < it.migrateToVersion }
            .forEach { it.runMigration(db) }
    }

    private fun getMigrations(): List<Migration> = listOf(
        MigrationToV8(),
    )

    private interface Migration {
        val migrateToVersion: Int
        fun runMigration(db: Database)
    }

    private class MigrationToV8 : Migration {
        override fun runMigration(db: Database) {
            // Wipes every DAO table and rebuilds just these two; createTable's false means no IF
            // NOT EXISTS guard.
            DaoMaster.dropAllTables(db, true)
            VideoProgressDao.createTable(db, false)
            AutocompleteHistoryDao.createTable(db, false)
        }

        override val migrateToVersion: Int
            get() = 8
    }
}
