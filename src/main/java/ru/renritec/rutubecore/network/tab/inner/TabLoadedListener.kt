package ru.renritec.rutubecore.network.tab.inner

import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.showcase.data.model.RtFeedResponse

/**
 * Waits for the first tab's page (written from BaseTabsLoaderAlt's calls): once it arrives, the
 * listener gets the tabs of [tabsLoader] with the response they were built from, whether or not
 * the page held items.
 */
internal class TabLoadedListener(
    private val listener: (List<Tab>?, RtFeedResponse) -> Unit,
    private val tabsLoader: BaseTabsLoaderAlt,
    private val response: RtFeedResponse,
) : (List<FeedItem>?) -> Unit {

    override fun invoke(items: List<FeedItem>?) {
        listener(tabsLoader.loadedTabs?.keys?.toList(), response)
    }
}
