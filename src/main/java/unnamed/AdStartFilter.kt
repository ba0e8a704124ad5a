/*
 * Passes only AD_START payloads on to the wrapped collector and silently drops every other event.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class AdStartFilter(private val delegate: FlowCollector<AdEventPayload>) :
    FlowCollector<AdEventPayload> {

    override suspend fun emit(value: AdEventPayload) {
        if (value.type == AdEvent.AD_START) {
            return delegate.emit(value)
        }
    }
}
