/*
 * Runs a blocking block on the calling thread inside a context derived from the scope. Before the
 * block runs, a state field on mie is checked in a compare-and-set loop.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

/** Runs [block] on the current thread while the job of the scope may interrupt it. */
internal class RunBlockingCoroutine(
    val block: () -> Any?,
): Any() {
    fun invoke(scope: CoroutineScope): Any? {
        try {
            val newContext = scope.coroutineContext.D()
            val coroutine = mie()
            coroutine.h = newContext.K(coroutine)
            while (true) {
                val state = mie.i.get(coroutine)
                if (state != 0) {
                    if (state != 2 && state != 3) {
                        mie.o(state)
                    }
                } else if (!mie.i.compareAndSet(coroutine, state, 0)) {
                    // The loop repeats only when the compare-and-set fails; any other state goes
                    // on to run the block.
                    continue
                }
                try {
                    return block()
                } finally {
                    // Runs whether the block returns or throws.
                    coroutine.n()
                }
            }
        } catch (e: InterruptedException) {
            // The InterruptedException stays attached as the cause of the CancellationException.
            throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
        }
    }
}
