/*
 * Fills placeholder 1 of the given statement with videoId and binds nothing else.
 */
package ru.renritec.player.downloadmanager.local.rutubevideodownloadmanager

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class VideoMetadataDatabaseQueriesImplRemoveAllByVideoId1(
  private val videoId: String
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, videoId)
  }
}
