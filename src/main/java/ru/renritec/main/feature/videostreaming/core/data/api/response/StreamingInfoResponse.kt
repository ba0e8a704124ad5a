/*
 * Holds the JSON payload describing a live stream: its source, type, status, scheduling,
 * visibility flags and ingest server data, decoded with kotlinx.serialization into a subclass of
 * BaseResponse. Every property is nullable and defaults to null, so absent keys decode to null
 * instead of failing.
 */
package ru.renritec.main.feature.videostreaming.core.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.rutubeapi.network.request.base.BaseResponse

/**
 * SerialName maps snake_case keys onto Kotlin names, such as "video" to videoId and
 * "hide_comments" to hideComment. Planned times stay raw strings with no date parsing.
 */
@Serializable
data class StreamingInfoResponse(
    @SerialName("video") val videoId: String? = null,
    @SerialName("source_url") val sourceUrl: String? = null,
    @SerialName("stream_type") val streamType: String? = null,
    @SerialName("stream_duration") val streamDuration: Int? = null,
    @SerialName("stream_status") val streamStatus: String? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("category") val category: Int? = null,
    @SerialName("is_adult") val isAdult: Boolean? = null,
    @SerialName("input_key_gen") val inputKeyGen: String? = null,
    @SerialName("input_servers") val inputServers: InputServers? = null,
    @SerialName("access_status") val accessStatus: String? = null,
    @SerialName("push_auto_start") val pushAutoStart: Boolean? = null,
    @SerialName("save_stream") val saveStream: Boolean? = null,
    @SerialName("planned_start_time") val plannedStartTime: String? = null,
    @SerialName("planned_end_time") val plannedEndTime: String? = null,
    @SerialName("planned_duration") val plannedDuration: Int? = null,
    @SerialName("origin_type") val originType: String? = null,
    @SerialName("origin_external_id") val originExternalId: String? = null,
    @SerialName("is_hidden") val isHidden: Boolean? = null,
    @SerialName("hide_chat") val hideChat: Boolean? = null,
    @SerialName("hide_comments") val hideComment: Boolean? = null,
) : BaseResponse() {
    /**
     * Has no members; it gives a Companion receiver that extension functions can target.
     */
    companion object
}
