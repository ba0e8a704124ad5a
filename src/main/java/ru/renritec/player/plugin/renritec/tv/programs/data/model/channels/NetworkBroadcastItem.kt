package ru.renritec.player.plugin.renritec.tv.programs.data.model.channels

import kotlinx.serialization.Serializable

/**
 * One channel of a broadcast page (BroadcastInfoResponse.results), with its author and today's
 * schedule. Fields are those BroadcastRepository reads.
 */
@Serializable
data class NetworkBroadcastItem(
    val id: String,
    val title: String,
    val author: NetworkAuthor,
    val schedule: List<NetworkScheduleBrief> = emptyList(),
)
