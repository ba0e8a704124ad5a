package ru.renritec.app.manager.analytics.feed.click.channel

import ru.renritec.app.ui.view.feed.FeedView
import ru.renritec.app.model.feeditems.FeedItem

/**
 * Analytics contract for channel clicks. The view may be null, which leaves positions empty.
 */
interface ChannelClickEventTracker {

    /**
     * Отправка события клика по каналу.
     *
     * @param feedItem элемент фида
     * @param feedView элемент фида в UI
     */
    fun onChannelClick(feedItem: FeedItem, feedView: FeedView?)
}
