/*
 * Ignores its scope argument and calls l on z of the observer's view.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ComposeViewAwaiter(
    private val observer: ComposeViewLifecycleObserver,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        observer.view.z.l()
    }
}
