package ru.renritec.multiplatform.shared.video.progressmanager.local

import ru.renritec.multiplatform.shared.video.progressmanager.VideoProgressDatabase
import ru.renritec.multiplatform.shared.video.progressmanager.models.VideoProgress
import ru.renritec.mutliplatform.core.localstorage.sqldatabase.DatabaseDriverFactory
import ru.renritec.mutliplatform.core.platformutils.getSystemTimeInSec

/**
 * LocalVideoProgressDataSource
 *
 * Class for handling local data storage
 */
public class LocalVideoProgressDataSource(
    private val driverFactory: DatabaseDriverFactory,
) {
    /**
     * Runs at construction, outside any runCatching. A failure while creating the driver or
     * database is thrown from the constructor.
     */
    private val databaseQuery = getDatabaseQuery()

    public companion object;

    /**
     * getProgress
     *
     * Get exact video progress by exact videoId
     *
     * @return Local video progress or null if no values stored
     */
    public fun getProgress(videoId: String): VideoProgress? = runCatching {
        // A database error returns null, the same as a missing row. executeAsOneOrNull also throws
        // when several rows match, and that case becomes null as well.
        databaseQuery.selectByVideoId(videoId, ::VideoProgress).executeAsOneOrNull()
    }.getOrNull()

    /**
     * Get video progresses
     *
     * Get local stored video progresses for the given videoIds
     */
    public fun getProgresses(videoIds: List<String>): List<VideoProgress> = runCatching {
        // Any failure gives an empty list. Callers cannot tell an error apart from having no
        // stored progress.
        databaseQuery.selectByVideoIds(videoIds, ::VideoProgress).executeAsList()
    }.getOrElse {
        emptyList()
    }

    /**
     * Get all progresses
     *
     * All progresses from db
     */
    public fun getAllProgresses(): List<VideoProgress> = runCatching {
        databaseQuery.selectAll(::VideoProgress).executeAsList()
    }.getOrElse {
        emptyList()
    }

    /**
     * Save progress
     *
     * Insert/replace progress in db
     */
    public fun saveProgress(progress: VideoProgress) {
        // Errors are silently dropped. The stored time comes from getSystemTimeInSec() here, not
        // from the progress object.
        runCatching {
            progress.run {
                databaseQuery.insertVideoProgress(
                    videoId,
                    positionSec,
                    durationSec,
                    getSystemTimeInSec()
                )
            }
        }
    }

    public fun clear() {
        runCatching {
            databaseQuery.clear()
        }
    }

    private fun getDatabaseQuery() = VideoProgressDatabase(
        driver = driverFactory.create(
            VideoProgressDatabase.Schema,
            "video_progress.db",
        ),
    ).videoProgressDatabaseQueries
}
