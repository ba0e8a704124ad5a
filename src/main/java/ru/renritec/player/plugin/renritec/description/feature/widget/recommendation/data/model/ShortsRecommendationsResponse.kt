/*
 * Deserializable shorts recommendations payload; missing results decode as an empty list.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ShortsRecommendationsResponse(
    val results: List<VideoRecommendationResponse> = emptyList(),
)
