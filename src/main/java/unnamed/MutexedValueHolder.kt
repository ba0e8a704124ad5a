/*
 * Shows one message at a time: the mutex queues callers, and each caller holds the lock while its
 * holder, carrying the continuation, stays in observable state until the continuation is resumed.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public class MutexedValueHolder {

    public val mutex: Mutex = Mutex()
    public val value: MutableState<SnackbarDataHolder?> =
        mutableStateOf(null)

    public suspend fun acquireLock(container: SnackbarMessage) = mutex.withLock {
        try {
            suspendCancellableCoroutine { cont ->
                val snackbarDataHolder = SnackbarDataHolder(container, cont)
                value.value = snackbarDataHolder
            }
        } finally {
            // Cleared on resume or cancellation, so observers never keep a finished holder.
            value.value = null
        }
    }
}
