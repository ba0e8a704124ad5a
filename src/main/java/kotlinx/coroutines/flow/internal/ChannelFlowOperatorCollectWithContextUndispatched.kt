/*
 * Extension that passes the collector straight to the operator's j method.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ChannelFlowOperator<*, *>.collectWithContextUndispatched(
    collector: FlowCollector<Any?>
)
{ this.j(collector) }
