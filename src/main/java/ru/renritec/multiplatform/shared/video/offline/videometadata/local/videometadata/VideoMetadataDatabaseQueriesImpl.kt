/*
 * Runs the SQL for the SavedVideoMetadata table through a SqlDriver: two reads that turn cursor
 * rows into objects the caller chooses, and three writes. Each read keeps its Query objects in its
 * own list. After every insert, delete or clear, notifyQueries walks both lists through the
 * database's queries instance so observers run their reads again. Reads map columns by position,
 * so cursor indices, mapper parameters and insert bindings all share one column order.
 */
package ru.renritec.multiplatform.shared.video.offline.videometadata.local.videometadata

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import ru.renritec.mutliplatform.shared.video.offline.videometadata.local.SavedVideoMetadata
import ru.renritec.mutliplatform.shared.video.offline.videometadata.local.VideoMetadataDatabaseQueries

internal class VideoMetadataDatabaseQueriesImpl(
  private val database: VideoMetadataDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), VideoMetadataDatabaseQueries {
  /**
   * Holds the selectAll queries that currently have listeners. Every write passes this list to
   * notifyQueries so those queries run again.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  internal val selectByVideoId: MutableList<Query<*>> = copyOnWriteList()

  override fun <T : Any> selectAll(mapper: (String, String, String, String, String, Int, String, String, String, Boolean, String, String, Int, Int, String, String) -> T): Query<T>
      {
    // The lambda turns each cursor row into T. Each !! throws a NullPointerException if that
    // column is NULL. toInt keeps only the low 32 bits of a stored integer outside the Int range.
    // Any stored isOfficial value other than 1, such as 2, reads as false.
    return Query(-449767298, selectAll, driver, "VideoMetadataDatabase.sq", "selectAll",
        "SELECT * FROM SavedVideoMetadata")
     { cursor ->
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
        // isOfficial is stored as 0/1
        cursor.getLong(9)!! == 1L,
        cursor.getString(10)!!,
        cursor.getString(11)!!,
        cursor.getLong(12)!!.toInt(),
        cursor.getLong(13)!!.toInt(),
        cursor.getString(14)!!,
        cursor.getString(15)!!
      )
    }
  }

  /**
   * Builds a SavedVideoMetadata for every row. Rows come in whatever order SQLite returns, since
   * the SQL has no ORDER BY.
   */
  public override fun selectAll(): Query<SavedVideoMetadata> = selectAll(SelectAllMapper::invoke)

  public override fun <T : Any> selectByVideoId(id: String, mapper: (String, String, String, String, String, Int, String, String, String, Boolean, String, String, Int, Int, String, String) -> T): Query<T> {
    // Uses its own Query subclass because the statement has an id parameter that must be bound
    // again on every execution.
    return SelectByVideoIdQuery(id) { cursor ->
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
        // isOfficial is stored as 0/1
        cursor.getLong(9)!! == 1L,
        cursor.getString(10)!!,
        cursor.getString(11)!!,
        cursor.getLong(12)!!.toInt(),
        cursor.getLong(13)!!.toInt(),
        cursor.getString(14)!!,
        cursor.getString(15)!!
      )
    }
  }

  public override fun selectByVideoId(id: String): Query<SavedVideoMetadata> =
      selectByVideoId(id, SelectByVideoIdMapper::invoke)

  public override fun removeByVideoId(id: String) {
    // Deletes only the rows whose id equals the argument. If nothing matches, nothing changes, but
    // observers are still notified below.
    driver.execute(-1050922700, """DELETE FROM SavedVideoMetadata WHERE id = ?""", 1) {
          bindString(1, id)
        }
    // Both lists are notified, since removing a row can change the result of selectAll and of any
    // selectByVideoId query for that id.
    notifyQueries(-1050922700) { database.videoMetadataDatabaseQueries.selectAll +
        database.videoMetadataDatabaseQueries.selectByVideoId }
  }

  public override fun insertNewMeta(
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
    statApiDataOffline: String
  ) {
    // INSERT OR REPLACE replaces a row that clashes on a unique or primary key instead of raising
    // an error, so saving the same key again overwrites the old row.
    driver.execute(-1732821051, """
        |INSERT OR REPLACE INTO SavedVideoMetadata(id, dateWhenAdded, userId, title, description, authorId, authorName, authorAvatar, authorSiteUrl, isOfficial, previewUrl, publicationTs, duration, pgRating, statDataOffline, statApiDataOffline)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 16) {
          bindString(1, id)
          bindString(2, dateWhenAdded)
          bindString(3, userId)
          bindString(4, title)
          bindString(5, description)
          // Int values are widened to Long for binding, and the readers narrow them back with
          // toInt.
          bindLong(6, authorId.toLong())
          bindString(7, authorName)
          bindString(8, authorAvatar)
          bindString(9, authorSiteUrl)
          // Writes true as 1 and false as 0, which the readers' == 1L test turns back into the
          // same Boolean.
          bindLong(10, if (isOfficial) 1L else 0L)
          bindString(11, previewUrl)
          bindString(12, publicationTs)
          bindLong(13, duration.toLong())
          bindLong(14, pgRating.toLong())
          bindString(15, statDataOffline)
          bindString(16, statApiDataOffline)
        }
    notifyQueries(-1732821051) { database.videoMetadataDatabaseQueries.selectAll +
        database.videoMetadataDatabaseQueries.selectByVideoId }
  }

  public override fun clear() {
    // Removes every row. The statement has no parameters, so the count is 0 and there is no
    // binder.
    driver.execute(-826107834, """DELETE FROM SavedVideoMetadata""", 0)
    notifyQueries(-826107834) { database.videoMetadataDatabaseQueries.selectAll +
        database.videoMetadataDatabaseQueries.selectByVideoId }
  }

  /**
   * Stays in selectByVideoId while it has listeners, so each write triggers execute again, which
   * binds the stored id anew.
   */
  private inner class SelectByVideoIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectByVideoId, mapper) {
    public override fun execute(): SqlCursor =
        driver.executeQuery(588807100, """SELECT * FROM SavedVideoMetadata WHERE id = ?""", 1) {
          bindString(1, id)
        }

    /**
     * Uses the same file-and-label naming that the selectAll Query is given.
     */
    public override fun toString(): String = "VideoMetadataDatabase.sq:selectByVideoId"
  }
}
