/*
 * Records user player actions as EventAction entries in the accumulative parameter storage,
 * writing Play as soon as a video session starts rather than waiting for interval events.
 * processEvent dispatches each event to a handler. Midroll ad blocks and user play or pause toggle
 * the playing flag and write Stop or Play. Rewinds write their direction followed by Play, and
 * session stop only clears the flag. Events of other types, and ad blocks at other positions, are
 * ignored.
 */
package ru.renritec.common.optionsanalytics.tv.storewriters.useractions

import java.util.concurrent.atomic.AtomicBoolean

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParam
import ru.renritec.player.analytics.options.based.renritec.eventsource.AdSourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import ru.renritec.player.analytics.options.based.renritec.models.AdsPositionType

internal class RenritecUserPlayerActionsWriter(
    statParametersStorage: AccumulativeParametersStorage
) : StoreWriter(statParametersStorage) {


    private val isPlayingInternal = AtomicBoolean(false)

    override fun processEvent(event: SourceEvent) {
        when (event) {
            is VideoSessionEvent.VideoStarted -> {
                isPlayingInternal.set(true)
                // Flag and entry change together here, unlike VideoStopped below, which writes no
                // Stop.
                saveValue(RenritecAccumulativeParam.EventAction.Play)
            }
            is VideoSessionEvent.VideoStopped -> {
                isPlayingInternal.set(false)
            }
            is RenritecSourceEvents.Rewind -> {
                onRewind(event.isForward)
            }
            is AdSourceEvent.AdBlockStartPlaying -> {
                // A midroll block counts as a pause and its end as a resume, so a video with one
                // midroll adds Stop and then Play; ad blocks at other positions write nothing.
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
     * Always two entries, direction then Play, whatever the current playing state.
     */
    private fun onRewind(isForward: Boolean) {
        val eventAction = if (isForward) {
            RenritecAccumulativeParam.EventAction.RewindForward
        } else {
            RenritecAccumulativeParam.EventAction.RewindBackward
        }
        saveValue(eventAction)
        saveValue(RenritecAccumulativeParam.EventAction.Play)
    }

    private fun saveValue(value: RenritecAccumulativeParam.EventAction) {
        parametersStorage.put(value)
    }

}
