package ru.renritec.player.plugin.renritec.backgroundplayback.domain.model

/**
 * The background playback feature's settings as the show rules read them (written from the use
 * cases' reads): the feature switch, the activation info limits and the "not available" notice
 * limits.
 */
data class BackgroundPlaybackConfig(
    val isEnabled: Boolean,
    val minIntervalMinutes: Int,
    val maxShowCount: Int,
    val maxShowCountPerWeek: Int,
    val maxShowCountPerDay: Int,
    val disabledInfoIntervalMillis: Long,
    val maxDisabledInfoShowCount: Int,
)
