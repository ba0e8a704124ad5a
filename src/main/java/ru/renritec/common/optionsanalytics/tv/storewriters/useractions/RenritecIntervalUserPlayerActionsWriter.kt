/*
 * Turns player events into a stream of user-action entries (Play, Stop, RewindForward,
 * RewindBackward) written into the shared accumulative parameter storage. processEvent routes each
 * event to a small handler, and every handler ends in saveValue, which puts one EventAction into
 * the storage handed to StoreWriter. One playing flag is set by session start and stop, by midroll
 * ads and by user play or pause, and it decides whether an interval start is recorded as Play.
 * Entries are written in the order the events arrive.
 */
package ru.renritec.common.optionsanalytics.tv.storewriters.useractions

import java.util.concurrent.atomic.AtomicBoolean

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParam
import ru.renritec.player.analytics.options.based.renritec.eventsource.AdSourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.IntervalsSourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import ru.renritec.player.analytics.options.based.renritec.models.AdsPositionType

internal class RenritecIntervalUserPlayerActionsWriter(
    statParametersStorage: AccumulativeParametersStorage
) : StoreWriter(statParametersStorage) {


    /**
     * Starts false, so interval starts that come before VideoStarted write nothing.
     */
    private val isPlayingInternal = AtomicBoolean(false)

    override fun processEvent(event: SourceEvent) {
        when (event) {
            is VideoSessionEvent.VideoStarted -> {
                // Only arms the flag; the first Play entry comes from the next IntervalStarted.
                isPlayingInternal.set(true)
            }
            is IntervalsSourceEvent.IntervalStarted -> {
                // Example: the user pauses (Stop written, flag false), an interval then starts and
                // nothing is written; after resume (Play written, flag true) the next interval
                // start writes Play again.
                if (isPlayingInternal.get()) {
                    saveValue(RenritecAccumulativeParam.EventAction.Play)
                }
            }
            is VideoSessionEvent.VideoStopped -> {
                // Clears the flag without writing Stop.
                isPlayingInternal.set(false)
            }
            is RenritecSourceEvents.Rewind -> {
                onRewind(event.isForward)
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
            is RenritecSourceEvents.PlayPauseChangedByUser -> {
                onPlayPauseChanged(event.isPlaying)
            }
            else -> {}
        }
    }

    private fun onPlayPauseChanged(isPlaying: Boolean) {
        isPlayingInternal.set(isPlaying)
        val eventAction = if (isPlaying) {
            RenritecAccumulativeParam.EventAction.Play
        } else {
            RenritecAccumulativeParam.EventAction.Stop
        }
        saveValue(eventAction)
    }

    /**
     * Writes the direction first and then Play, so each rewind yields two entries in that order;
     * the playing flag is left as it is, so a rewind while paused still records Play.
     */
    fun onRewind(isForward: Boolean) {
        val eventAction = if (isForward) {
            RenritecAccumulativeParam.EventAction.RewindForward
        } else {
            RenritecAccumulativeParam.EventAction.RewindBackward
        }
        saveValue(eventAction)
        saveValue(RenritecAccumulativeParam.EventAction.Play)
    }

    fun saveValue(value: RenritecAccumulativeParam.EventAction) {
        parametersStorage.put(value)
    }

}
