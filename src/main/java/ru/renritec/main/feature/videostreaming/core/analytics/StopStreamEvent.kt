/*
 * Uses the same "/stream/<hash>" or "/stream" screen rule, but overrides the default action with
 * "success".
 */
package ru.renritec.main.feature.videostreaming.core.analytics

internal class StopStreamEvent(
    private val streamHash: String?,
) : StreamAnalyticsEvent(
    eventLabel = "stream",
    eventContext = "translyaciya_zavershena",
    screenName = streamHash?.let { "/stream/$it" } ?: "/stream",
    eventAction = "success",
    contentId = streamHash,
)
