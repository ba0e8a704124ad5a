/*
 * Optional video reference of a schedule item, serializable through both kotlinx.serialization and
 * Java serialization.
 */
package ru.renritec.showcase.data.model.schedule

import java.io.Serializable

import kotlinx.serialization.SerialName

/**
 * JSON key "video_url" maps to videoUrl, and missing keys leave fields null.
 */
@kotlinx.serialization.Serializable
data class ScheduleVideo(
    @SerialName("id") val id: String? = null,
    @SerialName("video_url") val videoUrl: String? = null,
) : Serializable
