/*
 * Maps each upstream PlaybackMode to one Boolean in order, keeping repeats; each collect restarts
 * the upstream.
 */
package ru.renritec.app.ui.activity.tabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import playback.PlaybackMode

class RootActivityPlaybackFlowMap1(private val upstream: Flow<PlaybackMode>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { value ->
            val emitter = when (value) {
                // Only these two modes give false; any other mode, for example Pip, gives true.
                PlaybackMode.PlayerSmall, PlaybackMode.Casting -> false
                else -> true
            }
            val value = emitter
            collector.emit(value)
        }
    }
}
