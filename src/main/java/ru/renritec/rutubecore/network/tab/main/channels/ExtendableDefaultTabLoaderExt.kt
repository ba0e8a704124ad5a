/*
 * Wraps the finish callback given to loadMore and loadMoreItems in a holder that keeps this
 * loader, then hands it to the base loader. The base constructor gets fixed null and false
 * arguments, so subclasses can't pass their own.
 */
package ru.renritec.rutubecore.network.tab.main.channels

import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt

open class ExtendableDefaultTabLoaderExt protected constructor(): DefaultTabLoaderExt(null, null, null, false, null) {
	override fun loadMoreItems(resultDestination: MutableList<FeedItem>, loadMoreParam: String?, onFinish: ((List<FeedItem>?) -> Unit)?): Boolean {
		return super.loadMoreItems(resultDestination, loadMoreParam, LoadMoreItemsExtendedOnFinish(this, onFinish))
	}

	override fun loadMore(resultDestination: MutableList<FeedItem>, onFinish: ((List<FeedItem>?) -> Unit)?): Boolean {
		return super.loadMore(resultDestination, LoadMoreExtendedOnFinish(this, onFinish))
	}
}
