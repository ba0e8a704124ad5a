/*
 * Runs read queries over the videoMetadata table through the driver it is given. Each query class
 * is handed one of the three list fields. Its execute runs fixed SQL through the driver, with a
 * separate binder object that reads the query's own parameters. Because of this, the same query
 * object can be executed again with the same filters.
 */
package ru.renritec.player.downloadmanager.local.rutubevideodownloadmanager

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class VideoMetadataDatabaseQueriesImpl(
  internal val database: VideoMetadataDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver) {
  /**
   * Copy-on-write lists allow queries to be added or removed while the list is being iterated.
   */
  internal val select: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  internal val selectByVideoId: MutableList<Query<*>> = copyOnWriteList()

  internal inner class SelectQuery<out T : Any>(
    val videoId: String,
    val userId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(select, mapper) {
    // The 2 is the placeholder count, and null passes no statement identifier to the driver.
    public override fun execute(): SqlCursor = driver.executeQuery(
      null,
      "SELECT * FROM videoMetadata WHERE videoId = ? AND userId = ?",
      2,
      VideoMetadataDatabaseQueriesImplSelectQueryExecute1(this)
    )
  }

  internal inner class SelectByVideoIdQuery<out T : Any>(
    public val videoId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectByVideoId, mapper) {
    /**
     * There is one placeholder and it is filled with videoId only, so rows with any userId match.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(
      null,
      "SELECT * FROM videoMetadata WHERE videoId = ?",
      1,
      VideoMetadataDatabaseQueriesImplSelectByVideoIdQueryExecute1(this)
    )
  }
}
