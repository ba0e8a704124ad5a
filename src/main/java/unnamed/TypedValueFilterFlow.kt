/*
 * A collector that forwards only TypedValue instances to the wrapped collector, dropping every
 * other value, including null.
 */
package unnamed


import android.util.TypedValue
import kotlinx.coroutines.flow.FlowCollector

internal class TypedValueFilterFlow(
    private val upstream: FlowCollector<TypedValue>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as? TypedValue)?.let { upstream.emit(it) }
    }
}
