/*
 * Fills a PromoCellView from a DefaultFeedItem's resource: title, description, picture URL and
 * background color.
 */
package ru.renritec.app.ui.adapter.feed.promo

import java.util.HashMap

import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter

/**
 * Презентер для промо-FeedItem
 *
 * @see PromoCellView
 * @see PromoCellHolder
 */
class PromoCellPresenter(feedItem: FeedItem, instanceState: HashMap<String, *>?) :
		BaseResourcePresenter<PromoCellView>(feedItem, instanceState) {

	override fun onAttachView(view: PromoCellView) {
		// Setters run in order, so an exception part way through leaves the earlier values
		// applied. A non-DefaultFeedItem fails the cast and is only printed.
		try {
			val defaultFeedItem = feedItem as DefaultFeedItem
			view.setTitle(defaultFeedItem.resource.getFormattedTitle())
			view.setDescription(defaultFeedItem.resource.getFormattedDescription())
			view.setImageUrl(defaultFeedItem.resource.getPictureUrl())
			view.setBackgroundColor(defaultFeedItem.bgColor())
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
