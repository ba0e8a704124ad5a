/*
 * Suspends until the outer state's awaitState returns, and yields its result.
 */
package unnamed

class StateWaitCoroutine(private val owner: OuterState) {

    suspend fun run() = owner.awaitState()
}
