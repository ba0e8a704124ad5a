/*
 * Binds a header item to a title text, showing the source title or nothing when the source is
 * null, along with the item's selected state.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View
import android.widget.TextView
import feeditems.HeaderFeedItem
import headercell.HeaderBinder
import ru.renritec.app.R
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder

public class HeaderCellHolder(
    view: View,
) : BaseResourceHolder(view), HeaderBinder {

    /**
     * Looked up once at construction, so each rebind reuses the same TextView.
     */
    private val chTitle: TextView = itemView.findViewById(R.id.chTitle)

    override fun bind(feedItem: HeaderFeedItem) {
        chTitle.text = feedItem.feedSource?.title()
        chTitle.isSelected = feedItem.isSelected
    }
}
