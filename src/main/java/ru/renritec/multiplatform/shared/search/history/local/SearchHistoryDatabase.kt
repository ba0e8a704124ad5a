/*
 * SQLDelight entry point for the search history database: invoking the companion with a driver
 * builds the implementation, and Schema exposes the table-creation schema, both reached through
 * KClass extensions in the history package.
 */
package ru.renritec.multiplatform.shared.search.history.local

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import ru.renritec.multiplatform.shared.search.history.local.history.newInstance
import ru.renritec.multiplatform.shared.search.history.local.history.schema
import ru.renritec.mutliplatform.shared.search.history.local.SearchHistoryDatabaseQueries

interface SearchHistoryDatabase : Transacter {
  val searchHistoryDatabaseQueries: SearchHistoryDatabaseQueries

  companion object {
    operator fun invoke(
      driver: SqlDriver,
    ): SearchHistoryDatabase = SearchHistoryDatabase::class.newInstance(
      driver = driver
    )

    val Schema: SqlDriver.Schema
      get() = SearchHistoryDatabase::class.schema
  }
}
