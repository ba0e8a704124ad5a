/*
 * Fills the single placeholder of the select-by-video query with that query's videoId, read from
 * the query when the statement is bound.
 */
package ru.renritec.player.downloadmanager.local.rutubevideodownloadmanager

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class VideoMetadataDatabaseQueriesImplSelectByVideoIdQueryExecute1(
  private val `query`: VideoMetadataDatabaseQueriesImpl.SelectByVideoIdQuery<Any>
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, query.videoId)
  }
}
