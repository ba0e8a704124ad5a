/*
 * Resolves no list source at all: every call to resolve returns null whatever arguments it gets,
 * so list analytics built on this resolver receive no source.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.stub

import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSource
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSourceResolver

internal class StubAnalyticsListSourceResolver : AnalyticsListSourceResolver {

    /**
     * All twelve parameters are ignored, so callers must handle a null result on every call.
     */
    override fun resolve(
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
    ): AnalyticsListSource? = null
}
