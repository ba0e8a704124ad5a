/*
 * Folds each incoming element into the shared reference with the mapper and forwards the new
 * accumulated value downstream, giving a running scan.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

private class ElementUpdater(
    private val target: Ref.ObjectRef<Any?>,
    private val mapper: suspend (Any?, Any?) -> Any?,
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(element: Any?) {
        target.element = mapper.invoke(target.element, element)
        downstream.emit(target.element)
    }
}
