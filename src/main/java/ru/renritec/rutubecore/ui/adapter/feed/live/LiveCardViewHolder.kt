/*
 * Holds the live card's channel, title, details and channel image views. They are looked up once
 * in setupViews and then written directly by LiveCardPresenter. Each one stays null if its id is
 * not in the layout.
 */
package ru.renritec.rutubecore.ui.adapter.feed.live

import android.view.View
import android.widget.TextView
import ru.renritec.rutubecore.ui.adapter.feed.live.LiveCardView
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.ui.view.RoundedCornersImageView

class LiveCardViewHolder(view: View) : BaseResourceHolder(view), LiveCardView {

    var channelView: TextView? = null
    var titleView: TextView? = null
    var detailsView: TextView? = null
    var imageView: RoundedCornersImageView? = null

    /**
     * Image height requests are ignored, and the card keeps its layout size.
     */
    override fun setImageHeight(height: Int) {
    }

    override fun setupViews() {
        channelView = itemView.findViewById(R.id.cvfChannel)
        titleView = itemView.findViewById(R.id.cvfTitle)
        detailsView = itemView.findViewById(R.id.cvfDetails)
        imageView = itemView.findViewById(R.id.cvfImage)
    }
}
