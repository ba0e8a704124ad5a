/*
 * A film card view that the presenter fills with one DefaultFeedItem.
 */
package ru.renritec.rutubecore.ui.adapter.feed.cardfilm

import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

interface ComposeCardFilmView : BaseResourceView {
    fun setItem(feedItem: DefaultFeedItem)
}
