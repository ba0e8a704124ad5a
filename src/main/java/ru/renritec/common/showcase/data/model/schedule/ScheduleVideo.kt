/*
 * Models a scheduled video as a nullable id and video URL, readable by Gson, kotlinx.serialization
 * and Java serialization.
 */
package ru.renritec.common.showcase.data.model.schedule

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ScheduleVideo(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("video_url")
    @SerialName("video_url")
    val videoUrl: String? = null,
) : java.io.Serializable {
    companion object
}
