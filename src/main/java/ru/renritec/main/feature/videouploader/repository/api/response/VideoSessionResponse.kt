/*
 * Holds a decoded video session reply; video and sid become null when their keys are absent.
 */
package ru.renritec.main.feature.videouploader.repository.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class VideoSessionResponse(
    @SerialName("video") val video: String? = null,
    @SerialName("sid") val sid: String? = null,
)
