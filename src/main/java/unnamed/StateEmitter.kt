/*
 * Forwards each emitted value to the repository's events and replaces null with Sentinels.NULL.
 */
package unnamed

class StateEmitter(val repository: PlayerRepository): FlowCollector2 {
    override suspend fun emit(value: Any?) {
        val impl = repository as PlayerRepositoryImpl
        impl.events.send(value ?: Sentinels.NULL)
    }
}
