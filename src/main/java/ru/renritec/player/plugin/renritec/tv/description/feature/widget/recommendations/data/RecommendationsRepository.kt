/*
 * Fetches the recommendations for one video from the remote source and maps the response to domain
 * items. The outcome is wrapped in a Result, so callers get a failure as a value instead of an
 * exception.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data

import java.util.concurrent.CancellationException

import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.mapper.toRecommendations
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.source.RecommendationsDataSource
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.domain.VideoRecommendation
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.utils.RecommendationsParametersProvider

class RecommendationsRepository(
    private val dataSource: RecommendationsDataSource,
    private val resourcesProvider: ResourcesProvider,
    private val parametersProvider: RecommendationsParametersProvider,
    private val progressManager: VideoProgressManager
) {

    suspend fun getRecommendations(videoId: String): Result<List<VideoRecommendation>> {
        return try {
            // The query parameters are read from the provider on every call, so any change in them
            // takes effect on the next request.
            val response = dataSource.getRecommendations(videoId, parametersProvider.get())
            Result.success(response.toRecommendations(resourcesProvider, progressManager))
        } catch (e: CancellationException) {
            // This is rethrown so coroutine cancellation keeps propagating; the Throwable branch
            // below would otherwise turn it into a failure result.
            throw e
        } catch (e: Throwable) {
            // Network, parsing and mapping errors all end here, because the mapping also runs
            // inside the try.
            Result.failure(e)
        }
    }
}
