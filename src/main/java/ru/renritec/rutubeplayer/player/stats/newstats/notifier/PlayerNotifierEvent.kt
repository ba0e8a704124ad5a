/*
 * Defines the closed set of events that PlayerListenerAdapter emits and that
 * PlayerEventsNotifier's flow carries. Because the hierarchy is sealed, a `when` over it can be
 * exhaustive. Data classes and objects compare by value, but the two OnRewind subclasses are plain
 * classes, so two rewind events with equal fields are still not equal.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.notifier

import ru.renritec.rutubeapi.network.request.options.RtOptionsResponse
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSpeed
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSub
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo

sealed class PlayerNotifierEvent {
    data class OnReadyToPlay(val isShorts: Boolean): PlayerNotifierEvent()
    data class OnPlayPause(val isResumed: Boolean): PlayerNotifierEvent()
    data class OnProgressChanged(val playbackInfo: VideoPlaybackInfo): PlayerNotifierEvent()
    data class OnQualityChanged(val quality: RtVideoQuality?): PlayerNotifierEvent()
    data class OnSpeedChanged(val speed: RtVideoSpeed): PlayerNotifierEvent()
    data class OnVolumeChanged(val volume: Int): PlayerNotifierEvent()
    /**
     * Holds the direction shared by both rewind kinds. A consumer can read isForward without
     * checking which subclass it has.
     */
    sealed class OnRewind(val isForward: Boolean): PlayerNotifierEvent() {
        class OnRewindClick(
            isForward: Boolean,
            val duration: Long?
        ): OnRewind(isForward)
        /**
         * from and to are passed through exactly as the adapter receives them, and either may be
         * null.
         */
        class OnRewindTimeline(val from: Long?, val to: Long?, isForward: Boolean): OnRewind(isForward)
    }
    data class OnSubtitlesChanged(val sub: RtVideoSub?): PlayerNotifierEvent()
    /**
     * Events without data are singleton objects, so any two instances of one of them are the same
     * reference.
     */
    object AdStartLoading: PlayerNotifierEvent()
    data class AfterAd(val hasNextAdInRow: Boolean): PlayerNotifierEvent()
    data class OnGetVideoId(val videoId: String): PlayerNotifierEvent()
    data class OnGetOptions(val options: RtOptionsResponse?): PlayerNotifierEvent()
    object OnVideoEnded: PlayerNotifierEvent()
    object OnVideoRepeat: PlayerNotifierEvent()
    object OnPlayerStop: PlayerNotifierEvent()
    object EndScreenNextVideoShown: PlayerNotifierEvent()
    object EndScreenNextVideoClicked: PlayerNotifierEvent()
}
