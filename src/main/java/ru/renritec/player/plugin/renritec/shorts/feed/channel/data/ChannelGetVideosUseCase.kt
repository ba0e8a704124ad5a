/*
 * Wraps the channel shorts repository's next, previous and refresh calls and unwraps each Result
 * to its value or null.
 */
package ru.renritec.player.plugin.renritec.shorts.feed.channel.data

import ru.renritec.player.plugin.renritec.shorts.feed.channel.data.repository.ChannelShortsRepository
import ru.renritec.player.plugin.renritec.shorts.feed.recommendation.data.repository.RecommendationRepository

internal class ChannelGetVideosUseCase(
    private val repository: ChannelShortsRepository,
    private val recommendationRepository: RecommendationRepository,
) {

    /**
     * getOrNull turns a failed Result into null, so callers never receive the failure itself.
     */
    suspend fun getNext(url: String) = repository.loadNext(url).getOrNull()

    suspend fun getPrevios() = repository.loadPrevious().getOrNull()

    suspend fun refresh() = repository.refresh().getOrNull()

}
