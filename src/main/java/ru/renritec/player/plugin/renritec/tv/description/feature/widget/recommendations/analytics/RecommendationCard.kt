/*
 * Serializable analytics payload for one recommendation card, carrying its list position, content
 * id and content type under snake_case keys.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RecommendationCard(
    @SerialName("content_in_list_position") val position: Int,
    @SerialName("content_id") val videoId: String,
    @SerialName("content_type") val contentType: String,
)
