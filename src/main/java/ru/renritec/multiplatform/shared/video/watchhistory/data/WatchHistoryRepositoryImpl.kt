package ru.renritec.multiplatform.shared.video.watchhistory.data

import ru.renritec.app.network.source.HistoryDataSource
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryRepository
import ru.renritec.multiplatform.shared.video.watchhistory.domain.model.WatchHistoryVideosType

/**
 * The two delete continuations in this package keep an instance of this class as their outer.
 * The app's history API clears the whole history only; there is no request for one video or one
 * part (videos or shorts), so those deletions fail.
 */
internal class WatchHistoryRepositoryImpl(private val historyDataSource: HistoryDataSource) : WatchHistoryRepository {

    override suspend fun deleteWatchedVideo(videoId: String): Result<Unit> =
        Result.failure(UnsupportedOperationException("No request deletes one watched video"))

    override suspend fun deleteWatchHistory(type: WatchHistoryVideosType): Result<Unit> =
        if (type == WatchHistoryVideosType.ALL) runCatching { historyDataSource.cleanHistory() }
        else Result.failure(UnsupportedOperationException("No request deletes the $type history alone"))
}
