package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Builds feed items from a tab's item source and checks for load more.
 */
internal class TabsFeedLoaderLambda(
    private val presenter: ShowcaseFeedPresenter,
    private val tabsFeedItem: TabsFeedItem,
    private val tab: TvTab
) {

    suspend fun invoke(scope: CoroutineScope) {
        val itemsList = tabsFeedItem.tabItems()

        presenter.buildFeedItems(itemsList, tab, null)

        // The load-more check runs only after the items are built, and the page-load count is
        // incremented last.
        presenter.checkLoadMore()
        val task =
            presenter.pageLoadTracker.value
        task.onIncrementPageLoad()
    }

}
