/*
 * Playback settings for the controller: skip lengths, auto-play of the next video, and optional
 * flags.
 */
package ru.renritec.tv.feature.legacyplayer.player.controller

data class ControllerConfig(val forwardSkipSeconds: Int, val backwardSkipSeconds: Int, val allowedAutoOpenNextVideo: Boolean, val pmid: String?, val useSingleQuality: Boolean = false,
                       val isPlayInBackgroundEnabled: Boolean? = null
)
