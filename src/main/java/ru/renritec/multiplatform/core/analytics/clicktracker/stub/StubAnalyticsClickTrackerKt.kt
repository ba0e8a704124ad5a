/*
 * Provides a click tracker that accepts every track call and discards it, for use wherever a
 * tracker is required but no events should be sent.
 */
package ru.renritec.multiplatform.core.analytics.clicktracker.stub

import ru.renritec.multiplatform.core.analytics.clicktracker.AnalyticsClickTracker

/**
 * Each call returns a new anonymous object, and the object holds no state.
 */
public fun StubAnalyticsClickTracker(): AnalyticsClickTracker = object : AnalyticsClickTracker {
    // The suppression silences the static-analysis rule for empty function bodies, because
    // ignoring input is the whole behaviour here.
    @Suppress("EmptyFunctionBlock")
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
    ) {
    }
}
