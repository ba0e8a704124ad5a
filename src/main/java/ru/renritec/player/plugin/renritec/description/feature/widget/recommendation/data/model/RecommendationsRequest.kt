/*
 * Request body carrying the single videoId that recommendations are requested for.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RecommendationsRequest(val videoId: String)
