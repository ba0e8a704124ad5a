/*
 * Stores per-video playback positions in a local SQLDelight database and reads them back as
 * VideoProgress values. The database file is opened once, when the instance is built, and every
 * method goes through that single query object.
 */
package ru.renritec.multiplatform.shared.video.progressmanager

import ru.renritec.mutliplatform.core.localstorage.sqldatabase.DatabaseDriverFactory
import ru.renritec.mutliplatform.core.platformutils.getSystemTimeInSec

@Suppress("UNCHECKED_CAST")
internal class LocalVideoProgressDataSource(
    private val driverFactory: DatabaseDriverFactory,
) {

    private val databaseQuery = getDatabaseQuery()

    private fun getDatabaseQuery(): VideoProgressDatabaseQueries {
        return VideoProgressDatabase(
            driver = driverFactory.create(
                schema = VideoProgressDatabase.Schema,
                name = "video_progress.db"
            )
        ).videoProgressDatabaseQueries
    }

    fun clear() {
        databaseQuery.clear()
    }

    fun getProgress(videoId: String): VideoProgress? =
        databaseQuery.selectByVideoId(videoId) { id, position, duration, _ -> VideoProgress(id, position, duration) }.executeAsOneOrNull()

    fun getProgresses(videoIds: List<String>): List<VideoProgress> =
        databaseQuery.selectByVideoIds(videoIds) { id, position, duration, _ -> VideoProgress(id, position, duration) }.executeAsList()

    fun saveProgress(progress: VideoProgress) {
        databaseQuery.insertVideoProgress(
            videoId = progress.videoId,
            positionSec = progress.positionSec,
            durationSec = progress.durationSec,
            currentTimeSec = getSystemTimeInSec()
        )
    }

    private companion object
}
