/*
 * Contract for a broadcast schedule feed card. Callers set its item and schedule info, toggle the
 * more button's loading state, open a submenu with author, position and shelf context, and cancel
 * its animations.
 */
package ru.renritec.rutubecore.ui.adapter.feed.broadcast

import ru.renritec.analytics.core.ContentType
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.common.showcase.ui.common.feed.broadcast.BroadcastScheduleFeedItem

interface BroadcastScheduleView : BaseResourceView {
    fun showSubmenu(
        videoId: String,
        author: String?,
        authorId: String?,
        position: Int?,
        shelveId: String?,
        contentType: ContentType,
    )

    fun setMoreButtonIsLoading(isLoading: Boolean)

    fun setItem(item: BroadcastScheduleFeedItem)

    /**
     * withAnimate chooses whether this update is animated.
     */
    fun setBroadcastScheduleInfo(info: BroadcastScheduleInfo, withAnimate: Boolean)

    fun cancelAnimations()
}
