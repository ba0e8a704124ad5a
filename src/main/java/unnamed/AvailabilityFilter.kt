/*
 * Passes upstream only MpcRequest values with Available status; a null or other-typed value throws
 * at the cast.
 */
package unnamed

internal class AvailabilityFilter(
    private val upstream: FlowCollector2
) : FlowCollector2 {

    override suspend fun emit(value: Any?) = Unit.also {
        (value as MpcRequest).takeIf {
            it.info.status == ContentStatus.Available
        }?.let { upstream.emit(it) }
    }
}
