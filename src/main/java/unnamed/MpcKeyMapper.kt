/*
 * Forwards only the key of each MpcRequest to the upstream collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class MpcKeyMapper(
    val upstream: FlowCollector<String>,
) : FlowCollector<MpcRequest> {

    override suspend fun emit(value: MpcRequest) {
        upstream.emit(value.key)
    }
}
