/*
 * Turns player events into analytics calls and keeps a watch timer and a buffering record in the
 * owner's stats trackers. A playback start resets the timer and starts it ticking. Playing-state
 * changes resume or pause it, folding elapsed time into the accumulated total. Buffering start and
 * end send loader events and the buffering duration.
 */
package unnamed

import android.net.Uri

internal class PlaybackEventReporter(private val owner: PlaybackViewModel) {
    suspend fun onEvent(event: PlaybackEvent) {
        val usbResult = owner.statsTrackers.value
        val buffering = usbResult.bufferingStats
        val timer = usbResult.watchTimer
        when (event) {
            is BlRequestEvent -> {
                usbResult.blRequestStats.value.analytics.track("bl_request", null)
            }

            is VideoPlaybackStartEvent -> {
                usbResult.playStartStats.value.tracker.track("play_start", null)
                val timerData = timer.value
                timerData.startTimeMs.set(event.eventTimeMs)
                timerData.accumulatedMs.set(0L)
                timerData.isFinished.set(false)
                timerData.startTicking()
            }

            is PlayingStateEvent -> {
                val timerData = timer.value
                val accumulatedMs = timerData.accumulatedMs
                val startTimeMs = timerData.startTimeMs
                // A finished timer ignores playing-state changes until the next playback start
                // clears the flag.
                if (!timerData.isFinished.get()) {
                    // Only playing without buffering counts as watching; anything else pauses.
                    if (event.isPlaying && !event.isBuffering) {
                        startTimeMs.set(event.timeMs)
                        timerData.startTicking()
                    } else {
                        val startedAt = startTimeMs.get()
                        // Adds the time since the last start; a negative start leaves the timer untouched.
                        val total = when {
                            // For example, accumulated 5000, started at 12000 and an event at
                            // 15000 give 5000 - 12000 + 15000 = 8000 ms.
                            startedAt > 0L -> accumulatedMs.get() - startedAt + event.timeMs
                            startedAt != 0L -> return
                            else -> 0L
                        }
                        accumulatedMs.set(total)
                        // Zero means no interval is running.
                        startTimeMs.set(0L)
                        timerData.tickJob?.cancel(null)
                    }
                }
            }

            is FirstFragmentEvent -> {
                timer.value.reporter.track("first_fragment", null)
            }

            is BufferingStart -> {
                val bufferingData = buffering.value
                val events = bufferingData.eventSink
                // Events with an empty URI are ignored.
                if (event.bufferingUri != Uri.EMPTY) {
                    bufferingData.bufferingStartMs = event.eventTimeMs
                    events.track("buffering_start", null)
                    events.track("show_loader", null)
                }
            }

            is BufferingEnd -> {
                val bufferingData = buffering.value
                val uri = event.bufferingUri
                val events = bufferingData.eventSink
                if (uri != Uri.EMPTY) {
                    val durationMs = event.eventTimeMs - bufferingData.bufferingStartMs
                    // Fires only when the URI differs from the last one and the stored start time
                    // exceeds 1000.
                    if (bufferingData.lastUri != uri && bufferingData.bufferingStartMs > 1000L) {
                        events.track("long_startup_buffering_time", null)
                    }
                    // The duration is the end time minus the stored start, e.g. 4500 - 3000 sends
                    // em=1500.
                    events.track("buffering_end", buildMap { put("em", durationMs.toString()) })
                    events.track("hide_loader", null)
                    // Remembered so that later buffering on the same URI skips the long startup
                    // event.
                    bufferingData.lastUri = uri
                }
            }
        }
    }
}
