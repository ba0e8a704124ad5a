/*
 * Starts a download for one video. It first passes the video's description fields to the metadata
 * interactor, and only when that succeeds asks the player download manager to download the media
 * item. If either step fails while this video is still the one requested, the stored state goes
 * back to AvailableToDownload.
 */
package ru.renritec.player.downloadmanager.manager.factory

import com.google.android.exoplayer2.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import ru.renritec.player.downloadmanager.domain.interactor.VideoMetaDataInteractor.VideoMetaDataInteractorModel
import ru.renritec.player.downloadmanager.manager.VideoDownloadManager.VideoDownloadingState
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse

class StartDownloadVideoInternal(
    private val manager: RenritecVideoDownloadManager,
    private val legacyDescription: RtVideoDescriptionResponse,
    private val videoId: String,
    private val mediaItem: MediaItem
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Missing author id, duration and age rating become -1, and missing strings become empty;
        // the picture prefers thumbnail_url, and the publication time prefers publication_ts over
        // created_ts.
        val result = manager.metaDataInteractor.execute(
            VideoMetaDataInteractorModel(
                videoId = videoId,
                authorName = legacyDescription.authorName.orEmpty(),
                authorId = legacyDescription.author?.id ?: -1,
                title = legacyDescription.title.orEmpty(),
                description = legacyDescription.fullDescription.orEmpty(),
                authorSiteUrl = legacyDescription.author?.site_url.orEmpty(),
                isOfficial = legacyDescription.is_official() ?: false,
                authorAvatarUrl = legacyDescription.author?.avatar_url,
                pictureUrl = legacyDescription.thumbnail_url ?: legacyDescription.picture_url,
                publicationTs = legacyDescription.publication_ts ?: legacyDescription.created_ts.orEmpty(),
                duration = legacyDescription.duration?.toInt() ?: -1,
                ageRestriction = legacyDescription.pg_rating?.age ?: -1,
            )
        ).mapCatching {
            // mapCatching runs this only after a successful result and turns an exception thrown
            // here into a failed result.
            manager.playerDownloadManager.startDownload(videoId, mediaItem)
        }
        // The id check stops a late failure from overwriting the state of another video that was
        // requested in the meantime.
        if (result.exceptionOrNull() != null && videoId == manager.downloadRequestFlow.value?.videoId) {
            manager.stateFlow.update {
                it.copy(videoDownloadingState = VideoDownloadingState.AvailableToDownload)
            }
        }
    }
}
