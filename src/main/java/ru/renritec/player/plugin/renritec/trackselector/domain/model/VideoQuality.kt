/*
 * Describes a video quality track. The AUTO object leaves the choice to the player, so its
 * isOverridden is false. It has zero bitrate, no size and no 60 fps flag, and any quality that is
 * not auto counts as chosen by the user.
 */
package ru.renritec.player.plugin.renritec.trackselector.domain.model

interface VideoQuality : PlayerTrack {
    val isAuto: Boolean
    val is60Fps: Boolean
    val bitrate: Int
    val widthPixel: Int?
    val heightPixel: Int?

    override val type: PlayerTrack.Type
        get() = PlayerTrack.Type.Video

    override val isOverridden: Boolean
        get() = !isAuto

    companion object {
        /**
         * The quality the player chooses itself.
         */
        val AUTO: VideoQuality = object : VideoQuality {
            override val isAuto: Boolean = true
            override val is60Fps: Boolean = false
            override val bitrate: Int = 0
            override val widthPixel: Int? = null
            override val heightPixel: Int? = null
        }
    }
}
