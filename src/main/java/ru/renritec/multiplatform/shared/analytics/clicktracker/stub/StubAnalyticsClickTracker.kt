/*
 * Supplies a click tracker that accepts every click attribute and records nothing, so callers can
 * hold a tracker when real tracking isn't wanted.
 */
package ru.renritec.multiplatform.shared.analytics.clicktracker.stub

import ru.renritec.multiplatform.shared.analytics.clicktracker.AnalyticsClickTracker

/**
 * Each call returns a new anonymous instance, and no state is shared between instances.
 */
fun StubAnalyticsClickTracker(): AnalyticsClickTracker = object : AnalyticsClickTracker {
    // Every argument is ignored, so a call has no side effects whatever values it receives.
    override fun track(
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
        searchQuery: String?,
        label: String?,
    ) = Unit
}
