/*
 * Live classification of the current media item, with flags for live, DVR availability and
 * rewinding; only plain Live forbids rewinding.
 */
package com.player.plugin.renritec.live

public enum class VideoLiveType(
    public val isLive: Boolean,
    public val isDvr: Boolean,
    public val isRewindable: Boolean
) {
    NotLive(
        isLive = false,
        isDvr = false,
        isRewindable = true
    ),
    Live(
        isLive = true,
        isDvr = false,
        isRewindable = false
    ),
    LiveWithDvr(
        isLive = true,
        isDvr = true,
        isRewindable = true
    )
}
