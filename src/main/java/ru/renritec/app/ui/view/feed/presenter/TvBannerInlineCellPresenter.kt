package ru.renritec.app.ui.view.feed.presenter

import banner.TvBannerItem
import ru.renritec.app.ui.view.TvBannerView
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter
import ru.renritec.player.mediasession.multiple.MediaSessionKoin

class TvBannerInlineCellPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<TvBannerView>(feedItem), jj.a_2 {

    override fun getKoin(): ij.a_2 = MediaSessionKoin.koin()

    override fun onBindView(view: TvBannerView) {
        // Feed items of any other type leave the view unbound instead of failing on a cast.
        val tvBannerItem = feedItem as? TvBannerItem ?: return
        view.bind(tvBannerItem)
    }
}
