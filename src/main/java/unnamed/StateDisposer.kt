/*
 * Disposes the wrapped state; the cast throws ClassCastException if it is not Disposable.
 */
package unnamed

class StateDisposer(
    private val state: StateWrapper1,
) {
    suspend operator fun invoke() {
        (state as Disposable).dispose()
    }
}
