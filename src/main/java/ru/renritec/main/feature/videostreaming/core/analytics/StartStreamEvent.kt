/*
 * Stream-screen button click: hash "ab12" gives screen "/stream/ab12" and content_id "ab12"; null
 * gives "/stream" and no params.
 */
package ru.renritec.main.feature.videostreaming.core.analytics

internal class StartStreamEvent(
    private val streamHash: String?,
) : StreamAnalyticsEvent(
    eventLabel = "stream",
    eventContext = "nachat_translyaciu",
    screenName = streamHash?.let { "/stream/$it" } ?: "/stream",
    contentId = streamHash,
)
