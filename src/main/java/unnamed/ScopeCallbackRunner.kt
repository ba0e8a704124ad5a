/*
 * Suspending callback that simply calls update() on its receiver.
 */
package unnamed

class ScopeCallbackRunner(
    private val receiver: CallbackReceiver
) : suspend () -> Unit {
    override suspend fun invoke() {
        receiver.update()
    }
}
