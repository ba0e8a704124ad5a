/*
 * Holds one analytics event: a video id, an event name, and string parameters keyed by plain Ints.
 */
package ru.renritec.adsdk.addon.analytics.api.model

public class AdSdkAnalyticsEvent(
    val videoId: String,
    val name: AdSdkAnalyticsEventName,
    val params: Map<Int, String>
)
