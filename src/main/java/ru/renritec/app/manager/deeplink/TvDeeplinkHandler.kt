/*
 * Navigation targets a deeplink can lead to; DeeplinkRootNavigator calls at most one per link,
 * passing an id, a showcase API URL or a decoded search query.
 */
package ru.renritec.app.manager.deeplink

interface TvDeeplinkHandler {
    fun toShowcase(showcaseUrl: String)

    fun toVideo(videoId: String)

    fun toSearch(query: String)

    fun toHome()

    fun toPaidSubscription()

    fun toCatalog()

    fun toKids()

    fun toTvChannels()

    fun toSport()

    fun toMySubscriptions()

    fun toMyWatchLater()

    fun toMyPlaylists()

    fun toMyWatchHistory()

    fun toProfile()

    fun toPaidSubscriptions()

    fun toMain()

    fun toPlaylist(playlistId: String)
}
