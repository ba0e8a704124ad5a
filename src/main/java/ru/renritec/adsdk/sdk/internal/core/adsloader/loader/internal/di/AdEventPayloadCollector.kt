/*
 * Filters AdEvent values down to AdEventPayload, forwarding each matching event to the wrapped
 * downstream collector and dropping every other event.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.di

import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.AdEvent
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.AdEventPayload

class AdEventPayloadCollector(
    private val downstream: FlowCollector<AdEventPayload>
) : FlowCollector<AdEvent> {

    override suspend fun emit(value: AdEvent) {
        // as? yields null for any event of another type, so such events never reach downstream.
        val adEventPayload = value as? AdEventPayload
        if (adEventPayload != null) {
            downstream.emit(adEventPayload)
        }
    }
}
