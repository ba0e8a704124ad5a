package unnamed

class ListenerRegistrationJob(private val host: ListenerHost) {
    suspend fun register() {
        val registry: RemovableCallbackRegistry = host.registry
        // A new listener bound to host is built on every call.
        val listener: FlowEventDispatcher = FlowEventDispatcher(host, 1.toByte())
        registry.register(listener)
    }
}
