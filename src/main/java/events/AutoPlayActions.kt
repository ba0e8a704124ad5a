package events

import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent

/**
 * The player's playback actions as the options analytics events source reports them (written from
 * its calls): positions and durations in milliseconds, as the player events carry them.
 */
sealed class AutoPlayActions : SourceEvent {

    data class PositionChanged(val position: Long, val duration: Long) : AutoPlayActions()

    data class BufferUpdate(val position: Long, val duration: Long) : AutoPlayActions()

    data class ClickEvent(val position: Long, val duration: Long) : AutoPlayActions()

    data class CastProgress(val position: Long, val duration: Long) : AutoPlayActions()

    data class NextVideoEvent(val position: Long, val duration: Long) : AutoPlayActions()

    /** Sent only for a real flip of playback while picture-in-picture is on. */
    data class PlayingChanged(val isPlaying: Boolean) : AutoPlayActions()

    /** Sent on every isPlaying change of the player. */
    data class IsPlayingChanged(val isPlaying: Boolean) : AutoPlayActions()

    sealed class VisibilityEvent : AutoPlayActions() {
        data class Visible(val value: Int) : VisibilityEvent()
        data object Hidden : VisibilityEvent()
    }

    sealed class SubtitleEvent : AutoPlayActions() {
        data class SubtitleChanged(
            val track: String?,
            val language: String?,
            val label: String?,
        ) : SubtitleEvent()
    }

    sealed class MuteEvent : AutoPlayActions() {
        data object Muted : MuteEvent()
        data class Unmuted(val volume: Float) : MuteEvent()
    }
}
