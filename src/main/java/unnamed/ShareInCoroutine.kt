/*
 * Collects the upstream into a shared flow according to the sharing strategy. Eagerly collects at
 * once, Lazily waits for a first subscriber, and any other strategy is followed command by command
 * as its subscriber count changes. For Eagerly and Lazily, collection runs until the upstream
 * completes.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

private suspend fun <T> Flow<T>.ShareInCoroutine(
    started: SharingStarted,
    shared: MutableSharedFlow<T>,
    initialValue: T?
) {
    when (started) {
        SharingStarted.Eagerly -> collect(shared)
        SharingStarted.Lazily -> {
            // Wait for the first subscriber before collecting
            shared.subscriptionCount.first { it > 0 }
            collect(shared)
        }
        else -> started.command(shared.subscriptionCount)
            .distinctUntilChanged()
            .collectLatest { command ->
                when (command) {
                    // collectLatest cancels this collection when a new distinct command arrives,
                    // so the next STOP ends it.
                    SharingCommand.START -> collect(shared)
                    // Nothing else is needed, because collectLatest has already cancelled the
                    // running collection.
                    SharingCommand.STOP -> Unit
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        // With no initial value the replay cache is emptied; otherwise the initial
                        // value is emitted instead.
                        if (initialValue == null) {
                            shared.resetReplayCache()
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            shared.tryEmit(initialValue as T)
                        }
                    }
                }
            }
    }
}
