/*
 * Describes one recommendation item's list position, id and type as a serializable record with the
 * same keys as the playlist card.
 */
package ru.renritec.player.plugin.renritec.playernewananytics.recommendation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the playlist card, every field is required when decoding, there is no subscription field,
 * and the class is public.
 */
@Serializable
@SerialName("ru.renritec.player.plugin.renritec.playernewananytics.recommendation.RecommendationFeatureNewAnalyticsTracker.RecommendationCard")
data class RecommendationCard(
    @SerialName("content_in_list_position")
    val position: Int,
    @SerialName("content_id")
    val videoId: String,
    @SerialName("content_type")
    val contentType: String,
)
