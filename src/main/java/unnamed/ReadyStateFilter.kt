/*
 * A safe cast makes null and any non-ReadyState value end emit without calling upstream.
 */
package unnamed

/**
 * Пропускает дальше только состояния [ReadyState].
 */
internal class ReadyStateFilter(
    private val upstream: FlowCollector2
) : FlowCollector2 {

    override suspend fun emit(value: Any?) = Unit.also {
        val state = value as? ReadyState ?: return@also

        upstream.emit(state)
    }
}
