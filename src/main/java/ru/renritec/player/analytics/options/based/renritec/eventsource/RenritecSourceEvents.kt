/*
 * Defines a closed set of player events implementing SourceEvent, with related states such as UI
 * mode, quality, subtitles, rewinds and quartiles nested under their own sealed classes so a
 * `when` over any level can be exhaustive. Every case except RewindTimeline is a data object or
 * data class, so it compares by value.
 */
package ru.renritec.player.analytics.options.based.renritec.eventsource

import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent

sealed class RenritecSourceEvents : SourceEvent {
    sealed class PlayerUiMode : RenritecSourceEvents() {
        data object Standard : PlayerUiMode()
        data object MiniPlayer : PlayerUiMode()
        data object Fullscreen : PlayerUiMode()
        data object Pip : PlayerUiMode()
    }
    data object EnterFullscreen : RenritecSourceEvents()
    data object ExitFullscreen : RenritecSourceEvents()

    data object RecommendationsShown : RenritecSourceEvents()
    data object RecommendationClicked : RenritecSourceEvents()
    sealed class VideoQuality : RenritecSourceEvents() {
        data object Auto : VideoQuality()
        data class Fixed(val heightPixel: Int) : VideoQuality()
    }
    sealed class Subtitle : RenritecSourceEvents() {
        data object None : Subtitle()
        data class On(val langTitle: String) : Subtitle()
    }
    data class AutoPlay(val isAutoPlayEnabled: Boolean) : RenritecSourceEvents()

    data class PlayPauseChanged(val isPlaying: Boolean) : RenritecSourceEvents()
    /**
     * This is a separate type from PlayPauseChanged, so a handler matching one does not also
     * receive the other.
     */
    data class PlayPauseChangedByUser(val isPlaying: Boolean) : RenritecSourceEvents()
    data class SpeedChanged(val speedMultiplier: Float) : RenritecSourceEvents()
    data class VolumeChanged(val volume: Int) : RenritecSourceEvents()
    data class ZoomEnded(
        val zoomAction: String?,
        val zoomValue: String,
    ) : RenritecSourceEvents()

    data object EndScreenNextVideoShown : RenritecSourceEvents()
    data object EndScreenNextVideoClicked : RenritecSourceEvents()

    /**
     * The direction lives on the base class, so code can read isForward without knowing the
     * subtype.
     */
    sealed class Rewind(val isForward: Boolean): RenritecSourceEvents() {
        /**
         * This is a plain class, so two instances with identical positions are still unequal.
         */
        class RewindTimeline(
            val startPositionMs: Long,
            val endPositionMs: Long,
            isForward: Boolean,
        ) : Rewind(isForward)
    }
    /**
     * Only three cases exist; no completion case is defined here.
     */
    sealed class Quartile : RenritecSourceEvents() {
        data object First : Quartile()
        data object Middle : Quartile()
        data object Third : Quartile()
    }
}
