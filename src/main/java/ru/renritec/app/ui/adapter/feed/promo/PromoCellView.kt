package ru.renritec.app.ui.adapter.feed.promo

import ru.renritec.app.ui.adapter.feed.base.BaseResourceView

/**
 * View для презентера PromoCellPresenter
 *
 * @see PromoCellPresenter
 * @see PromoCellHolder
 */
interface PromoCellView : BaseResourceView {

	/**
	 * Implementations receive the fields already formatted by the presenter.
	 */
	fun setTitle(title: String?)
	fun setDescription(description: String?)
	fun setImageUrl(url: String?)
	/**
	 * Null means keep the current colours.
	 */
	fun setBackgroundColor(backgroundColor: Int?)
}
