/*
 * Marks a save attempt on "/create-stream" as "rejected"; content_id is added only when streamHash
 * is non-null.
 */
package ru.renritec.main.feature.videostreaming.core.analytics

internal class SaveStreamErrorEvent(
    private val streamHash: String?,
) : StreamAnalyticsEvent(
    eventLabel = "sozdat_translyaciu",
    eventContext = "sohranit",
    screenName = "/create-stream",
    eventAction = "rejected",
    contentId = streamHash,
)
