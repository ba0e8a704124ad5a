/*
 * Holds the title and image views of an inline subscription cell and marks the cell as highlighted
 * by tinting its image.
 */
package ru.renritec.rutubecore.ui.adapter.feed.subscriptionInline

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import org.slf4j.helpers.m

import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

class SubscriptionInlineCellHolder(view: View): BaseResourceHolder(view), SubscriptionInlineCellView {

    var imageView: ImageView? = null
    var titleView: AppCompatTextView? = null

    /**
     * The views are looked up at construction, so they exist before any presenter binds to the
     * holder.
     */
    init {
        setupViews()
    }

    /**
     * True draws a theme color over the image with SRC_ATOP, and false removes any filter; without
     * an image view nothing happens.
     */
    fun setHighlighted(isHighlighted: Boolean) {
        imageView?.let { image ->
            if (isHighlighted) {
                image.setColorFilter(m.B(image.context, 112, false), PorterDuff.Mode.SRC_ATOP)
            }
            else {
                image.clearColorFilter()
            }
        }
    }

    override fun setupViews() {
        // Only titleView is checked, so if the layout has no subscriptionTitle view, both lookups
        // run again on every call.
        if (titleView == null) {
            titleView = itemView.findViewById(R.id.subscriptionTitle)
            imageView = itemView.findViewById(R.id.subscriptionImage)
        }

    }

    override fun setImageHeight(imageHeight: Int) {
    }
}
