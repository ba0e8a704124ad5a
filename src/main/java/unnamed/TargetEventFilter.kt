package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the values that are [TargetEvent]s.
 */
class TargetEventFilter (
	val downstream: FlowCollector<Any?>
)
	: FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		// Any other value is dropped silently and never forwarded.
		if (value is TargetEvent) {
			downstream.emit(value)
		}
	}
}
