/*
 * Presenter for a film card cell: on attach it reads the item's model and pushes image URL, title,
 * view count, duration, person names and age info into the view.
 */
package ru.renritec.rutubecore.ui.adapter.feed.cardfilm

import ru.renritec.rutubecore.ui.adapter.feed.cardfilm.CardFilmView
import org.koin.core.component.KoinComponent
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem

internal class CardFilmPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<CardFilmView>(feedItem), KoinComponent {

    override fun onAttachView(view: CardFilmView) {
        // Hard cast, so an item that is not a DefaultFeedItem throws here.
        val item = feedItem as DefaultFeedItem
        view.setImageUrl(item.model.imageUrl())
        view.setTitle(item.model.title() ?: "...")
        view.setInfo(
            item.model.views(),
            item.model.duration(),
            item.model.persons()?.mapNotNull { it.name }
        )
        // Missing title shows "..." and missing age info shows empty text.
        view.setAgeInfo(item.model.ageInfo() ?: "")
    }

}
