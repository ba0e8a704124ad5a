/*
 * Binds a feed item to a TV banner cell holder and resolves Koin dependencies from the container
 * that getAppKoin returns, not from the default global one.
 */
package ru.renritec.app.ui.view.feed.presenter

import unnamed.ResourceFeedItem
import ru.renritec.app.ui.view.feed.holder.TvBannerCellHolder
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import ru.renritec.player.mediasession.multiple.getAppKoin

class TvBannerInlineCellPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<TvBannerCellHolder>(feedItem), KoinComponent {

    override fun getKoin(): Koin = getAppKoin()

    override fun onBindView(view: TvBannerCellHolder) {
        // Any feed item that is not a ResourceFeedItem leaves the holder unbound.
        val tvBannerItem = feedItem as? ResourceFeedItem ?: return
        view.bind(tvBannerItem)
    }
}
