package ru.renritec.player.plugin.renritec.shorts.feed.channel.data.network

import kotlinx.serialization.Serializable

/**
 * Response of the channel shorts data source: the previous and next page values and the videos of the page.
 */
@Serializable
internal data class ChannelShortsDataSourceResponse(
    val previous: String?,
    val next: String?,
    val results: List<Video>?,
) {
    /**
     * Only the id of each video is kept from a page.
     */
    @Serializable
    data class Video(
        val id: String,
    )
}
