/*
 * Holds player controller settings: skip lengths in seconds, next-video auto-open, quality and
 * background play.
 */
package ru.renritec.rutubeplayer.player.controller

data class ControllerConfig(
    val forwardSkipSeconds: Int,
    val backwardSkipSeconds: Int,
    val allowedAutoOpenNextVideo: Boolean,
    val pmid: String?,
    val useSingleQuality: Boolean = false,
    val isPlayInBackgroundEnabled: Boolean? = null,
)
