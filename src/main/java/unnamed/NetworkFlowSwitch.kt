/*
 * Forwards every value from NetworkFlowBlock's flow to the collector when network is true, and
 * completes without emitting when it is false.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

class NetworkFlowSwitch {
	suspend operator fun invoke(collector: FlowCollector<Any?>, network: Boolean) {
		collector.emitAll(
			when (network) {
				false -> emptyFlow()
				true -> flow { NetworkFlowBlock()(this) }
			}
		)
	}
}
