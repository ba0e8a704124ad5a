/*
 * Chooses the source of next videos by origin type: only SHORTS origins are served, through the
 * shorts repository, and every other type gets an empty list.
 */
package ru.renritec.player.plugin.renritec.video.domain

import ru.renritec.player.plugin.renritec.video.data.repository.ShortsNextVideosRepository

class ResolveByOriginTypeGetNextVideosUseCase(
    private val shortsVideoRepository: ShortsNextVideosRepository,
) : GetNextVideosUseCase {

    override suspend operator fun invoke(
        videoId: String,
        isRestriction: Boolean,
        originType: PartyType,
        isResolutionSupports4K: Boolean,
        roles: Map<String, List<String>>?
    ): List<Video> {
        return when (originType) {
            PartyType.SHORTS -> {
                // The 4K flag becomes the repository's second argument.
                shortsVideoRepository.getNextVideos(videoId, isResolutionSupports4K)
            }
            else -> emptyList()
        }
    }
}
