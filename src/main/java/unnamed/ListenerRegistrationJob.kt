package unnamed

import kotlin.concurrent.write
import kotlinx.coroutines.flow.FlowCollector

class ListenerRegistrationJob(private val host: ListenerHost) {
    suspend fun register() {
        val registry: RemovableCallbackRegistry = host.registry
        // A new listener bound to host is built on every call.
        val listener = FlowCollector<Any?> { value ->
            // Replaces one entry of states under the write lock (this thread's read holds released
            // and restored), and notifies the listener only after that, so it can take the lock itself.
            val keyedUpdate = value as KeyedUpdate
            val slotState = SlotState(keyedUpdate.meta, 4.toByte())
            host.lock.write { host.states[keyedUpdate.index] = slotState }
            host.listener.onChanged(SlotChanged(keyedUpdate.index, slotState))
        }
        registry.register(listener)
    }
}
