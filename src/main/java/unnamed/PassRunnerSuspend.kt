/*
 * Suspends until AwaitPointerEvent yields an event for the given pass, then returns that result.
 */
package unnamed

suspend fun passRunnerSuspend(scope: PointerInputTimeoutScope, pass: PassMode): Any? {
    return AwaitPointerEvent.awaitEvent(scope, pass)
}
