/*
 * Declares the queries on the video progress database: insert a row, look up rows by one id or by
 * several, and clear. Each lookup returns a SQLDelight Query that builds its results through a
 * mapper supplied by the caller.
 */
package ru.renritec.mutliplatform.shared.video.progressmanager

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface VideoProgressDatabaseQueries : Transacter {
    fun insertVideoProgress(
      videoId: String,
      positionSec: Long,
      durationSec: Long
    )

    fun <T : Any> selectByVideoId(videoId: String, mapper: (
      videoId: String,
      positionSec: Long,
      durationSec: Long
    ) -> T): Query<T>

    fun <T : Any> selectByVideoIds(videoIds: Collection<String>, mapper: (
      videoId: String,
      positionSec: Long,
      durationSec: Long
    ) -> T): Query<T>

    fun clear()
}
