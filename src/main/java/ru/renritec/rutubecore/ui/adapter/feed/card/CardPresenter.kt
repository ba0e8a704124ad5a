/*
 * Presenter for a plain card cell: when a view attaches, it passes the whole feed item to that
 * view's setItem and binds nothing itself.
 */
package ru.renritec.rutubecore.ui.adapter.feed.card

import ru.renritec.rutubecore.ui.adapter.feed.card.CardView
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.model.feeditems.FeedItem

internal class CardPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<CardView>(feedItem) {

    override fun onAttachView(
        view: CardView
    ) {
        view.setItem(
            feedItem
        )
    }

}
