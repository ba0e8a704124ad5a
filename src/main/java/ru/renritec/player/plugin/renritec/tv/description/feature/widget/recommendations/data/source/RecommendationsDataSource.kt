/*
 * Declares the Ktorfit HTTP endpoint that returns the recommendation list for a video; the
 * repository calls it.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.source

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.QueryMap

import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.model.RecommendationResponse

interface RecommendationsDataSource {

    /**
     * The video id fills the path segment, and each map entry becomes a query parameter.
     */
    @GET("api/video/recommendation/{VIDEO_ID_PATH}/")
    suspend fun getRecommendations(
        @Path("VIDEO_ID_PATH") videoId: String,
        @QueryMap queryParameters: Map<String, String>
    ): List<RecommendationResponse>
}
