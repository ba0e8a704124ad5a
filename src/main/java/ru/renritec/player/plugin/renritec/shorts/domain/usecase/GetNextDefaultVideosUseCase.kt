/*
 * Fetches the next page of videos after the given one, turning a failed repository result into
 * null.
 */
package ru.renritec.player.plugin.renritec.shorts.domain.usecase

import content.ContentPage
import ru.renritec.player.plugin.renritec.shorts.data.repository.ShortsNextVideosRepository

class GetNextDefaultVideosUseCase(
    private val shortsNextVideosRepository: ShortsNextVideosRepository,
) {
    /**
     * Both arguments go to the repository unchanged, including nulls.
     */
    suspend operator fun invoke(
        videoId: String?,
        count: Int?,
    ): ContentPage? {
        return shortsNextVideosRepository.getNextVideos(
            videoId = videoId,
            count = count,
        ).getOrNull()
    }
}
