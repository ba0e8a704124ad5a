/*
 * Same screen-name and content_id rules as StartStreamEvent; only the context value differs, with
 * the default "button_click" action.
 */
package ru.renritec.main.feature.videostreaming.core.analytics

internal class StopButtonClickedEvent(
    private val streamHash: String?,
) : StreamAnalyticsEvent(
    eventLabel = "stream",
    eventContext = "zavershit_translyaciu",
    screenName = streamHash?.let { "/stream/$it" } ?: "/stream",
    contentId = streamHash,
)
