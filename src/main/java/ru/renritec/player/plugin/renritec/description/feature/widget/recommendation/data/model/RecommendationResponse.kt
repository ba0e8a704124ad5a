/*
 * Response body holding the recommendations array, with each element decoded as a video or ad
 * item.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RecommendationResponse(
    val recommendations: List<RecommendationItemResponse>
)
