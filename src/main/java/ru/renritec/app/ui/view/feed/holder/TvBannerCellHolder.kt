/*
 * Forwards a ResourceFeedItem to the wrapped TvBannerView through setData. The view is cast once
 * at construction and must be a TvBannerView.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View
import ru.renritec.app.ui.view.TvBannerView
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder
import unnamed.ResourceFeedItem

class TvBannerCellHolder(
    view: View
) : BaseResourceHolder(view) {
    private val tvBannerView: TvBannerView = view as TvBannerView

    fun bind(feedItem: ResourceFeedItem) {
        tvBannerView.setData(feedItem)
    }
}
