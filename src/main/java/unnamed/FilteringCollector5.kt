/*
 * Wraps a collector and forwards every emitted value except Icon2, which is dropped.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector5(
  val upstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if (value != Icon2) upstream.emit(value)
  }
}
