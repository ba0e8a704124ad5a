/*
 * Builds analytics events for the video upload feature on top of AnalyticsEvent, fixing the group
 * to "event" and the category to "user_channel" while letting subclasses override action, label,
 * screen and params. Any param whose value is null is dropped before reaching the base class. For
 * example, a null videoId leaves only the location pair.
 */
package ru.renritec.videouploader.core.analytics.main

import ru.renritec.analytics.core.event.AnalyticsEvent

sealed class UploadVideoEvent(
    eventAction: String = "element_click",
    eventLabel: String = "moi_video",
    eventContext: String? = null,
    screenName: String? = "/profile/videos",
    videoId: String? = null,
    params: Array<Pair<String, Any?>> = arrayOf(
        "event_element_location" to "popup",
        "content_id" to videoId,
    ),
) : AnalyticsEvent(
    eventAction = eventAction,
    eventGroup = "event",
    eventCategory = "user_channel",
    eventLabel = eventLabel,
    eventContext = eventContext,
    screenName = screenName,
    params = params.mapNotNull { (key, value) -> value?.let { key to it } }.toTypedArray(),
) {

    // Reports an upload result: the action is "success" or "rejected" from isSuccess, and the
    // empty params array replaces the default location and content pairs entirely.
    class UploadingVideo(isSuccess: Boolean) : UploadVideoEvent(
        eventAction = if (isSuccess) "success" else "rejected",
        eventLabel = "zagruzka_video",
        screenName = "na",
        params = arrayOf()
    )
}
