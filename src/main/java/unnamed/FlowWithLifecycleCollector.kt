package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

/**
 * Sends the values of [flow] to this producer while [lifecycle] is at least in [minActiveState],
 * then closes the channel.
 *
 * @param lifecycle [Lifecycle] to check in [Lifecycle.repeatOnLifecycle]
 * @param minActiveState [Lifecycle.State] to check in [Lifecycle.repeatOnLifecycle]
 */
public suspend fun <T> ProducerScope<T>.flowWithLifecycleCollector(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State,
    flow: Flow<T>
) {
    // Collection restarts each time the lifecycle reaches minActiveState and is cancelled when it
    // drops below it.
    lifecycle.repeatOnLifecycle(minActiveState) {
        flow.collect { this@flowWithLifecycleCollector.send(it) }
    }
    // Reached once repeatOnLifecycle returns, when the lifecycle is destroyed.
    close()
}
