/*
 * Sets the controller's flag to true and suspends, storing the continuation on the controller, so
 * the caller waits until it is resumed.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

private class SetFlagAndAwaitContinuation(
    private val disposable: FlagAwaitController,
) : suspend () -> Unit {

    override suspend fun invoke() {
        suspendCancellableCoroutine<Unit> { continuation ->
            disposable.flagHolder.flag.value = true
            disposable.continuation = continuation
        }
    }
}
