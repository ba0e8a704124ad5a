/*
 * Runs the provider between the owner's optional start and finish callbacks, and onFinish still
 * runs when onStart or provide throws.
 */
package unnamed

class ProviderInvokeCoroutine(
    private val owner: ProviderOwner,
    private val provider: ClickDataProvider,
) {
    suspend fun run() {
        try {
            owner.onStart?.invoke()
            provider.provide(owner)
        } finally {
            owner.onFinish?.invoke()
        }
    }
}
