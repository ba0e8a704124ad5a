/*
 * Fills a film card view from its feed item once the view attaches.
 */
package ru.renritec.rutubecore.ui.adapter.feed.cardfilm

import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

class ComposeCardFilmPresenter(feedItem: FeedItem) :
    BaseResourcePresenter<ComposeCardFilmView>(feedItem) {

    init {
        // Dependencies are injected at construction, before any view attaches.
        RtApp.component.inject(this)
    }

    override fun onAttachView(view: ComposeCardFilmView) {
        // The feed item must be a DefaultFeedItem, or this cast throws ClassCastException.
        view.setItem(feedItem as DefaultFeedItem)
    }
}
