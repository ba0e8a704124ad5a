package ru.renritec.rutubecore.ui.adapter.feed.card

import feedcard.CardView
import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter
import ru.renritec.common.showcase.ui.common.feed.model.FeedItem

internal class CardPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<CardView>(feedItem) {

    /**
     * Hands the whole feed item to the view on every attach.
     */
    override fun onAttachView(
        view: CardView
    ) {
        view.setItem(
            feedItem
        )
    }

}
