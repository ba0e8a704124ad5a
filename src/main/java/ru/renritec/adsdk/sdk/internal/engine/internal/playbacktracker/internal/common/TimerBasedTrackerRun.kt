/*
 * Calls tick on the tracker, then waits periodMs, repeating until the coroutine is cancelled; the
 * first tick comes before any delay.
 */
package ru.renritec.adsdk.sdk.internal.engine.internal.playbacktracker.internal.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.runTicks(tracker: TimerBasedTracker, periodMs: Long) {
    while (isActive) {
        tracker.tick()
        delay(periodMs)
    }
}
