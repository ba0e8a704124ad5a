/*
 * Replaces the loader's state with a copy that carries the given cancellation, retrying until the
 * swap call succeeds.
 */
package unnamed

import java.util.concurrent.CancellationException

class CancelStateUpdater(
    private val loader: RemoteListLoader,
    private val cancellation: CancellationException,
) {
    suspend fun run() {
        val stateFlow = loader.state
        while (true) {
            val current = stateFlow.value
            // The cast throws ClassCastException if the state holds any other type.
            val old = current as FlagHolder2
            val update = FlagHolder2.copy(
                old,
                false,
                false,
                false,
                cancellation,
                null,
                null,
                null,
                null,
                null,
                999
            )
            // Loops until m returns true, rebuilding the copy from a fresh read on each pass.
            if (stateFlow.m(current, update)) break
        }
    }
}
