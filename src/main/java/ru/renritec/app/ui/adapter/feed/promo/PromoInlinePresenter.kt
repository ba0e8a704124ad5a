/*
 * Gives a PromoInlineView the video picture URL of a DefaultFeedItem's resource.
 */
package ru.renritec.app.ui.adapter.feed.promo

import java.util.HashMap

import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter

/**
 * Презентер для встроенного промо-FeedItem
 *
 * @see PromoInlineView
 * @see PromoInlineViewHolder
 */
class PromoInlinePresenter(feedItem: FeedItem, instanceState: HashMap<String, *>?) :
		BaseResourcePresenter<PromoInlineView>(feedItem, instanceState) {

	override fun onAttachView(view: PromoInlineView) {
		// Unlike PromoCellPresenter, this cast is not caught, so a non-DefaultFeedItem throws
		// ClassCastException out of onAttachView.
		val item = feedItem as DefaultFeedItem
		view.setImageUrl(item.resource.getVideoPicture())
	}
}
