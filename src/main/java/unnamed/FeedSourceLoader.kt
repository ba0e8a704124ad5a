/*
 * Looks up a feed source's content in the map, or creates it through the tab loader if it isn't
 * there. A FeedPager for a schedule-style source also sets the loader's loading flag.
 */
package unnamed

import ru.renritec.showcase.data.model.feed.RtFeedSource

internal class FeedSourceLoader(
    private val sourceLoader: Map<RtFeedSource, RtFeedSourceContent>,
    private val source: RtFeedSource,
    private val tabLoader: TabLoader,
) {
    suspend fun run(): RtFeedSourceContent {
        val loader =
            sourceLoader[source]
                ?: tabLoader.createTab(source)
        if (loader is FeedPager && source.extraParams?.style == "schedule") {
            tabLoader.isLoadingFlag.set(true)
        }
        return loader
    }
}
