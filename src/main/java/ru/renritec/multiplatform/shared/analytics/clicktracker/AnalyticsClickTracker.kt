/*
 * Declares one contract for reporting a click on content to analytics, where each detail of the
 * clicked item, its screen and its list placement arrives as a named argument.
 */
package ru.renritec.multiplatform.shared.analytics.clicktracker

interface AnalyticsClickTracker {

    /**
     * Only screenUrl and contentId are plain strings defaulting to empty, and the non-null flags
     * default to false, while every other argument defaults to null, so a caller names just the
     * fields it knows.
     */
    fun track(
        screenUrl: String = "",
        parentFeedUrl: String? = null,
        authorId: String? = null,
        resourceTitle: String? = null,
        inListPosition: Int? = null,
        shelvePosition: Int? = null,
        shelveId: String? = null,
        containerListId: Long? = null,
        contentId: String = "",
        screenName: String? = null,

        isFullScreen: Boolean? = null,
        isMini: Boolean = false,
        isInlined: Boolean = false,
        isPinned: Boolean = false,
        isAudio: Boolean? = null,
        isMainBubbleNav: Boolean? = null,
        isCatalog: Boolean = false,
        isLiveStream: Boolean? = null,

        streamType: String? = null,
        originType: String? = null,

        channelId: String? = null,

        cellStyleName: String? = null,
        isShelveTitle: Boolean = false,
        searchQuery: String? = null,

        label: String? = null,
    )
}
