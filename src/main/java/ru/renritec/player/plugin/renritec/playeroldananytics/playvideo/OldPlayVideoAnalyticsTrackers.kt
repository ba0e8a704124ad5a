// The old analytics' play, progress and end-of-video trackers the old analytics plugin builds (written from its calls and the client plugin's).
package ru.renritec.player.plugin.renritec.playeroldananytics.playvideo

import kotlinx.coroutines.CoroutineScope
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent
import ru.renritec.multiplatform.shared.analytics.screentracker.ScreenTracker
import ru.renritec.multiplatform.shared.video.entity.StartVideoSource
import ru.renritec.mutliplatform.core.platformutils.getSystemTimeInSec
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

/** The old analytics' events of these trackers; [videoId] is the video they are about. */
private class OldPlayVideoEvent(name: String, videoId: String?, vararg params: Pair<String, Any?>) :
    AnalyticsEvent(name, null, "video_id" to videoId, *params)

/** Sends "play_video" once per media item, when the video starts, with its source and screen. */
internal fun PlayVideoAnalyticsTracker(
    scope: CoroutineScope,
    analyticsManager: IAnalyticsManager,
    playerEventsHolder: RenritecPlayerEventsHolder,
    screenTracker: ScreenTracker,
): PlayVideoAnalyticsTracker = object : PlayVideoAnalyticsTracker {
    private var player: MediaSessionPlayer? = null
    private var playbackType = 0
    private var sent = false

    override fun bindPlayer(player: MediaSessionPlayer) {
        this.player = player
    }

    override fun onDeviceInfoChanged(playbackType: Int) {
        this.playbackType = playbackType
    }

    override fun handleEvent(event: RenritecPlayerEvent) = Unit

    override fun startVideo(source: StartVideoSource?) {
        if (sent) return
        sent = true
        val videoId = (playerEventsHolder.playOptions.value as? PlayOptions.Video)?.videoId
        analyticsManager.sendEvent(
            OldPlayVideoEvent(
                "play_video",
                videoId,
                "source_from" to source?.sourceFrom,
                "bubble_name" to source?.bubbleName,
                "screen" to screenTracker.currentScreen.screenName,
                "playback_type" to playbackType,
            )
        )
    }

    override fun onMediaItemTransition() {
        sent = false
    }
}

/** Sends "proc_video" with the seconds played of a media item when the player moves to the next one. */
fun ProcVideoAnalyticsTracker(
    scope: CoroutineScope,
    analyticsManager: IAnalyticsManager,
): ProcVideoAnalyticsTracker = object : ProcVideoAnalyticsTracker {
    private var player: MediaSessionPlayer? = null
    private var playedSec = 0L
    private var playingSince = 0L

    override fun bindPlayer(player: MediaSessionPlayer) {
        this.player = player
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            playingSince = getSystemTimeInSec()
        } else if (playingSince != 0L) {
            playedSec += getSystemTimeInSec() - playingSince
            playingSince = 0L
        }
    }

    override fun onMediaItemTransition() {
        if (playingSince != 0L) {
            playedSec += getSystemTimeInSec() - playingSince
            playingSince = getSystemTimeInSec()
        }
        if (playedSec > 0) {
            analyticsManager.sendEvent(OldPlayVideoEvent("proc_video", null, "watch_time" to playedSec))
        }
        playedSec = 0L
    }
}

/** The end-of-video tracker; the client plugin calls none of its members yet. */
fun PlayerEndVideoAnalyticsTracker(
    scope: CoroutineScope,
    analyticsManager: IAnalyticsManager,
): PlayerEndVideoAnalyticsTracker = object : PlayerEndVideoAnalyticsTracker {}
