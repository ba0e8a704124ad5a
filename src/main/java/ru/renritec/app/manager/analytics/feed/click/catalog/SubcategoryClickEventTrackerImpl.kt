/*
 * Builds and sends a subcategory click event. The category id comes from the tabs feed item, the
 * subcategory id from the clicked tab, and the screen name from the screen holder at call time.
 */
package ru.renritec.app.manager.analytics.feed.click.catalog

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.manager.analytics.feed.click.FeedClickEvent
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder
import ru.renritec.rutubecore.model.feeditems.tv.TabsFeedItem
import unnamed.TvTab

class SubcategoryClickEventTrackerImpl(
    val analyticsManager: AnalyticsManager,
    val screenHolder: AnalyticsScreenHolder
): SubcategoryClickEventTracker {

    override fun onSubcategoryClick(feedItem: FeedItem, tab: TvTab?) {
        FeedClickEvent.SubcategoryClick(
            screenName = screenHolder.getCurrentScreenName(),
            contentCategoryId = getContentCategoryId(feedItem),
            contentSubcategoryId = getContentSubcategoryId(tab)
        ).also(analyticsManager::trackEvent)
    }

    private fun getContentCategoryId(feedItem: FeedItem): String? {
        // A feed item that is not a TabsFeedItem gives a null category id, and the event is sent
        // anyway.
        val tabsFeedItem = feedItem as? TabsFeedItem
        return tabsFeedItem?.catalogCategoryId
    }

    private fun getContentSubcategoryId(tab: TvTab?): String? {
        // A null tab, or one without a unique id, leaves the subcategory id null; otherwise its
        // string form is sent.
        return tab?.uniqueId?.toString()
    }
}
