package ru.renritec.multiplatform.shared.video.watchhistory.domain

import ru.renritec.multiplatform.shared.video.watchhistory.domain.model.WatchHistoryVideosType

/**
 * Internal, so only this module can depend on it directly.
 * Its members are the two WatchHistoryManagerImpl calls; a failure comes back in the Result.
 */
interface WatchHistoryRepository {
    suspend fun deleteWatchedVideo(videoId: String): Result<Unit>

    suspend fun deleteWatchHistory(type: WatchHistoryVideosType): Result<Unit>
}
