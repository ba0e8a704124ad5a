package ru.renritec.player.plugin.renritec.playerevents

import ru.renritec.multiplatform.shared.video.entity.ContentTypeParams

/**
 * Playback events of the player as the options analytics events source reads them from the events
 * holder (written from its `when`): positions and durations in milliseconds.
 */
sealed class PlayerEvent {

    data object Stopped : PlayerEvent()

    data class Progress(private val position: Long, private val duration: Long) : PlayerEvent() {
        fun position(): Long = position
        fun duration(): Long = duration
    }

    data class Buffering(private val position: Long, private val duration: Long) : PlayerEvent() {
        fun position(): Long = position
        fun duration(): Long = duration
    }

    data class Click(private val position: Long, private val duration: Long) : PlayerEvent() {
        fun position(): Long = position
        fun duration(): Long = duration
    }

    data class Cast(private val position: Long, private val duration: Long) : PlayerEvent() {
        fun position(): Long = position
        fun duration(): Long = duration
    }

    data class NextVideo(private val position: Long, private val duration: Long) : PlayerEvent() {
        fun position(): Long = position
        fun duration(): Long = duration
    }

    data class PlayingChanged(private val isPlaying: Boolean) : PlayerEvent() {
        fun isPlaying(): Boolean = isPlaying
    }

    sealed class Visibility : PlayerEvent() {
        /** [value] is the visible share of the player in percent. */
        data class Visible(private val value: Int) : Visibility() {
            fun value(): Int = value
        }

        data object Hidden : Visibility()
    }

    data class Subtitles(
        private val track: String?,
        private val language: String?,
        private val label: String?,
    ) : PlayerEvent() {
        fun track(): String? = track
        fun language(): String? = language
        fun label(): String? = label
    }

    /**
     * A content item chosen for playback (sent through the events holder's emitEvent): the shorts
     * feed's video, or a playlist's video chosen while an advert plays ([isContentForQueue]: it
     * waits in the queue behind the advert).
     */
    data class ContentSelected(
        val videoId: String,
        val isAutoplay: Boolean,
        val contentTypeParams: ContentTypeParams? = null,
        val isContentForQueue: Boolean = false,
    ) : PlayerEvent()

    data object Resuming : PlayerEvent()

    data object Seeking : PlayerEvent()

    data class MuteChanged(private val value: Volume) : PlayerEvent() {
        fun value(): Volume = value
    }

    /** The player's volume (0 to 1) and whether it is muted. */
    data class Volume(val volume: Float, private val muted: Boolean) {
        fun isMuted(): Boolean = muted
    }
}
