package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data

import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList

class RecommendationsRepository @Inject constructor(
    private val renritecApi: RenritecApi,
) {
    /**
     * Получить список рекомендаций
     */
    suspend fun getRecommendations(currentVideoId: String): Result<ImmutableList<VideoInfo>?> = runCatchingNonCancellation {
        // Errors end up in the Result instead of being thrown. A null results list gives a
        // successful null, not an empty list.
        readyResponse().getRecommendations(currentVideoId).results?.mapToModelList()
    }
}
