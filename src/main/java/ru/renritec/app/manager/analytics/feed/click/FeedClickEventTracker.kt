package ru.renritec.app.manager.analytics.feed.click

import ru.renritec.app.ui.view.feed.FeedView
import ru.renritec.app.model.feeditems.FeedItem
import unnamed.TvTab

/**
 * Single entry point for feed click analytics; implementations decide which event, if any, a click
 * produces.
 */
interface FeedClickEventTracker {

    /**
     * Отправляет в аналитику нажатие по [FeedItem].
     *
     * @param feedItem нажатый [FeedItem]
     * @param feedView [FeedView], в котором произошло нажатие
     * @param tab [TvTab], на котором произошло нажатие
     */
    fun onFeedItemClicked(
        feedItem: FeedItem,
        feedView: FeedView,
        tab: TvTab?,
    )
}
