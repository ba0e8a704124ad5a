/*
 * Binds videoId to placeholder 1 and userId to placeholder 2, so the SQL it serves must list them
 * in that order.
 */
package ru.renritec.player.downloadmanager.local.rutubevideodownloadmanager

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class VideoMetadataDatabaseQueriesImplRemove1(
  private val videoId: String,
  private val userId: String
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, videoId)
    statement.bindString(2, userId)
  }
}
