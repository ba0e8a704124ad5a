/*
 * Holds the JSON reply carrying a stream cover; thumbnail_url maps to thumbnailUrl, which stays
 * null when absent.
 */
package ru.renritec.main.feature.videostreaming.core.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

@Serializable
data class RtStreamCoverResponse(
    @SerialName("thumbnail_url")
    val thumbnailUrl: String? = null,
) : BaseJsonResponse()
