package ru.renritec.app.ui.view.player.serialcontent

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.app.ui.view.player.serialcontent.SerialContentViewModel.EpisodeVideo
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContentItem

fun List<SerialContentItem>.toImmutableSeasonEpisodes(selectedVideo: String?): ImmutableList<EpisodeVideo> =
    map { it.toEpisodeVideo(selectedVideo) }.toImmutableList()

/**
 * An episode is selected when its videoId equals selectedVideo. With a null selectedVideo, no
 * episode with a non-null videoId is selected.
 */
fun SerialContentItem.toEpisodeVideo(selectedVideo: String?): EpisodeVideo = EpisodeVideo(
    id = videoId,
    isAdult = isAdult,
    isSelected = videoId == selectedVideo,
    title = videoTitle,
    number = episodeNumber,
    thumbnailUrl = thumbnailUrl,
    maturity = ageRating,
    duration = videoDurationSec,
    isLive = isLivestream
)
