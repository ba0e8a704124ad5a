/*
 * Stores, deletes and reads rows of the SavedVideoMetadata table through a SQLDelight driver. The
 * write methods run their SQL first and then call notifyQueries with the live query lists held by
 * database.videoMetadataDatabaseQueries, so listeners on those queries learn that the data
 * changed. The read methods wrap a SELECT in a Query and read each cursor row into sixteen values
 * by column position. Those values go to a caller-supplied mapper, and the overloads with no
 * mapper build a VideoMetadata from them.
 */
package ru.renritec.player.downloadmanager.local.downloadmanager

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import videometadata.VideoMetadata
import ru.renritec.player.downloadmanager.local.VideoMetadataDatabaseQueries

/**
 * Uses the constructor's driver both for the TransacterImpl base class and for the field below.
 */
private class VideoMetadataDatabaseQueriesImpl(
  private val database: Playlistable,
  driver: AndroidSqliteDriver,
) : TransacterImpl(driver), VideoMetadataDatabaseQueries {
  /**
   * Kept as a field so the queries and the inner query class can run statements on it.
   */
  private val driver: SqlDriver = driver

  // Live queries created by selectAll
  val queries: MutableList<Query<*>> = copyOnWriteList()

  // Live queries created by selectByVideoId
  val tableQueries: MutableList<Query<*>> = copyOnWriteList()

  override fun clear() {
    // The same integer identifier is passed to the driver and to notifyQueries below, which ties
    // the statement to its notification.
    driver.execute(-1385787357, """DELETE FROM SavedVideoMetadata""", 0)
    // Both select queries read SavedVideoMetadata, so both are notified
    notifyQueries(-1385787357, {
      database.videoMetadataDatabaseQueries.tableQueries + database.videoMetadataDatabaseQueries.queries
    })
  }

  override fun insertNewMeta(
    id: String,
    dateWhenAdded: String,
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
    statApiDataOffline: String,
  ) {
    // INSERT OR REPLACE makes SQLite delete any row that breaks a uniqueness constraint before
    // inserting the new one, so the write replaces that row instead of failing.
    driver.execute(713558690, """INSERT OR REPLACE INTO SavedVideoMetadata(id, dateWhenAdded, userId, title, description, authorId, authorName, authorAvatar, authorSiteUrl, isOfficial, previewUrl, publicationTs, duration, pgRating, statDataOffline, statApiDataOffline)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 16) {
          bindString(1, id)
          bindString(2, dateWhenAdded)
          bindString(3, userId)
          bindString(4, title)
          bindString(5, description)
          // SQLite integers are bound as Long, so Int values are widened here and narrowed again
          // with toInt when read.
          bindLong(6, authorId.toLong())
          bindString(7, authorName)
          bindString(8, authorAvatar)
          bindString(9, authorSiteUrl)
          // Booleans are stored as 1 or 0. On reading, only 1 maps to true, so a stored 2 would
          // come back as false.
          bindLong(10, if (isOfficial) 1L else 0L)
          bindString(11, previewUrl)
          bindString(12, publicationTs)
          bindLong(13, duration.toLong())
          bindLong(14, pgRating.toLong())
          bindString(15, statDataOffline)
          bindString(16, statApiDataOffline)
        }
    notifyQueries(713558690, {
      database.videoMetadataDatabaseQueries.tableQueries + database.videoMetadataDatabaseQueries.queries
    })
  }

  override fun removeByVideoId(id: String) {
    // If no row matches the id, nothing is deleted, but the listeners below are still notified.
    driver.execute(572897489, """DELETE FROM SavedVideoMetadata WHERE id = ?""", 1) {
      bindString(1, id)
    }
    notifyQueries(572897489, {
      database.videoMetadataDatabaseQueries.tableQueries + database.videoMetadataDatabaseQueries.queries
    })
  }

  /**
   * The Query registers in the queries list, so notifications make its listeners re-run it. Values
   * are read by column index in SELECT * order. Each !! throws if a column is NULL, and toInt
   * keeps only the low 32 bits, so 4294967297 reads back as 1.
   */
  override fun <T : Any> selectAll(mapper: (
    id: String,
    dateWhenAdded: String,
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
    statApiDataOffline: String,
  ) -> T): Query<T> = Query(1596709339, queries, driver, "VideoMetadataDatabase.sq", "selectAll",
      "SELECT * FROM SavedVideoMetadata") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getLong(9)!! == 1L,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      cursor.getString(14)!!,
      cursor.getString(15)!!
    )
  }

  /**
   * The mapping matches selectAll, but the query object takes its SQL from SelectByVideoIdQuery,
   * which holds the id.
   */
  override fun <T : Any> selectByVideoId(id: String, mapper: (
    id: String,
    dateWhenAdded: String,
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
    statApiDataOffline: String,
  ) -> T): Query<T> = SelectByVideoIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getLong(9)!! == 1L,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getLong(12)!!.toInt(),
      cursor.getLong(13)!!.toInt(),
      cursor.getString(14)!!,
      cursor.getString(15)!!
    )
  }

  /**
   * Passes the VideoMetadata constructor as the mapper, keeping the same field order.
   */
  override fun selectAll(): Query<VideoMetadata> = selectAll { id, dateWhenAdded, userId, title,
      description, authorId, authorName, authorAvatar, authorSiteUrl, isOfficial, previewUrl,
      publicationTs, duration, pgRating, statDataOffline, statApiDataOffline ->
    VideoMetadata(
      id,
      dateWhenAdded,
      userId,
      title,
      description,
      authorId,
      authorName,
      authorAvatar,
      authorSiteUrl,
      isOfficial,
      previewUrl,
      publicationTs,
      duration,
      pgRating,
      statDataOffline,
      statApiDataOffline
    )
  }

  override fun selectByVideoId(id: String): Query<VideoMetadata> = selectByVideoId(id) {
      // The first lambda parameter is named id_ so that it does not shadow the method's id
      // parameter.
      id_, dateWhenAdded, userId, title, description, authorId, authorName, authorAvatar,
      authorSiteUrl, isOfficial, previewUrl, publicationTs, duration, pgRating, statDataOffline,
      statApiDataOffline ->
    VideoMetadata(
      id_,
      dateWhenAdded,
      userId,
      title,
      description,
      authorId,
      authorName,
      authorAvatar,
      authorSiteUrl,
      isOfficial,
      previewUrl,
      publicationTs,
      duration,
      pgRating,
      statDataOffline,
      statApiDataOffline
    )
  }

  /**
   * An inner class so it can reach the driver and register itself in tableQueries.
   */
  private inner class SelectByVideoIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(tableQueries, mapper) {
    /**
     * The stored id is bound again on each run, so re-running after a notification always reads
     * the current row for that id.
     */
    override fun execute(): SqlCursor =
        driver.executeQuery(-2082340007, """SELECT * FROM SavedVideoMetadata WHERE id = ?""", 1) {
      bindString(1, id)
    }

    /**
     * Names the query by its source file and label.
     */
    override fun toString(): String = "VideoMetadataDatabase.sq:selectByVideoId"
  }
}
