package ru.renritec.app.ui.view.feed.holder

import android.view.View
import ru.renritec.app.ui.view.TvBannerView
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder
import ru.renritec.rutubecore.ui.adapter.feed.tv.tvbanner.TvBannerCellView
import showcasefeed.ShowcaseFeedItem

class TvBannerCellHolder(
    view: View
) : BaseResourceHolder(view), TvBannerCellView {
    /**
     * Cast on construction: a view that isn't a TvBannerView throws ClassCastException here.
     */
    private val tvBannerView: TvBannerView = view as TvBannerView

    override fun bind(feedItem: ShowcaseFeedItem) {
        tvBannerView.setData(feedItem)
    }
}
