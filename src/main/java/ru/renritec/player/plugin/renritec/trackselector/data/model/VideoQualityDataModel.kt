/*
 * Serializable implementation of VideoQuality; absent fields fall back to defaults, so an empty
 * object decodes as auto quality, not 60 fps, bitrate 0 and unknown width and height.
 */
package ru.renritec.player.plugin.renritec.trackselector.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.player.plugin.renritec.trackselector.domain.model.PlayerTrack
import ru.renritec.player.plugin.renritec.trackselector.domain.model.VideoQuality

@Serializable
internal class VideoQualityDataModel(
    @SerialName("auto") override val isAuto: Boolean = true,
    override val is60Fps: Boolean = false,
    override val bitrate: Int = 0,
    override val widthPixel: Int? = null,
    override val heightPixel: Int? = null
) : VideoQuality {
    /**
     * A getter with no backing field, so it always reports Video and is left out of serialization.
     */
    override val type: PlayerTrack.Type
        get() = PlayerTrack.Type.Video
}
