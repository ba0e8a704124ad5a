package ru.renritec.rutubecore.model

import android.graphics.Rect
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem

/**
 * Several fields are var and take part in equals and hashCode, so mutating an instance stored as a
 * hash key breaks lookups.
 */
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
    var slug: String? = null,
    /** The screen the click was made on ("main", "channel", ...), where the clicked list tells it. */
    var screenName: String? = null,
    /** What the clicked resource asks for beyond opening it (a custom action). */
    var clickData: ResourceClickData = ResourceClickData(),
)
