/*
 * Calls emitState on the held press scope and suspends until it returns.
 */
package unnamed

public class ReleasePressCoroutine(
    private val pressScope: PressScope,
) {
    suspend operator fun invoke() {
        with(pressScope) {
            this@with.emitState()
        }
    }
}
