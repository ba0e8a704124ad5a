/*
 * Holds a live stream's HLS entries as a nullable list.
 */
package ru.renritec.rutubeapi.network.request.options

import java.io.Serializable

data class RtLiveStreams(
    val hls: List<RtLiveStream>?,
): Serializable
