/*
 * Loads categories by casting the runner's resource provider to BroadcastRepository; a provider of
 * any other type throws ClassCastException.
 */
package unnamed

internal class FetchResultWrapper(private val runner: SuspendingRunner) {

    suspend operator fun invoke() = (runner.resourceProvider as BroadcastRepository).loadCategories()
}
