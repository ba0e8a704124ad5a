/*
 * Wraps a flow collector so that each list reaches the delegate without its hidden entries.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class FilterNotCoroutine(
  private val delegate: FlowCollector<List<ListEntry>>,
) : FlowCollector<List<ListEntry>> {
  override suspend fun emit(value: List<ListEntry>) = delegate.emit(value.filterNot { it.isHidden() })
}
