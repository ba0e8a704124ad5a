/*
 * Builds SQLDelight drivers backed by Android SQLite, so shared database code can open a database
 * from an Android context, a schema and a file name.
 */
package ru.renritec.mutliplatform.core.localstorage.sqldatabase

import android.content.Context
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver

class DatabaseDriverFactory(private val context: Context) {
    fun create(schema: SqlDriver.Schema, name: String): SqlDriver {
        return AndroidSqliteDriver(
            schema = schema,
            context = context,
            name = name
        )
    }
}
