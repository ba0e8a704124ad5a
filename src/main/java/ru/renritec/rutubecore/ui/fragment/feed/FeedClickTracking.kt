package ru.renritec.rutubecore.ui.fragment.feed

import ru.renritec.multiplatform.shared.analytics.clicktracker.AnalyticsClickTracker
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

/**
 * Reports a feed cell click (written from the feed presenter's call): the clicked resource, its
 * trackable position in the list, its shelf and parent feed, and the cell's kind. Shorts cells
 * open the full-screen player; a cell of no known style reports no style name.
 */
internal fun AnalyticsClickTracker.trackClick(
    info: ResourceClickInfo,
    trackablePosition: Int,
    isShortsCell: Boolean,
    isInlineCell: Boolean,
    isNoneCell: Boolean
) {
    val resource = (info.feedItem as? DefaultFeedItem)?.resource
    track(
        screenUrl = info.source.orEmpty(),
        parentFeedUrl = info.parentFeedUrl,
        resourceTitle = resource?.title,
        inListPosition = trackablePosition,
        shelvePosition = info.shelvePosition,
        contentId = resource?.id.orEmpty(),
        screenName = info.sourceTitle,
        isFullScreen = isShortsCell,
        isInlined = isInlineCell,
        cellStyleName = if (isNoneCell) null else info.feedItem.cellStyle.name,
    )
}
