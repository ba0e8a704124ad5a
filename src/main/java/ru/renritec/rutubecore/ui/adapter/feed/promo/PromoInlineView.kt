/*
 * Declares an inline promo view contract that adds only setItem, which takes a DefaultFeedItem, to
 * BaseResourceView.
 */
package ru.renritec.rutubecore.ui.adapter.feed.promo

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

interface PromoInlineView : BaseResourceView {

    fun setItem(feedItem: DefaultFeedItem)
}
