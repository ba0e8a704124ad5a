/*
 * Runs the handler on each response and emits only non-null results, like a mapNotNull step; a
 * null result drops that value.
 */
package unnamed

import io.ktor.client.statement.HttpResponse as FlowValue2
import kotlinx.coroutines.flow.FlowCollector as ResultEmitter // Flow.mapNotNull transform step

class HandlerInvoker(
    private val handler: suspend (FlowValue2) -> FlowValue2?
) {
    suspend operator fun invoke(collector: ResultEmitter<FlowValue2>, value: FlowValue2) {
        val result = handler(value)
        if (result != null) {
            collector.emit(result)
        }
    }
}
