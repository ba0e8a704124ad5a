/*
 * Fills placeholders 1 and 2 with the query's videoId and userId, matching the order in the clause
 * videoId = ? AND userId = ?.
 */
package ru.renritec.player.downloadmanager.local.rutubevideodownloadmanager

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class VideoMetadataDatabaseQueriesImplSelectQueryExecute1(
  private val `query`: VideoMetadataDatabaseQueriesImpl.SelectQuery<Any>
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, query.videoId)
    statement.bindString(2, query.userId)
  }
}
