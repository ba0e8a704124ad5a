/*
 * Declares the callback that reports a click on a video item shown in a feed view.
 */
package ru.renritec.app.manager.analytics.feed.click.video

import ru.renritec.app.ui.view.feed.FeedView
import ru.renritec.app.model.feeditems.FeedItem

/**
 * Трекер клика по видео.
 */
interface VideoClickEventTracker {
    fun onVideoClick(feedItem: FeedItem, feedView: FeedView)
}
