/*
 * Lists the places from which an auth screen can be opened, each with the analytics fields that go
 * with it. Each subclass passes fixed values up to the sealed base class. Only eventElementLink is
 * non-null in every case, and DownloadPlaylist fills it from its playlist id. Because the class is
 * sealed, a when over it can cover every case.
 */
package ru.renritec.common.showcase.ui.common.analytics.auth

/**
 * sourceName is open, so a subclass may override it, but no subclass here does.
 */
sealed class OpenAuthSource(
    open val sourceName: String?,
    val eventContext: String?,
    val screenName: String?,
    val elementLocation: String?,
    val eventAction: String?,
    val eventElementLink: String,
) {
    object Own : OpenAuthSource(
        sourceName = "profile",
        eventContext = "moe",
        screenName = "/moe",
        elementLocation = null,
        eventAction = "button_click",
        eventElementLink = "moe",
    )

    /**
     * Only this singleton is a data object, so its toString prints its name, while the other
     * objects use the default toString.
     */
    data object Subscriptions : OpenAuthSource(
        sourceName = "subscriptions",
        eventContext = "podpisatsya_kanal",
        screenName = "/subscriptions",
        elementLocation = null,
        eventAction = "button_click",
        eventElementLink = "podpisatsya_kanal",
    )

    /**
     * Shares the download sourceName with DownloadPlaylist but leaves eventAction null.
     */
    object SubscribeWithBell : OpenAuthSource(
        sourceName = "download",
        eventContext = null,
        screenName = null,
        elementLocation = null,
        eventAction = null,
        eventElementLink = "kolokolchik",
    )

    /**
     * Every field except the element link is null here.
     */
    object UploadTranslation : OpenAuthSource(
        sourceName = null,
        eventContext = null,
        screenName = null,
        elementLocation = null,
        eventAction = null,
        eventElementLink = "sozdat_translyaciu",
    )

    /**
     * Auth opened by downloading a playlist; the playlist id is the element link.
     */
    data class DownloadPlaylist(val playlistId: String) : OpenAuthSource(
        sourceName = "download",
        eventContext = null,
        screenName = null,
        elementLocation = null,
        eventAction = "button_click",
        eventElementLink = playlistId,
    )

    object Notifications : OpenAuthSource(
        sourceName = "notifications",
        eventContext = "uvedomleniya",
        screenName = "/notification",
        elementLocation = null,
        eventAction = "button_click",
        eventElementLink = "uvedomleniya",
    )
}
