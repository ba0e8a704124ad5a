package ru.renritec.app.manager.analytics.feed.click.playlist

import ru.renritec.app.ui.view.feed.FeedView
import ru.renritec.app.model.feeditems.FeedItem

/**
 * Analytics contract for playlist clicks. The view is non-null because the position is always
 * computed from it.
 */
interface PlaylistClickEventTracker {

    /**
     * Отправка события клика по плейлисту.
     *
     * @feedItem элемент фида
     * @feedView элемент фида в UI
     */
    fun onPlaylistClick(feedItem: FeedItem, feedView: FeedView)
}
