/*
 * Binds a feed item to the holder's PromoView with false as the second setData argument;
 * PromoInlineCellHolder differs only in passing true.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View

import ru.renritec.app.ui.adapter.feed.promo.PromoCellView

import ru.renritec.app.ui.view.PromoView
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder

import ru.renritec.app.model.feeditems.FeedItem

class PromoCellHolder(view: View) : BaseResourceHolder(view), PromoCellView {
    /**
     * Throws ClassCastException if the view is not a PromoView.
     */
    private val promoView = view as PromoView
    override fun bind(feedItem: FeedItem) {
        promoView.setData(feedItem, false)
    }
}
