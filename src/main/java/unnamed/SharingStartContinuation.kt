/*
 * Carries out sharing commands for a shared flow. The suppression lets the file use the library's
 * internal NO_VALUE marker. Start collects the upstream into the shared flow, and stop does
 * nothing here. Stop-and-reset restores the replay cache to its initial state.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.NO_VALUE
import kotlinx.coroutines.flow.SharingCommand

class SharingStartContinuation(
    private val upstream: Flow<Any?>,
    private val shared: MutableSharedFlow<Any?>,
    private val initialValue: Any?,
) : suspend (SharingCommand) -> Unit {

    override suspend fun invoke(command: SharingCommand) {
        // The ordinals follow SharingCommand's order: START, STOP, then
        // STOP_AND_RESET_REPLAY_CACHE.
        when (command.ordinal) {
            // Collection suspends here until the upstream completes or the coroutine is cancelled.
            0 -> upstream.collect(shared)
            1 -> { }
            2 -> {
                // NO_VALUE means there is no initial value, so the cache is emptied; otherwise the
                // initial value is emitted again as the replayed value.
                if (initialValue === NO_VALUE) {
                    shared.resetReplayCache()
                } else {
                    shared.tryEmit(initialValue)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

}
