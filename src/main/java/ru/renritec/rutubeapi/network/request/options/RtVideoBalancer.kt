/*
 * Playback URLs for a video; drmDash is read from the JSON key "drm.dash".
 */
package ru.renritec.rutubeapi.network.request.options

import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Suppress("DEPRECATION")
data class RtVideoBalancer(
    val m3u8: String? = null,
    val default: String? = null,
    @SerializedName("drm.dash") val drmDash: String? = null
) : Serializable
