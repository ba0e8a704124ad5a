/*
 * Turns the current cursor row into a value by reading columns 0 to 16 in table order and passing
 * them to mapper, whose result type is left as Any.
 */
package ru.renritec.player.downloadmanager.local.rutubevideodownloadmanager

import com.squareup.sqldelight.db.SqlCursor

/**
 * The mapper's parameter order is the contract: it must match the column indexes read below.
 */
internal class VideoMetadataDatabaseQueriesImplSelect1(
  private val mapper: (
      metaId: String,
      dateWhenAdded: String,
      videoId: String,
      userId: String,
      title: String,
      description: String,
      authorId: Int,
      authorName: String,
      authorAvatar: String,
      authorSiteUrl: String,
      isOfficial: Boolean,
      previewUrl: String,
      publicationTs: String,
      duration: Int,
      pgRating: Int,
      statDataOffline: String,
      statApiDataOffline: String
    ) -> Any
) : Function1<SqlCursor, Any> {
  /**
   * Each !! throws NullPointerException if that column is SQL NULL. toInt keeps only the low 32
   * bits of integer columns. isOfficial is true only for 1, so a stored 2 reads false.
   */
  public override fun invoke(cursor: SqlCursor): Any = mapper(
    cursor.getString(0)!!,
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getString(3)!!,
    cursor.getString(4)!!,
    cursor.getString(5)!!,
    cursor.getLong(6)!!.toInt(),
    cursor.getString(7)!!,
    cursor.getString(8)!!,
    cursor.getString(9)!!,
    cursor.getLong(10)!! == 1L,
    cursor.getString(11)!!,
    cursor.getString(12)!!,
    cursor.getLong(13)!!.toInt(),
    cursor.getLong(14)!!.toInt(),
    cursor.getString(15)!!,
    cursor.getString(16)!!
  )
}
