/*
 * Describes one playlist item's list position, id and type, plus an optional subscription, as a
 * serializable record with snake_case keys.
 */
package ru.renritec.player.plugin.renritec.playernewananytics.playlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The subscription defaults to null, so decoding accepts input that lacks that key.
 */
@Serializable
@SerialName("ru.renritec.player.plugin.renritec.playernewananytics.playlist.PlaylistFeatureNewAnalyticsTracker.PlaylistCard")
internal data class PlaylistCard(
    @SerialName("content_in_list_position")
    val position: Int,
    @SerialName("content_id")
    val videoId: String,
    @SerialName("content_type")
    val contentType: String,
    @SerialName("content_subscription")
    val contentSubscription: String? = null,
)
