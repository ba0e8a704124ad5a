package ru.renritec.app.ui.fragment.promobanner

import promoanalyticsimpl.PromoBannerShowEvent

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter
import ru.renritec.player.mediasession.multiple.getAppKoin

import ru.renritec.app.model.feeditems.FeedItem
import unnamed.ResourceFeedItem

internal class PromoBannerCellPresenter(feedItem: FeedItem) :
    BaseResourcePresenter<PromoBannerCellView>(feedItem), KoinComponent {

    /**
     * The injected members resolve from the application's Koin container.
     */
    override fun getKoin(): Koin {
        return getAppKoin()
    }

    /**
     * Resolved lazily on first access, so onBannerShow is the first place it is looked up. It is
     * the analytics manager the promo banner tracker sends through.
     */
    private val analyticsManager: AnalyticsManager by inject()

    override fun onBindView(view: PromoBannerCellView) {
        // Items that are not ResourceFeedItem leave the view unbound.
        val item = feedItem as? ResourceFeedItem ?: return
        view.bind(item)
    }

    fun onBannerShow() {
        // Sends the impression event straight to the analytics manager
        analyticsManager.trackEvent(PromoBannerShowEvent)
    }
}
