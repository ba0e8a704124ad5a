/*
 * Save button click on "/create-stream" with the default action; the hash becomes content_id when
 * known.
 */
package ru.renritec.main.feature.videostreaming.core.analytics

internal class SaveStreamEvent(
    private val streamHash: String?,
) : StreamAnalyticsEvent(
    eventLabel = "sozdat_translyaciu",
    eventContext = "sohranit",
    screenName = "/create-stream",
    contentId = streamHash,
)
