/*
 * Maps each PlaybackMode to a three-state value, one emission per upstream item.
 */
package ru.renritec.app.ui.activity.tabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import playback.PlaybackMode

class RootActivityPlaybackFlowMap2(private val upstream: Flow<PlaybackMode>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect { value ->
            val emitter = when (value) {
                PlaybackMode.PlayerSmall -> false
                PlaybackMode.PlayerMedium -> true
                PlaybackMode.FullHls -> null
                PlaybackMode.Pip, PlaybackMode.Casting -> false
            }
            val value = emitter
            collector.emit(value)
        }
    }
}
