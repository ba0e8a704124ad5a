/*
 * Builds a greenDAO DaoSession for worker code by opening renritec.db in writable mode from the
 * given context.
 */
package ru.renritec.app.application

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper

import ru.renritec.app.model.db.DaoMaster
import ru.renritec.app.model.db.DaoSession

class WorkerModule(private val appContext: Context) {

    fun provideGreenDao(): DaoSession {
        val helper: SQLiteOpenHelper = DaoMaster.DevOpenHelper(appContext, "renritec.db", null)
        // Each call creates a new helper and session, so repeated calls do not share one.
        return DaoMaster(helper.writableDatabase).newSession()
    }
}
