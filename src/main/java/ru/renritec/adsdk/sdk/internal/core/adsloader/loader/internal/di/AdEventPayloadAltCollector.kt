/*
 * Filters AdEvent values down to AdEventPayloadAlt, forwarding each matching event to the wrapped
 * downstream collector and dropping every other event.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.di

import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.AdEvent
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.AdEventPayloadAlt

class AdEventPayloadAltCollector(
    private val downstream: FlowCollector<AdEventPayloadAlt>
) : FlowCollector<AdEvent> {

    override suspend fun emit(value: AdEvent) {
        // as? yields null for any event of another type, so such events never reach downstream.
        val adEventPayloadAlt = value as? AdEventPayloadAlt
        if (adEventPayloadAlt != null) {
            downstream.emit(adEventPayloadAlt)
        }
    }
}
