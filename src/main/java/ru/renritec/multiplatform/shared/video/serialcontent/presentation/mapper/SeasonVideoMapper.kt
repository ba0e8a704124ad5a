/*
 * Builds the season's episode list items from domain SerialContentItem values. Each item is marked
 * selected when its id equals the selected video, gets its episode number and duration as text,
 * and gets a progress StateFlow from VideoProgressManager, created in the caller's coroutine
 * scope.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.presentation.mapper

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope

import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.configureRenritecImageUrl
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContentItem
import ru.renritec.multiplatform.shared.video.serialcontent.presentation.SeasonEpisodesViewModel
import ru.renritec.multiplatform.shared.video.utils.formatTimeAsPlayerShow

suspend fun List<SerialContentItem>.toImmutableSeasonEpisodes(
    selectedVideo: String?,
    resourcesProvider: ResourcesProvider,
    progressManager: VideoProgressManager,
    progressFlowScope: CoroutineScope,
): ImmutableList<SeasonEpisodesViewModel.EpisodeVideo> {
    // Keeps the input order; map is inline, so the suspending per-item conversion can run inside
    // its lambda, one item after another.
    return map {
        it.toEpisodeVideo(
            selectedVideo = selectedVideo,
            resourcesProvider = resourcesProvider,
            progressManager = progressManager,
            progressFlowScope = progressFlowScope,
        )
    }.toImmutableList()
}

/**
 * The progress flow for each episode is obtained with progressFlowScope, so it is tied to the
 * scope the caller passes in.
 */
suspend fun SerialContentItem.toEpisodeVideo(
    selectedVideo: String?,
    resourcesProvider: ResourcesProvider,
    progressManager: VideoProgressManager,
    progressFlowScope: CoroutineScope,
): SeasonEpisodesViewModel.EpisodeVideo {
    // Duration is stored in seconds, so it is multiplied by 1000 before formatting, e.g. 95 s
    // becomes 95000; the progress lookup instead gets the seconds converted to Int.
    return SeasonEpisodesViewModel.EpisodeVideo(
        videoId = videoId,
        isAdult = isAdult,
        isSelected = videoId == selectedVideo,
        videoTitle = videoTitle,
        seriesNumber = resourcesProvider.getString(MR.strings.serial_content_episode_number, episodeNumber),
        previewImageUrl = thumbnailUrl?.configureRenritecImageUrl(),
        ageRating = ageRating,
        videoDuration = formatTimeAsPlayerShow(videoDurationSec * 1000),
        isLivestream = isLivestream,
        progress = progressManager.getProgressForVideoAsStateFlow(
            videoId,
            videoDurationSec.toInt(),
            progressFlowScope,
        ),
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
    )
}
