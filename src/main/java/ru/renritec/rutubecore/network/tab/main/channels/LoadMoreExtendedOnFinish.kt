/*
 * Wraps loadMore's finish callback. It forwards the loaded list, even null, and does nothing when
 * no callback was given.
 */
package ru.renritec.rutubecore.network.tab.main.channels

import ru.renritec.rutubecore.model.feeditems.FeedItem

internal class LoadMoreExtendedOnFinish(
	private val ext: ExtendableDefaultTabLoaderExt,
	private val onFinish: ((List<FeedItem>?) -> Unit)?
) : ((List<FeedItem>?) -> Unit) {
	override fun invoke(list: List<FeedItem>?) {
		onFinish?.invoke(list)
	}
}
