/*
 * Request body that sends a single video id, serialized under the JSON key videoId.
 */
package ru.renritec.player.plugin.renritec.shorts.feed.recommendation.data.network

import kotlinx.serialization.Serializable

@Serializable
internal data class RecommendationShortsRequestBody(
    val videoId: String,
)
