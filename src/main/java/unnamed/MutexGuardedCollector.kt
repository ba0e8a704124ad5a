/*
 * Reacts to a token change: with a token it fetches the server time only when refresh is true, and
 * with a null token it clears the cache under the owner's mutex.
 */
package unnamed

internal class MutexGuardedCollector(
    private val owner: ServerTimeViewModel,
) {
    suspend operator fun invoke(token: AuthToken?, refresh: Boolean) {
        if (token != null) {
            if (refresh) {
                owner.fetchServerTime(false)
            }
        } else {
            val mutex = owner.mutex
            mutex.lock()
            // The finally block unlocks even if resetCache throws, so the mutex is not left held.
            try {
                owner.resetCache()
            } finally {
                mutex.unlock()
            }
        }
    }
}
