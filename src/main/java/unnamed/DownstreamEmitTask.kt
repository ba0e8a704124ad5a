/*
 * Emits each value it receives to the downstream collector.
 */
package unnamed

class DownstreamEmitTask(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        downstream.emit(value)
    }
}
