/*
 * Holds the details of a click on a feed item. Only the item and name are required, and the rect,
 * playlist, start position and source fields default to null. Most fields are var, so they can
 * change after construction, and data class equality compares them too.
 */
package ru.renritec.common.showcase.ui.common.feed

import android.graphics.Rect
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem

data class ResourceClickInfo(
    var rect: Rect?,
    val feedItem: FeedItem,
    val name: String,
    var playlist: List<DefaultFeedItem>? = null,
    val videoStartPositionProgress: Float? = null,
    val videoStartPositionSeconds: Long? = null,
    var source: String? = null,
    var sourceFrom: SourceFrom? = null,
    var sourceTitle: String? = null,
    var index: Int? = null,
    var shelvePosition: Int? = null,
    var parentFeedUrl: String? = null,
)
