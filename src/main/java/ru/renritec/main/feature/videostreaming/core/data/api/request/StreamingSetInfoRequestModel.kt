/*
 * Carries the settings for a video stream as a kotlinx.serialization request body, with snake_case
 * JSON keys mapped through SerialName. Most fields are nullable and default to null, while
 * pushAutoStart and saveStream default to true and isDonateAllowed to false.
 */
package ru.renritec.main.feature.videostreaming.core.data.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The title, description and category fields have no SerialName, so their JSON keys are the
 * property names. Whether defaulted or null fields appear in the JSON depends on the Json
 * instance's encodeDefaults and explicitNulls settings.
 */
@Serializable
data class StreamingSetInfoRequestModel(
    @SerialName("stream_status")
    val streamStatus: String? = null,
    val title: String? = null,
    val description: String? = null,
    val category: Int? = null,
    @SerialName("is_adult")
    val isAdult: Boolean? = null,
    @SerialName("access_status")
    val accessStatus: String? = null,
    @SerialName("push_auto_start")
    val pushAutoStart: Boolean = true,
    @SerialName("save_stream")
    val saveStream: Boolean = true,
    @SerialName("planned_start_time")
    val plannedStartTime: String? = null,
    @SerialName("planned_end_time")
    val plannedEndTime: String? = null,
    @SerialName("planned_duration")
    val plannedDuration: String? = null,
    @SerialName("is_hidden")
    val isHidden: Boolean? = null,
    @SerialName("hide_chat")
    val hideChat: Boolean? = null,
    @SerialName("hide_comments")
    val hideComments: Boolean? = null,
    @SerialName("is_donate_allowed")
    val isDonateAllowed: Boolean = false,
)
