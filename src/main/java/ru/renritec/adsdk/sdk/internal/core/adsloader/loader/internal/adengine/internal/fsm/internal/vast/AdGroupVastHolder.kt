/*
 * Holds the latest playback state for each ad slot and, once activate is called, listens to
 * incoming state changes on its own scope, storing each one and forwarding it to txEventBus
 * through ActivateCollector.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.vast

import adstate.AdStateChange
import dispatchers.CoroutineContextProvider
import vaststate.ContentPlaybackState
import ru.renritec.adsdk.sdk.internal.common.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class AdGroupVastHolder(
    private val slotCount: Int,
    private val rxEventBus: Flow<AdStateChange>,
    val txEventBus: EventBus,
    listenVastEventsDispatcher: CoroutineContextProvider,
) {

    private val tag = "AdGroupVastHolder"

    @Volatile
    private var label = tag

    /**
     * One entry per slot, null until a state for that index arrives; a slotCount of 3 starts as
     * three nulls.
     */
    val adStates =
        Array(size = slotCount) { _: Int ->
            null as ContentPlaybackState?
        }

    /**
     * SupervisorJob keeps a failure in one launched child from cancelling the scope or its other
     * children.
     */
    private val scope = CoroutineScope(SupervisorJob() + listenVastEventsDispatcher)

    fun activate() {
        // Per-slot summary: "succ", "err" or "-"
        val statesLabel = adStates.map {
            when (it) {
                is ContentPlaybackState.Success -> "succ"
                is ContentPlaybackState.Error -> "err"
                null -> "-"
            }
        }.toString()
        // Each call to activate launches another collector on the same flow.
        scope.launch {
            rxEventBus.collect(
                ActivateCollector(
                    this,
                    this@AdGroupVastHolder,
                )
            )
        }
    }
}
