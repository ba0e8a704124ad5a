/*
 * Loads recommendations for the current video from the data source, passing request parameters
 * from the provider. It then maps the response into domain models, using the resources provider
 * for any text it needs.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data

import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.mapper.mapToModelList
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.domain.VideoRecommendation as VideoInfo
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.utils.RecommendationsParametersProvider
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.source.RecommendationsDataSource

/**
 * A successful Result can still hold a null list, so callers must handle null separately from
 * failure.
 */
class RecommendationsRepository @Inject constructor(
    private val endPointsApi: RecommendationsDataSource,
    private val resourcesProvider: ResourcesProvider,
    private val featureParametersProvider: RecommendationsParametersProvider,
) {
    /**
     * Получить список рекомендаций
     */
    suspend fun getRecommendations(currentVideoId: String): Result<ImmutableList<VideoInfo>?> = runCatchingNonCancellation {
        // Errors end up in the Result instead of being thrown.
        endPointsApi.getRecommendations(currentVideoId, featureParametersProvider.parameters).mapToModelList(resourcesProvider)
    }
}
