/*
 * Turns each StateSnapshot into the entries of its data and forwards them.
 */
package unnamed

class MapFieldSource(private val next: FlowCollector2) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        val request = value as StateSnapshot
        val new = request.data.entries
        next.emit(new)
    }
}
