/*
 * Base class for analytics events that derives the event name and a defaulted screen name from its
 * constructor arguments.
 */
package ru.renritec.analytics.core.event

abstract class AnalyticsEvent(
    forceEventName: String? = null,
    val eventAction: String?,
    val eventGroup: String?,
    val eventCategory: String?,
    val eventLabel: String?,
    val eventContext: String?,
    screenName: String?,
    vararg params: Pair<String, Any?>
) {

    /**
     * Category "video", action "play", null label and no forced name give "video-play-null".
     */
    val eventName: String = forceEventName ?: "$eventCategory-$eventAction-$eventLabel"

    val params: Array<out Pair<String, Any?>> = params

    val screenName: String = screenName.takeIf { it != null && it.isNotEmpty() } ?: UNKNOWN_VALUE

    companion object {
        const val UNKNOWN_VALUE = "na"
    }
}
