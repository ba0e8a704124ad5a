/*
 * Implements the search history database on SQLDelight's transacter, giving the queries object
 * this database and the same driver, and defines a version 1 schema whose create step makes the
 * SearchQueries table.
 */
package ru.renritec.multiplatform.shared.search.history.local.history

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import ru.renritec.multiplatform.shared.search.history.local.SearchHistoryDatabase

internal class SearchHistoryDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), SearchHistoryDatabase {
  override val searchHistoryDatabaseQueries: SearchHistoryDatabaseQueriesImpl =
      SearchHistoryDatabaseQueriesImpl(this, driver)

  object Schema : SqlDriver.Schema {
    override val version: Int
      get() = 1

    override fun create(driver: SqlDriver) {
      // IF NOT EXISTS leaves an existing table untouched; each row holds a query text, a count and
      // a timestamp, all non-null.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS SearchQueries (
          |    query     TEXT    NOT NULL,
          |    count      INTEGER NOT NULL,
          |    timestamp      INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
    }
  }
}
