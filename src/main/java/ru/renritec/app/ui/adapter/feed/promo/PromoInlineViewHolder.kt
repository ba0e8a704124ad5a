/*
 * Shows an inline promo image, sized square in dp and loaded from a URL, or cleared when there is
 * none.
 */
package ru.renritec.app.ui.adapter.feed.promo

import android.view.View
import android.widget.ImageView
import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.app.ui.rtpicasso.RtPicasso

/**
 * Holder для встроенного промо-FeedItem
 *
 * @see PromoInlineView
 * @see PromoInlinePresenter
 */
class PromoInlineViewHolder(view: View) : BaseResourceHolder(view), PromoInlineView {
	val image: ImageView = view.findViewById(R.id.cpImage)

	/**
	 * The dp value becomes pixels for both sides; for example, 80 at density 3.0 gives 240 px.
	 */
	override fun setImageHeight(height: Int) {
		val metrics = image.context.resources.displayMetrics
		val newHeight = (height * metrics.density).toInt()
		image.layoutParams.width = newHeight
		image.layoutParams.height = newHeight
		image.requestLayout()
	}

	override fun setImageUrl(url: String?) {
		// A null or empty URL clears the bitmap instead of loading, so no earlier picture stays in
		// the ImageView.
		if (!url.isNullOrEmpty()) {
			RtPicasso.with(image.context)
				.load(url)
				.design(isBlackDesign)
				.into(image)
		} else {
			image.setImageBitmap(null)
		}
	}
}
