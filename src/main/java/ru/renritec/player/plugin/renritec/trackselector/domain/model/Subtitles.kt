/*
 * Describes a subtitles track. The track whose id equals SUBTITLES_NONE_ID stands for subtitles
 * switched off, and None is that track. Every other id counts as a track the user chose, so
 * isOverridden is true for it.
 */
package ru.renritec.player.plugin.renritec.trackselector.domain.model

/**
 * A subtitles track; the track with [SUBTITLES_NONE_ID] stands for subtitles switched off.
 */
interface Subtitles : PlayerTrack {
    val id: Int
    val code: String?
    val label: String?
    val videoId: String?

    override val type: PlayerTrack.Type
        get() = PlayerTrack.Type.Subtitles

    override val isOverridden: Boolean
        get() = !isSubtitlesDisableTrack

    val isSubtitlesDisableTrack: Boolean
        get() = id == SUBTITLES_NONE_ID

    /**
     * Subtitles switched off.
     */
    class None : Subtitles {
        override val id: Int = SUBTITLES_NONE_ID
        override val code: String = SUBTITLES_NONE_CODE
        override val label: String? = null
        override val videoId: String? = null
    }

    companion object {
        /**
         * Both of None's marker values are fixed, so a switched-off track can be recognised by its
         * id alone.
         */
        const val SUBTITLES_NONE_ID = -12390123
        const val SUBTITLES_NONE_CODE = "SUBTITLES_NONE_CODE"
    }
}
