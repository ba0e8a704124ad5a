/*
 * Holds an inline promo cell whose root layout is the ImageView itself; the presenter loads the
 * image and sets the click handling, so item binding and the base click setup are left empty.
 */
package ru.renritec.rutubecore.ui.adapter.feed.promo

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.updateLayoutParams

import ru.renritec.rutubecore.ui.adapter.feed.promo.PromoInlineView

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

class PromoInlineViewHolder(view: View) : BaseResourceHolder(view), PromoInlineView {

    companion object {
        const val viewType = 0
    }

    var imageView: ImageView? = null

    override fun setImageHeight(dp: Int) {
        // Makes the item view square by writing the same value to width and height without
        // conversion.
        val size = dp
        itemView.updateLayoutParams<ViewGroup.LayoutParams> {
            width = size
            height = size
        }
    }

    // The presenter loads the item's image into imageView itself.
    override fun setItem(feedItem: DefaultFeedItem) {
    }

    override fun setupViews() {
        imageView = rootLayoutView as? ImageView
    }

    override fun setupClickListener(rootView: View) {
    }
}
