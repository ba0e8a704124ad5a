/*
 * Defines the closed set of analytics events a player source can emit: playback state, fullscreen,
 * recommendations, quality, rewinds, subtitles, volume, speed and the ad lifecycle. Because the
 * hierarchy is sealed, a `when` over PlayerSourceEvents can be exhaustive, so adding a subtype
 * forces every exhaustive match to handle it. Most cases are data classes or data objects and
 * compare by value; VideoStarted and RewindTimeline are plain classes and compare by identity.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.eventsources

import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat

sealed class PlayerSourceEvents : SourceEvent() {
    /**
     * Unlike the val-only events, these properties are var, so a VideoLoaded can be changed after
     * construction, and doing so also changes its equals and hashCode results.
     */
    data class VideoLoaded(
        var viewId: String? = null,
        var options: List<PlayerStat>? = null
    ) : PlayerSourceEvents()

    /**
     * Being a plain class, each instance equals only itself, so two separately created
     * VideoStarted events are not == to each other.
     */
    class VideoStarted : PlayerSourceEvents()

    data object ExitFullscreen : PlayerSourceEvents()

    data object EnterFullscreen : PlayerSourceEvents()

    data class RecommendationsShown(
        val apiMethod: String?,
        val batchId: String?,
    ) : PlayerSourceEvents()

    data class RecommendationClicked(
        val apiMethod: String?,
        val batchId: String?,
    ) : PlayerSourceEvents()

    data class PlayOptionsLoaded(
        val options: List<PlayerStat>?
    ) : PlayerSourceEvents()

    /**
     * Carries the raw position and length with no ratio or bounds check, so a durationMillis of 0
     * reaches consumers unchanged.
     */
    data class ProgressChanged(
        val progressMillis: Long,
        val durationMillis: Long,
    ) : PlayerSourceEvents()

    sealed class Quartile : PlayerSourceEvents() {
        data object First : Quartile()
        data object Middle : Quartile()
        data object Third : Quartile()
    }

    data class ZoomEnded(
        val zoomAction: String?,
        val zoomValue: String,
    ) : PlayerSourceEvents()

    data class VideoPlayedAgain(
        val viewId: String?,
        val options: List<PlayerStat>?,
    ) : PlayerSourceEvents()

    /**
     * Auto carries no data; Fixed carries the chosen height, e.g. Fixed(720).
     */
    sealed class VideoQuality : PlayerSourceEvents() {
        data object Auto : VideoQuality()

        data class Fixed(
            val heightPixel: Int
        ) : VideoQuality()
    }

    data class EndScreenNextVideoShown(
        val apiMethod: String?,
        val batchId: String?
    ) : PlayerSourceEvents()

    data class EndScreenNextVideoClicked(
        val apiMethod: String?,
        val batchId: String?,
    ) : PlayerSourceEvents()

    /**
     * isForward sits on the sealed base, so direction can be read from any Rewind without matching
     * its subtype. It is not derived from the positions, so start 10000 and end 4000 with
     * isForward true is accepted as given.
     */
    sealed class Rewind(
        val isForward: Boolean
    ) : PlayerSourceEvents() {
        class RewindTimeline(
            val startPositionMs: Long,
            val endPositionMs: Long,
            isForward: Boolean
        ) : Rewind(isForward = isForward)
    }

    sealed class Subtitle : PlayerSourceEvents() {
        data object None : Subtitle()

        data class On(
            val langTitle: String
        ) : Subtitle()
    }

    data class VolumeChanged(
        val volume: Int
    ) : PlayerSourceEvents()

    data class AutoPlay(
        val isAutoPlayEnabled: Boolean,
    ) : PlayerSourceEvents()

    /**
     * Each ad case carries one AdParams named info, but info is declared per subtype rather than
     * on Ad, so reading it requires matching the concrete case.
     */
    sealed class Ad : PlayerSourceEvents() {
        data class AdSend(
            val info: AdParams
        ) : Ad()

        data class AdRuleResponse(
            val info: AdParams
        ) : Ad()

        data class AdReceive(
            val info: AdParams
        ) : Ad()

        data class AdStart(
            val info: AdParams
        ) : Ad()

        data class AdEnd(
            val info: AdParams
        ) : Ad()

        data class AdError(
            val info: AdParams
        ) : Ad()

        data class AdSkip(
            val info: AdParams
        ) : Ad()

        data class AdClick(
            val info: AdParams
        ) : Ad()

        data class AdMrc50Sec1(
            val info: AdParams
        ) : Ad()

        data class AdMrc50Sec2(
            val info: AdParams
        ) : Ad()

        data class AdMrc100Sec1(
            val info: AdParams
        ) : Ad()

        data class AdMrc100Sec2(
            val info: AdParams
        ) : Ad()

        data class AdEndClose(
            val info: AdParams
        ) : Ad()

        data class Ad25(
            val info: AdParams
        ) : Ad()

        data class Ad50(
            val info: AdParams
        ) : Ad()

        data class Ad75(
            val info: AdParams
        ) : Ad()
    }

    sealed class PlayerUiMode : PlayerSourceEvents()

    data class PlayPauseChanged(
        val isPlaying: Boolean
    ) : PlayerSourceEvents()

    /**
     * Same shape as PlayPauseChanged; only the type distinguishes the two events.
     */
    data class PlayPauseChangedByUser(
        val isPlaying: Boolean
    ) : PlayerSourceEvents()

    /**
     * No range is enforced here, so any Float, including zero or a negative value, is accepted.
     */
    data class SpeedChanged(
        val speedMultiplier: Float
    ) : PlayerSourceEvents()
}
