package unnamed

/**
 * Rebuilds the feed items from feedItems and currentItem, passing null last.
 */
suspend fun ShowcaseFeedPresenter.queueFlush() {
        buildFeedItems(feedItems, currentItem, null)
    }
