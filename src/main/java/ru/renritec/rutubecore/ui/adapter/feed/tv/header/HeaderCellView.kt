/*
 * A TV header cell with two entry points, setItem and bind, that both take a DecoratorFeedItem;
 * the interface sets no order between them.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.header

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.app.model.feeditems.DecoratorFeedItem

interface HeaderCellView : BaseResourceView {

    fun setItem(feedItem: DecoratorFeedItem)

    fun bind(feedItem: DecoratorFeedItem)

}
