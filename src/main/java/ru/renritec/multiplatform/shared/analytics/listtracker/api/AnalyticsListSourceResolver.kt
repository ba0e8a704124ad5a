/*
 * Maps a list's context (feed, site, author, channel, screen, inline flag, position, id, query,
 * model name, style and TV flag) to its analytics source. attachRenritecAnalyticsListTracker
 * passes the position already increased by one.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker.api

interface AnalyticsListSourceResolver {
    /**
     * Returning null leaves the list untracked. attachRenritecAnalyticsListTracker then attaches
     * nothing.
     */
    fun resolve(
        feedUrl: String?,
        siteUrl: String?,
        authorId: String?,
        channelId: String?,
        screenName: String?,
        isListInlined: Boolean,
        position: Int,
        internalId: Int?,
        searchQuery: String?,
        modelName: String?,
        style: String?,
        isTvBuild: Boolean,
    ): AnalyticsListSource?
}
