/*
 * Runs SQL against the SearchQueries table through a SqlDriver and maps each row to a caller's
 * type. Rows are read by column position: 0 is the query text, 1 the count (read as Long and
 * narrowed to Int), 2 the timestamp. The two inner Query classes register with the lists
 * selectByQuery and selectMatchesByQuery. Every write (remove, insert-or-replace, clear) then
 * passes both lists to notifyQueries, so observers of either select are told to re-run.
 */
package ru.renritec.multiplatform.shared.search.history.local.history

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import ru.renritec.mutliplatform.shared.search.history.local.SearchHistoryDatabaseQueries
import ru.renritec.mutliplatform.shared.search.history.local.SearchQueries

internal class SearchHistoryDatabaseQueriesImpl(
  private val database: SearchHistoryDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), SearchHistoryDatabaseQueries {
  /**
   * Query objects built by SelectByQueryQuery share this list. Each of the three write methods
   * hands it to notifyQueries.
   */
  internal val selectByQuery: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Same role as selectByQuery, for the Query objects built by SelectMatchesByQueryQuery.
   */
  internal val selectMatchesByQuery: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The !! calls throw if a column is NULL. toInt keeps only the low 32 bits of a count beyond Int
   * range.
   */
  public override fun <T : Any> selectByQuery(query: String, mapper: (
    query: String,
    count: Int,
    timestamp: Long
  ) -> T): Query<T> = SelectByQueryQuery(query) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getLong(2)!!
    )
  }

  /**
   * Default mapper that packs the three columns into SearchQueries.
   */
  public override fun selectByQuery(query: String): Query<SearchQueries> = selectByQuery(query) {
      query_, count, timestamp ->
    SearchQueries(
      query_,
      count,
      timestamp
    )
  }

  /**
   * Same row mapping as selectByQuery, but the rows come from the prefix match in
   * SelectMatchesByQueryQuery.
   */
  public override fun <T : Any> selectMatchesByQuery(query: String, mapper: (
    query: String,
    count: Int,
    timestamp: Long
  ) -> T): Query<T> = SelectMatchesByQueryQuery(query) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getLong(2)!!
    )
  }

  public override fun removeByQuery(query: String) {
    // Deletes only rows whose query equals the argument exactly. A missing row deletes nothing but
    // still notifies.
    driver.execute(-1824000948, """DELETE FROM SearchQueries WHERE query = ?""", 1) {
          bindString(1, query)
        }
    // Both select lists are reached through database, and both are refreshed after any write.
    notifyQueries(-1824000948, {database.searchHistoryDatabaseQueries.selectMatchesByQuery +
        database.searchHistoryDatabaseQueries.selectByQuery})
  }

  public override fun insertNewQuery(
    query: String,
    count: Int,
    timestamp: Long,
  ) {
    // If the new row conflicts with a unique constraint on the table, the old row is replaced
    // rather than the insert failing.
    driver.execute(2131935746,
        """
    |INSERT OR REPLACE INTO SearchQueries(query, count, timestamp)
    |VALUES (?, ?, ?)
    """.trimMargin(), 3) {
          bindString(1, query)
          bindLong(2, count.toLong())
          bindLong(3, timestamp)
        }
    notifyQueries(2131935746, {database.searchHistoryDatabaseQueries.selectMatchesByQuery +
        database.searchHistoryDatabaseQueries.selectByQuery})
  }

  public override fun clear() {
    // Removes every row; the empty table then yields empty results for both selects.
    driver.execute(239655948, """DELETE FROM SearchQueries""", 0)
    notifyQueries(239655948, {database.searchHistoryDatabaseQueries.selectMatchesByQuery +
        database.searchHistoryDatabaseQueries.selectByQuery})
  }

  private inner class SelectByQueryQuery<out T : Any>(
    public val query: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectByQuery, mapper) {
    /**
     * Exact equality match, so at most the rows with this very query text come back.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1998930132,
        """SELECT * FROM SearchQueries WHERE query = ?""", 1) {
          bindString(1, query)
        }

    public override fun toString(): String = "SearchHistoryDatabase.sq:selectByQuery"
  }

  private inner class SelectMatchesByQueryQuery<out T : Any>(
    public val query: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectMatchesByQuery, mapper) {
    /**
     * Prefix match: an argument "ca" matches "cat" and "car". A % or _ inside the argument acts as
     * a LIKE wildcard too.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1057130885,
        """SELECT * FROM SearchQueries WHERE query LIKE (? || '%')""", 1) {
          bindString(1, query)
        }

    public override fun toString(): String = "SearchHistoryDatabase.sq:selectMatchesByQuery"
  }
}
