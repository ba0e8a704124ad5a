/*
 * Presenter for the ad feed cell. It hands the feed item and saved state to the base presenter.
 */
package ru.renritec.rutubecore.ui.adapter.feed.ad

import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

class AdCellPresenter(
        feedItem: FeedItem,
    instanceState: HashMap<String, *>?
) : BaseResourcePresenter<Any>(feedItem, instanceState) {
    init {
        // Dependencies are injected during construction, before any later use.
        RtApp.component.inject(this)
    }
}
