package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Пропускает в [downstream] только значения, отличные от текущего значения [provider].
 */
class ProviderFilterCollector(val downstream: FlowCollector<String?>, val provider: ProviderStore) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // currentValue is read on every emission, so the filter follows later changes to provider.
        if (value != provider.currentValue()) downstream.emit(value)
    }
}
