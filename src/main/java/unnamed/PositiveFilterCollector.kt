package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Passes on only values greater than zero.
class PositiveFilterCollector(
    val upstream: FlowCollector<Int>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Zero is dropped too, so 0 and -3 never reach upstream.
        if (value > 0) {
            upstream.emit(value)
        }
    }
}
