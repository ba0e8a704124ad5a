/*
 * Calls emitState on the held loader and suspends until it returns.
 */
package unnamed

public class AsyncLoadCoroutine(
    private val asyncLoader: LoadingStateHolder,
) {
    suspend operator fun invoke() {
        with(asyncLoader) {
            this@with.emitState()
        }
    }
}
