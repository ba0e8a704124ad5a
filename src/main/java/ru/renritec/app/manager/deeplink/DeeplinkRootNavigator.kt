/*
 * Turns an incoming deeplink into a call on a TvDeeplinkHandler. navigate resolves the URL against
 * the DeeplinkDestination entries, then either calls a parameterless handler method or first
 * derives an argument: an id for videos and playlists, an API feed URL for showcase pages, or a
 * search query.
 */
package ru.renritec.app.manager.deeplink

import android.net.Uri
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.deeplink.BaseDeeplinkDestination
import ru.renritec.rutubecore.manager.deeplink.DeeplinkEventArgs
import ru.renritec.rutubecore.manager.deeplink.DeeplinkRouter
import ru.renritec.rutubecore.manager.deeplink.getVideoOrPlaylistIdFromDeeplinkUrl
import ru.renritec.rutubecore.manager.deeplink.removeLastSlash
import ru.renritec.rutubecore.manager.deeplink.resolveDestination

/**
 * Endpoint, auth manager, delegate and cell styles go only to the DeeplinkRouter base; this class
 * keeps just the handler that navigate calls.
 */
class DeeplinkRootNavigator(
    endpoint: Endpoint,
    authManager: AuthorizationManager,
    delegate: DeeplinkRouter.Delegate,
    cellStylesProvider: CellStylesProvider = RtApp.component.cellStylesProvider,
    private val deeplinkHandler: TvDeeplinkHandler,
) : DeeplinkRouter(endpoint, authManager, delegate, cellStylesProvider) {
    fun navigate(args: DeeplinkEventArgs) {
        when (val destination = resolveDestination(DeeplinkDestination.entries, args.url)) {
            // If no id can be taken from the URL, the link is dropped and no handler method is
            // called, not even toHome.
            DeeplinkDestination.VIDEO -> {
                val videoId = getVideoOrPlaylistIdFromDeeplinkUrl(args.url)
                if (videoId != null) {
                    deeplinkHandler.toVideo(videoId)
                }
            }
            // These four open a showcase whose URL is the API form of the link, built by
            // getFeedUrlFromAppLink.
            DeeplinkDestination.TV_SHOW, DeeplinkDestination.PERSON, DeeplinkDestination.CHANNEL, DeeplinkDestination.FEEDS -> {
                val appLink = getFeedUrlFromAppLink(args.url, destination)
                deeplinkHandler.toShowcase(appLink)
            }
            DeeplinkDestination.SEARCH -> {
                val appLink = getSearchQueryFromAppLink(args.url)
                deeplinkHandler.toSearch(appLink)
            }
            DeeplinkDestination.MAIN -> {
                deeplinkHandler.toMain()
            }
            DeeplinkDestination.PAID_SUBSCRIPTION -> {
                deeplinkHandler.toPaidSubscription()
            }
            DeeplinkDestination.CATALOG -> {
                deeplinkHandler.toCatalog()
            }
            DeeplinkDestination.KIDS -> {
                deeplinkHandler.toKids()
            }
            DeeplinkDestination.TV_CHANNELS -> {
                deeplinkHandler.toTvChannels()
            }
            DeeplinkDestination.SPORT -> {
                deeplinkHandler.toSport()
            }
            DeeplinkDestination.MY_SUBSCRIPTIONS -> {
                deeplinkHandler.toMySubscriptions()
            }
            DeeplinkDestination.MY_WATCH_LATER -> {
                deeplinkHandler.toMyWatchLater()
            }
            DeeplinkDestination.MY_PLAYLISTS -> {
                deeplinkHandler.toMyPlaylists()
            }
            DeeplinkDestination.MY_WATCH_HISTORY -> {
                deeplinkHandler.toMyWatchHistory()
            }
            DeeplinkDestination.PROFILE -> {
                deeplinkHandler.toProfile()
            }
            DeeplinkDestination.PAID_SUBSCRIPTIONS -> {
                deeplinkHandler.toPaidSubscriptions()
            }
            // As with VIDEO, a link without an extractable id is ignored.
            DeeplinkDestination.PLAYLIST -> {
                val playlistId = getVideoOrPlaylistIdFromDeeplinkUrl(args.url)
                if (playlistId != null) {
                    deeplinkHandler.toPlaylist(playlistId)
                }
            }
            else -> deeplinkHandler.toHome()
        }
    }

    fun getFeedUrlFromAppLink(appLink: String, destination: BaseDeeplinkDestination) : String {
        val uri = Uri.parse(appLink)
        val baseUrl = uri.buildUpon().clearQuery().scheme("https").path("api${uri.path}").build().toString()
        val baseUrlWithoutLastSlash = baseUrl.removeLastSlash()
        return when (destination) {
            DeeplinkDestination.PERSON -> {
                // replaceFirst changes only the first "/person", which after the "/api" prefix is
                // the destination segment itself.
                baseUrlWithoutLastSlash.replaceFirst("/person", "/metainfo/person")
            }
            DeeplinkDestination.CHANNEL -> {
                baseUrlWithoutLastSlash.replaceFirst("/channel", "/video/person")
            }
            else -> baseUrlWithoutLastSlash
        }
    }
    /**
     * Android's getQueryParameter decodes percent escapes but leaves "+" as is, so pluses become
     * spaces here: ?query=red+car gives "red car". A link without the parameter gives an empty
     * string.
     */
    fun getSearchQueryFromAppLink(appLink: String): String = Uri.parse(appLink)
        .getQueryParameter("query")
        .orEmpty().replace("+", " ")


}
