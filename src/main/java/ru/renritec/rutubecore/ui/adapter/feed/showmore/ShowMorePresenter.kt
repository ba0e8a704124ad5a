/*
 * Binds a show-more feed item to its holder, adding nothing beyond the base resource presenter.
 */
package ru.renritec.rutubecore.ui.adapter.feed.showmore

import ru.renritec.rutubecore.model.feeditems.FeedItem

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

class ShowMorePresenter(
    feedItem: FeedItem,
): BaseResourcePresenter<ShowMoreHolder>(feedItem) {
}
