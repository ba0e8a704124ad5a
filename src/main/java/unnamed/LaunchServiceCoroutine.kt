/*
 * Ignores the item and starts launchService in a new coroutine on the presenter's scope without
 * waiting for it.
 */
package unnamed

import kotlinx.coroutines.launch

class LaunchServiceCoroutine(
    private val presenter: ShowcaseFeedPresenter
) : suspend (ContentItem) -> Unit {

    override suspend fun invoke(item: ContentItem) {
        presenter.scope.launch {
            presenter.launchService()
        }
    }
}
