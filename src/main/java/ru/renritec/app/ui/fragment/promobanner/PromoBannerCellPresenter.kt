package ru.renritec.app.ui.fragment.promobanner

import promoanalyticsimpl.PromoBannerAnalyticsImpl
import promoanalyticsimpl.PromoBannerShowEvent

import promoanalytics.PromoBannerAnalytics

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.rutubecore.ui.adapter.feed.tv.promobanner.PromoBannerCellView

import ru.renritec.analytics.core.manager.AnalyticsEventDispatcher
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
     * Resolved lazily on first access, so onBannerShow is the first place it is looked up.
     */
    private val analyticsTracker: PromoBannerAnalytics by inject()

    override fun onBindView(view: PromoBannerCellView) {
        // Items that are not ResourceFeedItem leave the view unbound.
        val item = feedItem as? ResourceFeedItem ?: return
        view.bind(item)
    }

    /**
     * Requires the injected tracker to be PromoBannerAnalyticsImpl whose manager is an
     * AnalyticsEventDispatcher; otherwise a cast throws ClassCastException.
     */
    fun onBannerShow() {
        // Sends the impression event straight to the tracker's analytics manager
        val analyticsManager = (analyticsTracker as PromoBannerAnalyticsImpl).analyticsManager
        (analyticsManager as AnalyticsEventDispatcher).dispatch(PromoBannerShowEvent)
    }
}
