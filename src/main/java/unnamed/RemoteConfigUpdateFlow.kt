package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Remote config updates as they are published by the config fetch. */
class RemoteConfigUpdateFlow : RemoteConfigUpdates {
    private val published = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    override val updates: SharedFlow<Any?> = published

    fun publish(update: Any?) {
        published.tryEmit(update)
    }
}
