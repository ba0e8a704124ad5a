/*
 * Counts seconds spent in the background with two coroutine loops on the given dispatcher. One
 * loop counts every second; the other counts only seconds in which pausedStateFlow is false. Each
 * counter resets when its job is started fresh and is read through an atomic getter.
 * Picture-in-picture calls take precedence: after a start with PiP enabled, calls without PiP
 * neither restart nor stop the timers until a release with PiP enabled clears the flag.
 */
package ru.renritec.rutubeplayer.player.controller

import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BackgroundTimer(
    private val scope: CoroutineScope,
    private val workDispatcher: CoroutineDispatcher,
    private val pausedStateFlow: StateFlow<Boolean>
) {

    private val TIMER_DELAY = 1000L
    private var backgroundWatchJob: Job? = null
    private var backgroundStateJob: Job? = null
    private var isPipActive = false

    private val backgroundWatchTimer = AtomicLong(0)
    val watchTimer: Long get() = backgroundWatchTimer.get()
    val backgroundTimer: Long get() = backgroundStateTimer.get()
    private val backgroundStateTimer = AtomicLong(0)

    /**
     * Without PiP, release is skipped while a PiP session is active. For example, start(true)
     * followed by release(false) leaves both jobs running.
     */
    fun releaseBackgroundTimers(isPipModeEnabled: Boolean) {
        if (isPipModeEnabled) {
            internalRelease()
            isPipActive = false
        } else if (!isPipActive) {
            internalRelease()
        }
    }

    private fun internalRelease() {
        backgroundStateJob?.cancel()
        backgroundStateJob = null
        backgroundWatchJob?.cancel()
        backgroundWatchJob = null
    }

    fun startBackgroundTimers(isPipModeEnabled: Boolean) {
        if (isPipModeEnabled) {
            isPipActive = true
            internalLaunch()
        } else if (!isPipActive) {
            internalLaunch()
        }
    }

    private fun internalLaunch() {
        // A job that is already running is kept, so repeated starts do not reset its counter.
        if (backgroundWatchJob == null) {
            backgroundWatchTimer.set(0)

            backgroundWatchJob = scope.launch(workDispatcher) {
                delay(TIMER_DELAY)
                // Counts only the seconds during which playback is not paused
                while (true) {
                    if (!pausedStateFlow.value) {
                        backgroundWatchTimer.incrementAndGet()
                    }
                    delay(TIMER_DELAY)
                }
            }
        }

        if (backgroundStateJob == null) {
            backgroundStateTimer.set(0)

            // Unlike the watch loop, this loop counts every elapsed second whatever the pause
            // state.
            backgroundStateJob = scope.launch(workDispatcher) {
                do {
                    delay(TIMER_DELAY)
                    backgroundStateTimer.incrementAndGet()
                } while (true)
            }
        }
    }
}
