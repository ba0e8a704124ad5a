/*
 * Holds the fields of a request that sets a stream's info, serialized by kotlinx.serialization
 * under the snake_case key names given in each @SerialName.
 */
package ru.renritec.main.feature.videostreaming.core.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a caller can name only the fields it sets; most default to
 * null, while pushAutoStart and saveStream are non-nullable and default to true.
 */
@Serializable
internal data class StreamingSetInfoRequestModel(
    @SerialName("stream_status") val streamStatus: String? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("category") val category: Int? = null,
    @SerialName("is_adult") val isAdult: Boolean? = null,
    @SerialName("access_status") val accessStatus: String? = null,
    @SerialName("push_auto_start") val pushAutoStart: Boolean = true,
    @SerialName("save_stream") val saveStream: Boolean = true,
    @SerialName("planned_start_time") val plannedStartTime: String? = null,
    @SerialName("planned_end_time") val plannedEndTime: String? = null,
    @SerialName("planned_duration") val plannedDuration: String? = null,
    @SerialName("is_hidden") val isHidden: Boolean? = null,
    @SerialName("hide_chat") val hideChat: Boolean? = null,
    @SerialName("hide_comments") val hideComments: Boolean? = null,
)
