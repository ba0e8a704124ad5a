/*
 * Exposes a shared bus stream as a flow of ad events only; each collect subscribes to the source
 * through a private collector that forwards just the AdEvent items.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.state.impl

import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.media3.playerstate.event.AdEvent
import ru.renritec.adsdk.sdk.internal.common.event.Event as BusEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

internal class AdEventRxApiFlow(
    private val source: SharedFlow<BusEvent>,
) : Flow<AdEvent> {

    override suspend fun collect(collector: FlowCollector<AdEvent>) {
        // A SharedFlow never completes, so this collect runs until its coroutine is cancelled.
        source.collect(AdEventRxCollector(collector))
    }

    private class AdEventRxCollector(
        private val collector: FlowCollector<AdEvent>,
    ) : FlowCollector<BusEvent> {

        override suspend fun emit(value: BusEvent) {
            val ad = value as? AdEvent
            if (ad != null) {
                collector.emit(ad)
            }
        }
    }
}
