/*
 * Casts each value to SerializableHolder and forwards whatever its serializable() returns.
 */
package unnamed

class SerializableForwarder(private val next: FlowCollector2) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        val item = value as SerializableHolder
        val intent = item.serializable()
        next.emit(intent)
    }
}
