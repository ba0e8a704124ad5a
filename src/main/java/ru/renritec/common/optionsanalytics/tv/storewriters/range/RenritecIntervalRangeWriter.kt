/*
 * Records played ranges as RangeStart and RangeEnd entries in the shared storage, timed by
 * interval events. ProgressChanged keeps progressMs current, and every bound is written as a
 * position in milliseconds converted to a string. A play-state change writes a RangeStart and a
 * RangeEnd at the same position, except right after an interval finished while paused, because
 * that end is already stored. Midroll ad blocks act as a pause and a resume, while other ad
 * positions leave the ranges alone.
 */
package ru.renritec.common.optionsanalytics.tv.storewriters.range

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParam
import ru.renritec.player.analytics.options.based.renritec.eventsource.AdSourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.IntervalsSourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import ru.renritec.player.analytics.options.based.renritec.models.AdsPositionType

/**
 * Unlike RenritecRangeWriter, VideoStarted and VideoStopped only toggle the play flag. Bounds are
 * written at interval boundaries, on user play/pause, on midroll ads and on rewinds.
 */
class RenritecIntervalRangeWriter(
    parametersStorage: AccumulativeParametersStorage
) : StoreWriter(parametersStorage) {

    /**
     * Set by IntervalFinished when playback was not running. It makes the next play-state change
     * skip its RangeEnd, and that change then clears it.
     */
    private var isIntervalEndedOnPause = false

    private var isPlayingInternal = false
    /**
     * Last reported position in ms, which starts at 0 for a fresh writer.
     */
    private var progressMs = 0L

    override fun processEvent(event: SourceEvent) {
        when(event) {
            is VideoSessionEvent.VideoStarted -> isPlayingInternal = true
            is VideoSessionEvent.ProgressChanged -> { progressMs = event.progressMs }
            is VideoSessionEvent.VideoStopped -> isPlayingInternal = false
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
            is IntervalsSourceEvent.IntervalStarted -> {
                // An interval that starts while paused, or before the first VideoStarted, gets no
                // RangeStart here. Its start is written later by onPlayPauseChanged when playback
                // resumes.
                if (isPlayingInternal) {
                    parametersStorage.put(RenritecAccumulativeParam.RangeStart(progressMs.toString()))
                }
            }
            is IntervalsSourceEvent.IntervalFinished -> {
                parametersStorage.put(RenritecAccumulativeParam.RangeEnd(progressMs.toString()))
                // Example: if playback is paused at 5000 ms when the interval finishes,
                // RangeEnd("5000") is written and the flag becomes true. On resume at 5000 ms,
                // only RangeStart("5000") follows.
                isIntervalEndedOnPause = !isPlayingInternal
            }
        }
    }

    /**
     * Bounds use progressMs, not any position from the event. Example: a user pause at 12000 ms
     * writes RangeStart("12000") and then RangeEnd("12000").
     */
    fun onPlayPauseChanged(isPlaying: Boolean) {
        isPlayingInternal = isPlaying
        parametersStorage.put(RenritecAccumulativeParam.RangeStart(progressMs.toString()))
        if (isIntervalEndedOnPause) {
            // интервал закончился на паузе: его конец уже записан,
            // поэтому конец текущего диапазона ставить не нужно
            isIntervalEndedOnPause = false
        } else {
            parametersStorage.put(RenritecAccumulativeParam.RangeEnd(progressMs.toString()))
        }
    }

    /**
     * Example: a rewind from 10000 to 30000 ms writes a start and an end at 10000, then a start
     * and an end at 30000, so both the old and the new position appear as bounds.
     */
    fun onRewind(startPositionMs: Long, endPositionMs: Long) {
        parametersStorage.put(RenritecAccumulativeParam.RangeStart(startPositionMs.toString()))
        parametersStorage.put(RenritecAccumulativeParam.RangeEnd(startPositionMs.toString()))
        parametersStorage.put(RenritecAccumulativeParam.RangeStart(endPositionMs.toString()))
        parametersStorage.put(RenritecAccumulativeParam.RangeEnd(endPositionMs.toString()))
        // Without this, a play-state change or IntervalFinished that arrives before the next
        // ProgressChanged would be stamped with the pre-rewind position.
        progressMs = endPositionMs
    }

    companion object
}
