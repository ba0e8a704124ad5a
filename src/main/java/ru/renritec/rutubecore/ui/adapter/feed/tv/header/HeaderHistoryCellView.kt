/*
 * A TV history header cell whose single setItem takes a DecoratorFeedItem.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.header

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.app.model.feeditems.DecoratorFeedItem

interface HeaderHistoryCellView : BaseResourceView {

    fun setItem(feedItem: DecoratorFeedItem)

}
