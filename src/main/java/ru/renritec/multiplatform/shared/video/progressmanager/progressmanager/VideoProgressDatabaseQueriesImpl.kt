/*
 * Runs the VideosProgress SQL through the driver and keeps live queries up to date. Each select
 * registers in one of three listener lists. insertVideoProgress and clear write through the driver
 * and then notify all three lists, which they reach through the database's own queries instance.
 * Rows map by position: 0 videoId, 1 positionSec, 2 durationSec, 3 currentTimeSec, matching the
 * table's column order.
 */
package ru.renritec.multiplatform.shared.video.progressmanager.progressmanager

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import ru.renritec.multiplatform.shared.video.progressmanager.VideoProgressDatabaseQueries

internal class VideoProgressDatabaseQueriesImpl(
  private val database: VideoProgressDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), VideoProgressDatabaseQueries {
  /**
   * One copy-on-write list per select holds the queries currently listening, and writes notify
   * these lists.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  internal val selectByVideoId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectByVideoIds: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The non-null asserts hold because every column is declared NOT NULL in the schema.
   */
  public override fun <T : Any> selectAll(mapper: (
    videoId: String,
    positionSec: Long,
    durationSec: Long,
    currentTimeSec: Long
  ) -> T): Query<T> = Query(994441580, selectAll, driver, "VideoProgressDatabase.sq", "selectAll",
      "SELECT * FROM VideosProgress") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!
    )
  }

  /**
   * videoId is bound only when the query executes, and because it is the primary key the result
   * has at most one row.
   */
  public override fun <T : Any> selectByVideoId(videoId: String, mapper: (
    videoId: String,
    positionSec: Long,
    durationSec: Long,
    currentTimeSec: Long
  ) -> T): Query<T> = SelectByVideoIdQuery(videoId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!
    )
  }

  public override fun <T : Any> selectByVideoIds(videoIds: Collection<String>,
      mapper: (
    videoId: String,
    positionSec: Long,
    durationSec: Long,
    currentTimeSec: Long
  ) -> T): Query<T> = SelectByVideoIdsQuery(videoIds) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!
    )
  }

  /**
   * INSERT OR REPLACE keys on videoId, so saving a video again overwrites its row. For example,
   * saving id "a" twice leaves one row holding the later values.
   */
  public override fun insertVideoProgress(
    videoId: String,
    positionSec: Long,
    durationSec: Long,
    currentTimeSec: Long
  ) {
    driver.execute(-1984857290, """
        |INSERT OR REPLACE INTO VideosProgress(videoId, positionSec, durationSec, currentTimeSec)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          // Bind indexes start at 1 and follow the order of the column list.
          bindString(1, videoId)
          bindLong(2, positionSec)
          bindLong(3, durationSec)
          bindLong(4, currentTimeSec)
        }
    // All three lists are notified because a new or replaced row can change the result of any
    // select.
    notifyQueries(-1984857290) {
      database.videoProgressDatabaseQueries.selectAll +
          database.videoProgressDatabaseQueries.selectByVideoId +
          database.videoProgressDatabaseQueries.selectByVideoIds
    }
  }

  /**
   * Every row is deleted, then all listeners are notified so live selects re-run and see an empty
   * table.
   */
  public override fun clear() {
    driver.execute(1683562548, """DELETE FROM VideosProgress""", 0)
    notifyQueries(1683562548) {
      database.videoProgressDatabaseQueries.selectAll +
          database.videoProgressDatabaseQueries.selectByVideoId +
          database.videoProgressDatabaseQueries.selectByVideoIds
    }
  }

  private inner class SelectByVideoIdQuery<out T : Any>(
    public val videoId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectByVideoId, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1007710762, """SELECT * FROM VideosProgress WHERE videoId = ?""",
        1) {
          bindString(1, videoId)
        }

    public override fun toString(): String = "VideoProgressDatabase.sq:selectByVideoId"
  }

  private inner class SelectByVideoIdsQuery<out T : Any>(
    public val videoIds: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(selectByVideoIds, mapper) {
    /**
     * One placeholder is built per id, and ids are bound in iteration order starting at 1, so
     * three ids bind at 1, 2 and 3. No statement identifier is passed, because the SQL text
     * changes with the id count.
     */
    public override fun execute(): SqlCursor {
      val videoIdsIndexes = createArguments(count = videoIds.size)
      return driver.executeQuery(null, """SELECT * FROM VideosProgress WHERE videoId IN $videoIdsIndexes""",
          videoIds.size) {
            videoIds.forEachIndexed { index, videoId ->
              bindString(index + 1, videoId)
            }
          }
    }

    public override fun toString(): String = "VideoProgressDatabase.sq:selectByVideoIds"
  }
}
