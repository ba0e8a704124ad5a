/*
 * Satisfies UnsupportedCellView with a bind that ignores every FeedItem. The holder never updates
 * its view, which keeps only what it was created with.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View
import org.koin.core.component.KoinComponent
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.tv.unsupported.UnsupportedCellView

class UnsupportedCellHolder(
    view: View
) : BaseResourceHolder(view), UnsupportedCellView, KoinComponent {
    override fun bind(feedItem: FeedItem) = Unit
}
