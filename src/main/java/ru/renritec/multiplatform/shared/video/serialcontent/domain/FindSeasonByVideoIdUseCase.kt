package ru.renritec.multiplatform.shared.video.serialcontent.domain

import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContent

/**
 * The number of the season whose loaded episodes hold the video, or null (written from
 * SerialContentManagerImpl).
 */
internal class FindSeasonByVideoIdUseCase {

    operator fun invoke(videoId: String, serialContent: SerialContent): Int? =
        serialContent.seasons.entries.firstOrNull { (_, paginator) ->
            paginator.state.items.any { it.videoId == videoId }
        }?.key
}
