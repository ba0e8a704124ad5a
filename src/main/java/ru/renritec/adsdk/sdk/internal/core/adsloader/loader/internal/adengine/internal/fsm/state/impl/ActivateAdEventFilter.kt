/*
 * Narrows a stream of bus events to ad events, passing each AdEvent on to the wrapped collector.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.state.impl

import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.media3.playerstate.event.AdEvent
import ru.renritec.adsdk.sdk.internal.common.event.Event as BusEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ActivateAdEventFilter(
    private val collector: FlowCollector<AdEvent>,
) : FlowCollector<BusEvent> {

    override suspend fun emit(value: BusEvent) {
        // Any other event type is dropped silently, with nothing emitted.
        val ad = value as? AdEvent
        if (ad != null) {
            collector.emit(ad)
        }
    }
}
