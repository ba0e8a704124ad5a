/*
 * Binds a feed item to the holder's PromoView with true as the second setData argument, the only
 * difference from PromoCellHolder.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View

import ru.renritec.rutubecore.ui.adapter.feed.tv.promo.PromoInlineCellView

import ru.renritec.app.ui.view.PromoView
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder

import ru.renritec.app.model.feeditems.FeedItem

class PromoInlineCellHolder(view: View) : BaseResourceHolder(view), PromoInlineCellView {
    /**
     * Throws ClassCastException if the view is not a PromoView.
     */
    private val promoView = view as PromoView
    override fun bind(feedItem: FeedItem) {
        promoView.setData(feedItem, true)
    }
}
