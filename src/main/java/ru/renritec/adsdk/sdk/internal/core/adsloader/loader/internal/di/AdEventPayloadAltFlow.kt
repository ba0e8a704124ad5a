/*
 * Exposes the upstream h0_2 of AdEvent as a Flow of AdEventPayloadAlt. Each collect call runs a
 * new collection of upstream through AdEventPayloadAltCollector, which passes on only events of
 * that type.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.di

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.h0_2
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.AdEvent
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.AdEventPayloadAlt

class AdEventPayloadAltFlow(
    private val upstream: h0_2<AdEvent>
) : Flow<AdEventPayloadAlt> {

    override suspend fun collect(collector: FlowCollector<AdEventPayloadAlt>) {
        upstream.collect(AdEventPayloadAltCollector(collector))
    }
}
