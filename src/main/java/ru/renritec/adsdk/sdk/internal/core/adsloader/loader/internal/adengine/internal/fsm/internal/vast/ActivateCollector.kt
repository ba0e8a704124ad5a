/*
 * Collects slot state changes from a flow: each value's state is stored in the holder's adStates
 * at its index, then reposted to the holder's txEventBus as a ContentStateEvent with the same
 * index and state.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.vast

import adstate.AdStateChange
import contentstate.ContentStateEvent
import vaststate.ContentPlaybackState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Сборщик событий [AdStateChange]: сохраняет состояние слота и пересылает его в txEventBus.
 */
internal class ActivateCollector(
    private val scope: CoroutineScope,
    private val holder: AdGroupVastHolder,
) : FlowCollector<AdStateChange> {

    override suspend fun emit(value: AdStateChange) {
        // The array write happens under a lock on the passed scope object, and an index outside 0
        // until slotCount throws here before anything is posted.
        synchronized(scope) {
            val state = value.state
            holder.adStates[value.index] = state
        }
        when (value.state) {
            is ContentPlaybackState.Success -> Unit

            is ContentPlaybackState.Error -> Unit
        }

        // пересылаем состояние слота в txEventBus
        holder.txEventBus.post(
            ContentStateEvent(
                index = value.index,
                state = value.state,
            )
        )
    }
}
