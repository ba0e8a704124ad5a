package ru.renritec.player.plugin.renritec.trackselector.domain.model

import androidx.media3.common.C
import java.io.Serializable

/**
 * A track the player can select: a video quality or subtitles. The menus carry it as their
 * items' result, which is [Serializable].
 */
interface PlayerTrack : Serializable {
    val type: Type

    /**
     * False means the player picks the track itself (auto quality, subtitles off).
     */
    val isOverridden: Boolean

    enum class Type(val media3Type: Int) {
        Video(C.TRACK_TYPE_VIDEO),
        Audio(C.TRACK_TYPE_AUDIO),
        Subtitles(C.TRACK_TYPE_TEXT),
    }
}
