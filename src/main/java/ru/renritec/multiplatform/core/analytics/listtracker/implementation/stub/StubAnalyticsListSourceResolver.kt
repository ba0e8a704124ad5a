/*
 * Resolver that takes every list context argument, such as the feed and site URLs, author,
 * channel, screen, inline flag and position, and always returns null, so no list source is ever
 * resolved.
 */
package ru.renritec.multiplatform.core.analytics.listtracker.implementation.stub

import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListSource
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListSourceResolver

class StubAnalyticsListSourceResolver : AnalyticsListSourceResolver {
    override fun resolve(
        feedUrl: String?,
        siteUrl: String?,
        authorId: String?,
        channelId: String?,
        screenName: String?,
        isListInlined: Boolean,
        position: Int,
        internalId: Int?
    ): AnalyticsListSource? {
        return null
    }
}
