package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only true values downstream; false and null are dropped.
 */
class FilterTrueFlow(private val upstream: FlowCollector<Boolean?>) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        if (value == true) {
            upstream.emit(value)
        }
    }
}
