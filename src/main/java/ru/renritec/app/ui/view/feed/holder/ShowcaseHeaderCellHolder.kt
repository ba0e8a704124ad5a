/*
 * Binds a feed view as a CellHolder of FeedItem, with no behaviour of its own.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View
import ru.renritec.app.model.feeditems.FeedItem

class ShowcaseHeaderCellHolder(
    view: View,
) : CellHolder<FeedItem>(
    view,
)
