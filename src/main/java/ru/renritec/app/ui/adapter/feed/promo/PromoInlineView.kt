package ru.renritec.app.ui.adapter.feed.promo

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

/**
 * View для презентера PromoInlinePresenter
 *
 * @see PromoInlinePresenter
 * @see PromoInlineViewHolder
 */
interface PromoInlineView : BaseResourceView {

	/**
	 * A null or empty URL clears the image.
	 */
	fun setImageUrl(url: String?)
}
