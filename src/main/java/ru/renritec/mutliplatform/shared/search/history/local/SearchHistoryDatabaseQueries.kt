/*
 * Declares sqldelight operations on stored search history rows of query text, count and timestamp;
 * as a Transacter it lets callers group several of these calls into one transaction.
 */
package ru.renritec.mutliplatform.shared.search.history.local

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface SearchHistoryDatabaseQueries : Transacter {
  /**
   * Each matching row is handed to mapper column by column, so the caller picks the result type.
   */
  public fun <T : Any> selectByQuery(query: String, mapper: (
    query: String,
    count: Int,
    timestamp: Long
  ) -> T): Query<T>

  public fun <T : Any> selectMatchesByQuery(query: String, mapper: (
    query: String,
    count: Int,
    timestamp: Long
  ) -> T): Query<T>

  public fun selectByQuery(query: String): Query<SearchQueries>

  public fun insertNewQuery(
    query: String,
    count: Int,
    timestamp: Long
  )

  public fun removeByQuery(query: String)

  public fun clear()
}
