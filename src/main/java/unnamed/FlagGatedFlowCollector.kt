/*
 * For every Unit signal, looks up the record for flagKey in flagRepository and emits that record's
 * current value downstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FlagGatedFlowCollector(
    val downstream: FlowCollector<Any?>,
    val flagRepository: SessionController5,
    val flagKey: String,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        downstream.emit(flagRepository.createRecord(flagKey).value)
    }
}
