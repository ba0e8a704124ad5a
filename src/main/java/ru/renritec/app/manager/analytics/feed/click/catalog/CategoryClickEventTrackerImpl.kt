/*
 * Turns a category click into a FeedClickEvent.CategoryClick, stamped with the screen name the
 * screen holder reports at click time, and passes it directly to the analytics manager.
 */
package ru.renritec.app.manager.analytics.feed.click.catalog

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.manager.analytics.feed.click.FeedClickEvent
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder

class CategoryClickEventTrackerImpl(
    val analyticsManager: AnalyticsManager,
    val screenHolder: AnalyticsScreenHolder
): CategoryClickEventTracker {

    override fun onCategoryClick(feedItem: FeedItem) {
        FeedClickEvent.CategoryClick(
            screenName = screenHolder.getCurrentScreenName(),
            contentCategoryId = getContentCategoryId(feedItem)
        ).also(analyticsManager::trackEvent)
    }

    /**
     * Only a DefaultFeedItem gives a resource id; any other item type yields null, and the event
     * is still sent.
     */
    private fun getContentCategoryId(feedItem: FeedItem): String? =
        (feedItem as? DefaultFeedItem)?.resource?.id

}
