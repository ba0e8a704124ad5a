/*
 * Shows a placeholder item by writing its title into the cpTitle text view, looking the view up on
 * each bind instead of keeping a field.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View
import android.widget.TextView

import ru.renritec.app.R
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder

import ru.renritec.app.model.feeditems.PlaceholderFeedItem

import ru.renritec.rutubecore.ui.adapter.feed.tv.placeholder.PlaceholderCellView

class PlaceholderCellHolder(view: View) : BaseResourceHolder(view), PlaceholderCellView {

    override fun bind(feedItem: PlaceholderFeedItem) {
        itemView.findViewById<TextView>(R.id.cpTitle).text = feedItem.title
    }
}
