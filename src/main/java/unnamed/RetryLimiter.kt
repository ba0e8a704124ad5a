/*
 * Limits waits on an upstream flow to ten at once: a caller takes a slot from a shared counter,
 * waits up to a minute for a Boolean, then frees the slot.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull

class RetryLimiter {
    private val attempts = MutableStateFlow(0)

    suspend fun tryAcquireSlot(upstream: Flow<Any?>): Boolean {
        var acquired = false

        attempts.update { count ->
            if (count < 10) {
                acquired = true
                count + 1
            } else {
                count
            }
        }

        if (acquired.not()) return false

        // A timeout, or a first value that is not a Boolean, yields false.
        return try {
            // ожидание ограничено одной минутой
            withTimeoutOrNull(60_000L) {
                upstream.first() as? Boolean
            } ?: false
        } finally {
            attempts.update { it - 1 }
        }
    }
}
