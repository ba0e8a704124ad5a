package ru.renritec.multiplatform.shared.video.nextvideo.domain

import ru.renritec.multiplatform.shared.video.nextvideo.data.repository.NextVideoRepository
import ru.renritec.multiplatform.shared.video.nextvideo.models.NextVideo

/**
 * The video recommended after [videoId] (written from its callers, the next-video helper and the
 * player presenter, which turn the answer into the player's video): null when there is none or the
 * request failed.
 */
class GetNextVideoUseCase(
    private val nextVideoRepository: NextVideoRepository,
) {
    suspend operator fun invoke(videoId: String): NextVideo? =
        nextVideoRepository.getNextVideo(videoId).getOrNull()
}
