/*
 * Holds a scheduled video's id and URL, read from the JSON keys "id" and "video_url" by both
 * kotlinx.serialization and Gson.
 */
package ru.renritec.rutubeapi.network.request.schedule

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a missing key leaves that field null when kotlinx.serialization
 * decodes it.
 */
@Serializable
class ScheduleVideo(
    @SerialName("id")
    @SerializedName("id")
    val id: String? = null,
    @SerialName("video_url")
    @SerializedName("video_url")
    val videoUrl: String? = null
) : java.io.Serializable
