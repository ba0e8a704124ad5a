// The old analytics' background watch-time tracker the old analytics plugin builds (written from its calls and the client plugin's).
package ru.renritec.player.plugin.renritec.playeroldananytics.backgroundplayback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

/** Old analytics event with the seconds watched and spent in background (picture-in-picture). */
private class OldBackgroundWatchTimeEvent(videoId: String?, watchTime: Long, totalTime: Long) :
    AnalyticsEvent(
        "background_playback",
        "watch_time",
        "video_id" to videoId,
        "watch_time" to watchTime,
        "total_time" to totalTime,
    )

/**
 * Times playback while the player is in picture-in-picture with [TimeInBackgroundTimer] and
 * [WatchInBackgroundTimer], and sends the times once playback ends (state 4, ENDED).
 */
fun BackgroundPlaybackWatchTimeAnalyticsTracker(
    scope: CoroutineScope,
    playerEventsHolder: RenritecPlayerEventsHolder,
    analyticsManager: IAnalyticsManager,
): BackgroundPlaybackWatchTimeAnalyticsTracker = object : BackgroundPlaybackWatchTimeAnalyticsTracker {
    private val paused = MutableStateFlow(true)
    private val timeInBackground = TimeInBackgroundTimer()
    private val watchInBackground = WatchInBackgroundTimer(scope, Dispatchers.Default, paused, playerEventsHolder)

    override fun onPlayerInit() {
        val isPip = playerEventsHolder.isPlayerInPictureInPictureMode().value
        timeInBackground.startTimer(isPip)
        watchInBackground.startTimer(isPip)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        paused.value = !isPlaying
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState != 4) return
        val isPip = playerEventsHolder.isPlayerInPictureInPictureMode().value
        if (isPip) {
            val videoId = (playerEventsHolder.playOptions.value as? PlayOptions.Video)?.videoId
            analyticsManager.sendEvent(
                OldBackgroundWatchTimeEvent(videoId, watchInBackground.getWatchTime(), timeInBackground.getTimeInBackground())
            )
        }
        timeInBackground.releaseTimer(isPip, isNeedForceRelease = true)
        watchInBackground.releaseTimer(isPip, isNeedForceRelease = true)
    }
}
