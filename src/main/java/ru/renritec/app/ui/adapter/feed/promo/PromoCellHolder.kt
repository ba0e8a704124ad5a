/*
 * Shows a promo item with an image, a title and a description, colouring its text to suit the
 * background the presenter sets.
 */
package ru.renritec.app.ui.adapter.feed.promo

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.app.ui.rtpicasso.RtPicasso

/**
 * Holder для промо-FeedItem
 *
 * @see PromoCellView
 * @see PromoCellPresenter
 */
class PromoCellHolder(view: View) : BaseResourceHolder(view), PromoCellView {
	var image: ImageView = itemView.findViewById(R.id.itImage)
	var titleTV: TextView = itemView.findViewById(R.id.itTitle)
	var descriptionTV: TextView = itemView.findViewById(R.id.itDescription)

	/**
	 * A null color changes nothing. Color.WHITE gets a black title and a half_black description.
	 * Every other color makes both texts white.
	 */
	override fun setBackgroundColor(backgroundColor: Int?) {
		backgroundColor?.let {
			itemView.setBackgroundColor(it)
			if (it == Color.WHITE) {
				titleTV.setTextColor(Color.BLACK)
				descriptionTV.setTextColor(ContextCompat.getColor(descriptionTV.context, R.color.half_black))
			} else {
				titleTV.setTextColor(Color.WHITE)
				descriptionTV.setTextColor(Color.WHITE)
			}
		}
	}

	override fun setDescription(description: String?) {
		descriptionTV.text = description
	}

	/**
	 * The height is taken in dp and applied to both width and height, so the image is square; for
	 * example, 100 at density 2.0 gives 200 px each way.
	 */
	override fun setImageHeight(height: Int) {
		val metrics = image.context.resources.displayMetrics
		val newHeight = (height * metrics.density).toInt()
		image.layoutParams.width = newHeight
		image.layoutParams.height = newHeight
		image.requestLayout()
	}

	/**
	 * Loads without the fade-in, passing the holder's isBlackDesign flag to the loader.
	 */
	override fun setImageUrl(url: String?) {
		RtPicasso.with(itemView.context)
			.load(url)
			.noFade()
			.design(isBlackDesign)
			.into(image)
	}

	override fun setTitle(title: String?) {
		titleTV.text = title
	}
}
