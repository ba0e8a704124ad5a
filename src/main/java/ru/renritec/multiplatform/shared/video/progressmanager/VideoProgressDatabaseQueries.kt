/*
 * Declares the progress table operations: a wipe, an insert of one row, and three reads. Each read
 * passes every row's four columns to a caller-supplied mapper and returns a sqldelight Query.
 */
package ru.renritec.multiplatform.shared.video.progressmanager

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * VideoProgressDatabaseQueries
 *
 * Direct definition and implementations of all queries of database
 */
public interface VideoProgressDatabaseQueries : Transacter {
  public fun clear()

  /**
   * The fourth value is read back as system_time_sec, and the local data source passes the current
   * system time in seconds here.
   */
  public fun insertVideoProgress(
    videoId: String,
    positionSec: Long,
    durationSec: Long,
    currentTimeSec: Long,
  )

  public fun <T : Any> selectAll(mapper: (
    video_id: String,
    position_sec: Long,
    duration_sec: Long,
    system_time_sec: Long,
  ) -> T): Query<T>

  public fun <T : Any> selectByVideoIds(videoIds: Collection<String>,
      mapper: (
    video_id: String,
    position_sec: Long,
    duration_sec: Long,
    system_time_sec: Long,
  ) -> T): Query<T>

  public fun <T : Any> selectByVideoId(videoId: String, mapper: (
    video_id: String,
    position_sec: Long,
    duration_sec: Long,
    system_time_sec: Long,
  ) -> T): Query<T>
}
