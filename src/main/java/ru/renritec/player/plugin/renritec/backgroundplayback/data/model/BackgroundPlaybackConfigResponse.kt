/*
 * Json model of the background playback config: an enabled flag and a timer value.
 */
package ru.renritec.player.plugin.renritec.backgroundplayback.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when either key is missing.
 */
@Serializable
internal data class BackgroundPlaybackConfigResponse(
    @SerialName("enabled")
    val isEnabled: Boolean,
    @SerialName("timer")
    val minTimeSpentInBackgroundForShowActivationInfoMin: Int
) {

    companion object
}
