/*
 * Records played ranges as RangeStart and RangeEnd entries tied to the video session itself.
 * VideoStarted opens with a RangeStart and VideoStopped closes with a RangeEnd, both at the last
 * reported progress. Between them, user play/pause and midroll ad blocks write a start and end
 * pair at the current position. Timeline rewinds write pairs at both the old and the new position.
 * isVideoStarted gates the RangeEnd on play/pause, so no end is written outside a started session.
 */
package ru.renritec.common.optionsanalytics.tv.storewriters.range

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParam
import ru.renritec.player.analytics.options.based.renritec.eventsource.AdSourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import ru.renritec.player.analytics.options.based.renritec.models.AdsPositionType

class RenritecRangeWriter(
    parametersStorage: AccumulativeParametersStorage
) : StoreWriter(parametersStorage) {

    private var isPlayingInternal = false
    private var progressMs = 0L
    /**
     * True only between VideoStarted and VideoStopped; onPlayPauseChanged reads it.
     */
    private var isVideoStarted = false

    override fun processEvent(event: SourceEvent) {
        when(event) {
            is VideoSessionEvent.VideoStarted -> {
                isPlayingInternal = true
                isVideoStarted = true
                // progressMs still holds the last reported position, which is 0 for a fresh
                // writer, so a start before any ProgressChanged is recorded as "0".
                parametersStorage.put(RenritecAccumulativeParam.RangeStart(progressMs.toString()))
            }
            is VideoSessionEvent.ProgressChanged -> { progressMs = event.progressMs }
            is VideoSessionEvent.VideoStopped -> {
                isPlayingInternal = false
                parametersStorage.put(RenritecAccumulativeParam.RangeEnd(progressMs.toString()))
                // Cleared after the RangeEnd, so a later midroll or play/pause event writes only a
                // RangeStart until the next VideoStarted.
                isVideoStarted = false
            }
            is AdSourceEvent.AdBlockStartPlaying -> {
                if (event.type == AdsPositionType.Midroll) {
                    onPlayPauseChanged(false)
                }
            }
            is AdSourceEvent.AdBlockFinishedPlaying -> {
                if (event.type == AdsPositionType.Midroll) {
                    onPlayPauseChanged(true)
                }
            }
            is RenritecSourceEvents.PlayPauseChangedByUser -> { onPlayPauseChanged(event.isPlaying) }
            is RenritecSourceEvents.Rewind -> when (event) {
                is RenritecSourceEvents.Rewind.RewindTimeline -> onRewind(event.startPositionMs, event.endPositionMs)
            }
        }
    }

    private fun onPlayPauseChanged(isPlaying: Boolean) {
        isPlayingInternal = isPlaying
        parametersStorage.put(RenritecAccumulativeParam.RangeStart(progressMs.toString()))
        // Example: before any VideoStarted, a pause at 3000 ms writes only RangeStart("3000").
        // After a start, the same pause writes both bounds at 3000.
        if (isVideoStarted) {
            parametersStorage.put(RenritecAccumulativeParam.RangeEnd(progressMs.toString()))
        }
    }

    private fun onRewind(startPositionMs: Long, endPositionMs: Long) {
        parametersStorage.put(RenritecAccumulativeParam.RangeStart(startPositionMs.toString()))
        parametersStorage.put(RenritecAccumulativeParam.RangeEnd(startPositionMs.toString()))
        parametersStorage.put(RenritecAccumulativeParam.RangeStart(endPositionMs.toString()))
        parametersStorage.put(RenritecAccumulativeParam.RangeEnd(endPositionMs.toString()))
        // Keeps later bounds at the rewind target until the next ProgressChanged arrives.
        progressMs = endPositionMs
    }

    companion object
}
