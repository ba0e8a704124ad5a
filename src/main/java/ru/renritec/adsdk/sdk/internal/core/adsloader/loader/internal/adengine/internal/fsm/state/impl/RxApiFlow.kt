/*
 * Exposes a shared bus stream as a flow of AdWillStartEvent items only; each collect wraps the
 * downstream collector in a private filter and subscribes it to the source.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.state.impl

import ru.renritec.adsdk.sdk.internal.common.event.Event as BusEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import ru.renritec.adsdk.sdk.internal.common.event.ui.output.AdWillStartEvent

internal class RxApiFlow(
    private val source: SharedFlow<BusEvent>,
) : Flow<AdWillStartEvent> {

    override suspend fun collect(collector: FlowCollector<AdWillStartEvent>) {
        source.collect(RxApiCollector(collector))
    }

    private class RxApiCollector(
        private val collector: FlowCollector<AdWillStartEvent>,
    ) : FlowCollector<BusEvent> {

        override suspend fun emit(value: BusEvent) {
            // A failed cast yields null, so every other bus event is skipped without reaching the
            // downstream collector.
            val willStart = value as? AdWillStartEvent
            if (willStart != null) {
                collector.emit(willStart)
            }
        }
    }
}
