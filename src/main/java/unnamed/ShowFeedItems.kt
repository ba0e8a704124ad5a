/*
 * Passes the feed and its tab type straight to the presenter's view.
 */
package unnamed

import java.util.ArrayList

private suspend fun FeedPresenter.showFeedItems(feed: ArrayList<FeedItem>, tabType: TabType) {
    view.showFeed(feed, tabType)
}
