/*
 * Declares the contract for reporting one click on a content item, with the item's place on the
 * screen, list and shelf plus its playback and display flags.
 */
package ru.renritec.multiplatform.core.analytics.clicktracker

public interface AnalyticsClickTracker {

    /**
     * Only screenUrl, contentId, isMini, isInlined, isPinned, isCatalog and isShelveTitle are
     * non-null; every other value may be passed as null when unknown.
     */
    public fun track(
        screenUrl: String,
        parentFeedUrl: String?,
        authorId: String?,
        resourceTitle: String?,
        inListPosition: Int?,
        shelvePosition: Int?,
        shelveId: String?,
        containerListId: Long?,
        contentId: String,
        screenName: String?,
        isFullScreen: Boolean?,
        isMini: Boolean,
        isInlined: Boolean,
        isPinned: Boolean,
        isAudio: Boolean?,
        isMainBubbleNav: Boolean?,
        isCatalog: Boolean,
        isLiveStream: Boolean?,
        streamType: String?,
        originType: String?,
        channelId: String?,
        cellStyleName: String?,
        isShelveTitle: Boolean,
    )
}
