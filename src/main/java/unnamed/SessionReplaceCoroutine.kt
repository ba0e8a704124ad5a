/*
 * Creates a session tied to the current coroutine job and the initializer's value, swaps it into
 * the shared reference, and runs the body with that value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

suspend fun CoroutineScope.sessionReplaceCoroutine(
    sessionInitializer: OneArgFunction<CoroutineScope, Any?>,
    arg0: AtomicReference<SessionHolder2>,
    session: suspend (Any?) -> Any?
): Any? {
    val holder = SessionHolder2(CoroutineLauncher.jobOf(coroutineContext), sessionInitializer.invoke(this))
    val andSet = arg0.getAndSet(holder)
    if (andSet != null) {
        // The replaced session's job is cancelled and awaited before the new body runs.
        CoroutineLauncher.cancelAndJoin(andSet.job)
    }
    try {
        return session(holder.value)
    } finally {
        // Clear the reference unless a newer session has already replaced this one.
        while (!arg0.compareAndSet(holder, null) && arg0.get() == holder);
    }
}
