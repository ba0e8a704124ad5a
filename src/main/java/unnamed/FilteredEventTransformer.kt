/*
 * Passes events downstream unchanged, except InternalPipelineEvent, TransientPipelineEvent and
 * ControlPipelineEvent instances, which are dropped without any signal to the downstream
 * collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FilteredEventTransformer(
    private val delegate: FlowCollector<PipelineEvent>
) : FlowCollector<PipelineEvent> {

    override suspend fun emit(value: PipelineEvent) {
        val event = value
        if (event !is InternalPipelineEvent
            && event !is TransientPipelineEvent
            && event !is ControlPipelineEvent
        ) {
            delegate.emit(value)
        }
    }
}
