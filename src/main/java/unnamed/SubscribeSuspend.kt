package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Подключает внутренний listener и ждёт закрытия эмиттера, очищая listener при отписке.
 */
class SubscribeSuspend(
    private val owner: ConfigurableScope
) {
    suspend fun run(result: ProducerScope<Any?>) {
        val listener = ConfigurableScopeListener(owner, result)
        val tracker = owner.tracker
        synchronized(tracker.lock) {
            // A listener that is already in the set is neither re-initialized nor notified.
            if (tracker.listeners.add(listener)) {
                // Первый слушатель: считываем состояние и запускаем отслеживание.
                if (tracker.listeners.size == 1) {
                    tracker.currentState = tracker.readState()
                    tracker.startTracking()
                }
                // Every newly added listener gets the current state while the lock is held.
                listener.onStateChanged(tracker.currentState)
            }
        }
        // Suspends until the producer closes, then detaches the listener.
        result.awaitClose { owner.detach(listener) }
    }
}
