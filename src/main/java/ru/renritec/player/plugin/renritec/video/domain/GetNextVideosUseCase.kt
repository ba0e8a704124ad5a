/*
 * Turns the repository's single next-video result into an optional list for the end screen.
 */
package ru.renritec.player.plugin.renritec.video.domain

import ru.renritec.player.plugin.renritec.video.data.repository.EndScreenNextVideoRepository
import ru.renritec.player.plugin.renritec.video.model.NextVideo

class GetNextVideosUseCase(
    private val endScreenNextVideoRepository: EndScreenNextVideoRepository,
) {
    suspend operator fun invoke(videoId: String): List<NextVideo>? {
        val videoResult = endScreenNextVideoRepository.getNextVideo(videoId)
        // A failed lookup or a null video gives null instead of an empty list, and a success gives
        // a one-element list.
        return listOfNotNull(videoResult.getOrNull()).takeIf { it.isNotEmpty() }
    }
}
