/*
 * Forwards only ON_STOP lifecycle events to the delegate collector and silently drops every other
 * event.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

internal class StopEventForwarder(
  private val delegate: FlowCollector<Lifecycle.Event>,
) : FlowCollector<Lifecycle.Event> {
  override suspend fun emit(value: Lifecycle.Event) {
    if (value == Lifecycle.Event.ON_STOP) delegate.emit(value)
  }
}
