/*
 * Decodes the recommendation shorts response, in which the results list may be null and each
 * result may or may not wrap a video.
 */
package ru.renritec.player.plugin.renritec.shorts.feed.recommendation.data.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RecommendationShortsDataSourceResponse(
    val results: List<Result>?,
) {
    @Serializable
    data class Result(
        val video: Video?,
    ) {
        /**
         * id is non-null, so a video object without an id fails decoding; the JSON key origin_type
         * maps to originType.
         */
        @Serializable
        data class Video(
            val id: String,
            @SerialName("origin_type")
            val originType: String?,
        )
    }
}
