package ru.renritec.app.ui.view.feed.presenter

import banner.TvBannerItem
import ru.renritec.app.ui.view.TvBannerView
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import ru.renritec.player.mediasession.multiple.getAppKoin

class TvBannerInlineCellPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<TvBannerView>(feedItem), KoinComponent {

    override fun getKoin(): Koin = getAppKoin()

    override fun onBindView(view: TvBannerView) {
        // Feed items of any other type leave the view unbound instead of failing on a cast.
        val tvBannerItem = feedItem as? TvBannerItem ?: return
        view.bind(tvBannerItem)
    }
}
