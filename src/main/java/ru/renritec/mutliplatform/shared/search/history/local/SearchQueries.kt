/*
 * Holds one stored search history row: the query text, its count and its timestamp.
 */
package ru.renritec.mutliplatform.shared.search.history.local

public data class SearchQueries(
  public val query: String,
  public val count: Int,
  public val timestamp: Long
) {
  /**
   * Prints each field on its own line.
   */
  public override fun toString(): String = """
  |SearchQueries [
  |  query: $query
  |  count: $count
  |  timestamp: $timestamp
  |]
  """.trimMargin()
}
