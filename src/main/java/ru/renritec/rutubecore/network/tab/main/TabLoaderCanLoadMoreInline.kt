// Whether a tab loader can load more of one inline row; written from its caller ShowcasePresenter.onLoadMoreInline.
package ru.renritec.rutubecore.network.tab.main

import ru.renritec.rutubecore.model.feeditems.FeedItem

/**
 * True when the tab loader holds a loader for the inline item's feed source and that loader can
 * load more, the same lookup loadMoreInlineItems does.
 */
fun ITabLoader.canLoadMoreInline(inlineFeedItem: FeedItem): Boolean {
    val loader = (this as? DefaultTabLoaderExt)?.loaders?.firstOrNull { it.getFeedSource() == inlineFeedItem.feedSource }
    return loader?.canLoadMore() == true
}
