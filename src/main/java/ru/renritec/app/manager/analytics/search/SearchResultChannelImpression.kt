/*
 * Serializable record of a channel shown in search results, encoded under snake_case keys;
 * channelId may be null.
 */
package ru.renritec.app.manager.analytics.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchResultChannelImpression(
    @SerialName("content_in_list_position")
    val position: Int,
    @SerialName("channel_id")
    val channelId: String?,
    @SerialName("content_type")
    val contentType: String
)
