/*
 * Accumulates seconds of actual playback while the player is in the background, leaving out paused
 * stretches while in picture-in-picture. startTimer stamps the play start and subscribes to the
 * paused state on workDispatcher, and getWatchTime adds the running stretch. releaseTimer zeroes
 * everything and cancels the subscription. The same PiP priority as the background timer applies
 * to starts and releases.
 */
package ru.renritec.player.plugin.renritec.playeroldananytics.backgroundplayback

import kotlin.jvm.Volatile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import ru.renritec.multiplatform.core.utils.coroutines.onEachDispatched
import ru.renritec.mutliplatform.core.platformutils.getSystemTimeInSec
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

internal class WatchInBackgroundTimer(
    private val scope: CoroutineScope,
    private val workDispatcher: CoroutineDispatcher,
    private val pausedStateFlow: StateFlow<Boolean>,
    private val eventsHolder: RenritecPlayerEventsHolder,
) {

    /**
     * Volatile because the pause collector writes these on workDispatcher while getWatchTime may
     * read them from another thread.
     */
    @Volatile
    private var watchTime: Long = 0

    @Volatile
    private var lastPlayTime: Long = 0

    private var pauseJob: Job? = null

    private var isPipActive = false

    fun startTimer(isPipModeEnabled: Boolean) {
        if (isPipModeEnabled) {
            isPipActive = true
            internalLaunch()
        } else {
            if (!isPipActive) {
                internalLaunch()
            }
        }
    }

    fun releaseTimer(
        isPipModeEnabled: Boolean,
        isNeedForceRelease: Boolean,
    ) {
        if (isPipModeEnabled || isNeedForceRelease) {
            internalRelease()
            isPipActive = false
        } else {
            if (!isPipActive) {
                internalRelease()
            }
        }
    }

    /**
     * While playing, the open stretch is added into watchTime and stored. With watchTime 20,
     * lastPlayTime 100 and now 130 it returns 50; while paused, the stored total is returned as
     * is.
     */
    fun getWatchTime(): Long {
        if (!pausedStateFlow.value) {
            watchTime += getSystemTimeInSec() - lastPlayTime
        }
        return watchTime
    }

    private fun internalRelease() {
        watchTime = 0L
        lastPlayTime = 0L
        isPipActive = false
        pauseJob?.cancel()
    }

    private fun internalLaunch() {
        lastPlayTime = getSystemTimeInSec()
        // In picture-in-picture: a pause adds the elapsed play time, a resume restarts the count
        pauseJob = pausedStateFlow
            .onEachDispatched(workDispatcher) {
                // Collecting a StateFlow emits its current value at once, and emissions arriving
                // outside PiP change nothing.
                if (it && eventsHolder.isPlayerInPictureInPictureMode().value) {
                    watchTime += getSystemTimeInSec() - lastPlayTime
                } else if (!it && eventsHolder.isPlayerInPictureInPictureMode().value) {
                    lastPlayTime = getSystemTimeInSec()
                }
            }
            .launchIn(scope)
    }
}
