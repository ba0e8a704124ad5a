/*
 * Binds one row's seventeen values to a statement's placeholders 1 to 17. Positions 1 to 17 follow
 * the same column order that the cursor readers use at indexes 0 to 16, so moving one bind here
 * without matching the readers shifts every later field.
 */
package ru.renritec.player.downloadmanager.local.rutubevideodownloadmanager

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class VideoMetadataDatabaseQueriesImplInsertNewMeta1(
  private val metaId: String,
  private val dateWhenAdded: String,
  private val videoId: String,
  private val userId: String,
  private val title: String,
  private val description: String,
  private val authorId: Int,
  private val authorName: String,
  private val authorAvatar: String,
  private val authorSiteUrl: String,
  private val isOfficial: Boolean,
  private val previewUrl: String,
  private val publicationTs: String,
  private val duration: Int,
  private val pgRating: Int,
  private val statDataOffline: String,
  private val statApiDataOffline: String
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(1, metaId)
    statement.bindString(2, dateWhenAdded)
    statement.bindString(3, videoId)
    statement.bindString(4, userId)
    statement.bindString(5, title)
    statement.bindString(6, description)
    // An Int widens to Long without loss, so authorId 42 binds as 42L and reads back as 42.
    statement.bindLong(7, authorId.toLong())
    statement.bindString(8, authorName)
    statement.bindString(9, authorAvatar)
    statement.bindString(10, authorSiteUrl)
    // The Boolean is stored as 1 or 0, and the readers turn only 1 back into true.
    statement.bindLong(11, if (isOfficial) 1L else 0L)
    statement.bindString(12, previewUrl)
    statement.bindString(13, publicationTs)
    statement.bindLong(14, duration.toLong())
    statement.bindLong(15, pgRating.toLong())
    statement.bindString(16, statDataOffline)
    statement.bindString(17, statApiDataOffline)
  }
}
