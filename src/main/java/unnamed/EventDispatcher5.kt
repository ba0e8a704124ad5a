/*
 * Base for event dispatchers that forwards each event to every listener in list order and fills
 * maps under a shared mutex.
 */
package unnamed

import androidx.annotation.CallSuper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal abstract class EventDispatcher5(
    private val scope: CoroutineScope,
    private val context: EventContext,
    private val listeners: List<@JvmSuppressWildcards BasePlaybackListener>
) {

    /**
     * The mutex lives in the companion, so map filling is serialised across all instances, not per
     * dispatcher.
     */
    private companion object{
        private val lock = Mutex()
    }

    suspend fun collectIntoMap(block: (suspend (MutableMap<Any, Any>) -> Unit)?): MutableMap<Any, Any> {
        return mutableMapOf<Any, Any>().apply {
            lock.withLock {
                block?.invoke(this)
            }
        }
    }

    @CallSuper
    open fun dispatchEvent(event: AnalyticsEvent8) {
        for (listener in listeners) {
            listener.onEvent(event)
        }
    }
}
