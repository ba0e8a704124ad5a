/*
 * Describes where an authorization prompt was opened from, as a set of analytics values for each
 * entry point. Each subclass passes its values to the base constructor. The objects fix every
 * field, while the two data classes let the caller supply the source name and, for WatchLater, the
 * screen name as well. A field left null is simply absent for that entry point, and
 * eventElementLink is the only value every source must provide.
 */
package ru.renritec.rutubecore.analytics.auth

/**
 * sourceName and screenName are open so the data subclasses can redeclare them as constructor
 * properties; the subclass property and the base field receive the same value.
 */
abstract class OpenAuthSource(
    open val sourceName: String?,
    val eventContext: String?,
    open val screenName: String?,
    val elementLocation: String?,
    val eventAction: String?,
    val eventElementLink: String
) {

    object UploadVideo : OpenAuthSource(
        sourceName = "upload",
        eventContext = null,
        screenName = null,
        elementLocation = null,
        eventAction = null,
        eventElementLink = "zagruzit_video"
    )

    object UploadTranslation : OpenAuthSource(
        sourceName = null,
        eventContext = null,
        screenName = null,
        elementLocation = null,
        eventAction = null,
        eventElementLink = "sozdat_translyaciu"
    )

    /**
     * sourceName defaults to "subscriptions" and every other field is fixed, so equality and copy
     * involve only sourceName.
     */
    data class Subscriptions(
        override val sourceName: String = "subscriptions",
    ) : OpenAuthSource(
        sourceName = sourceName,
        eventContext = "podpiski",
        screenName = "/subscriptions",
        elementLocation = null,
        eventAction = "button_click",
        eventElementLink = "podpiski"
    )

    object Own : OpenAuthSource(
        sourceName = "profile",
        eventContext = "moe",
        screenName = "/moe",
        elementLocation = null,
        eventAction = "button_click",
        eventElementLink = "moe"
    )

    /**
     * Equality depends only on sourceName and screenName; elementLocation is always "popup" for
     * this source.
     */
    data class WatchLater(
        override val sourceName: String,
        override val screenName: String?
    ) : OpenAuthSource(
        sourceName = sourceName,
        eventContext = "smotret_pozzhe",
        screenName = screenName,
        elementLocation = "popup",
        eventAction = "element_click",
        eventElementLink = "smotret_pozzhe"
    )

    object SubscribeWithBell : OpenAuthSource(
        sourceName = "download",
        eventContext = null,
        screenName = null,
        elementLocation = null,
        eventAction = null,
        eventElementLink = "kolokolchik"
    )

    object SubscribeOnSearchScreen : OpenAuthSource(
        sourceName = null,
        eventContext = null,
        screenName = null,
        elementLocation = null,
        eventAction = null,
        eventElementLink = "podpisatsya_search"
    )

    object SubscribeOnChannelScreen : OpenAuthSource(
        sourceName = "channel_subscribe",
        eventContext = null,
        screenName = null,
        elementLocation = null,
        eventAction = null,
        eventElementLink = "podpisatsya_kanal"
    )

    object Notifications : OpenAuthSource(
        sourceName = "notifications",
        eventContext = "uvedomleniya",
        screenName = "/notification",
        elementLocation = null,
        eventAction = "button_click",
        eventElementLink = "uvedomleniya"
    )
}
