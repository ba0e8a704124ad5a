/*
 * Routes every ad event it collects straight into the loading state's onAdEvent, letting a flow
 * collection drive that state's reaction to ad events.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.state.impl

import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.media3.playerstate.event.AdEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ActivateStateCollector(
    private val impl: LoadingAdGroupStateImpl,
): FlowCollector<AdEvent> {

    override suspend fun emit(value: AdEvent) {
        impl.onAdEvent(value)
    }

}
