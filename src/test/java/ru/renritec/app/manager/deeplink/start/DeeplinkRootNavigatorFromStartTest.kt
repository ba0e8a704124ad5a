/*
 * Starts RtApp so its Koin graph exists, then drives a DeeplinkRootNavigator built with the
 * graph's AuthorizationManager and a TvDeeplinkHandler that records each destination it is sent
 * to. Three links are navigated in order. The recorded list must then hold exactly one destination
 * per link, in the same order.
 */
package ru.renritec.app.manager.deeplink.start

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.renritec.app.RtApp
import ru.renritec.app.manager.deeplink.DeeplinkRootNavigator
import ru.renritec.app.manager.deeplink.TvDeeplinkHandler
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.deeplink.DeeplinkEventArgs
import ru.renritec.rutubecore.manager.deeplink.DeeplinkRouter

/**
 * The TV deep link navigator of the started app: a channel link opens the channel's video feed as a showcase, a
 * search link opens the search with its decoded query, and a link no destination matches goes home.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.manager.deeplink.start"])
class DeeplinkRootNavigatorFromStartTest {

    @After
    fun tearDown() {
        // Stops the Koin context that RtApp's start created, so a later start doesn't find one
        // already running.
        stopKoin()
    }

    @Test
    fun linksOpenTheirScreens() {
        val opened = mutableListOf<String>()
        // Every destination appends one line naming itself and its argument, so the final list
        // shows both where each link went and with what.
        val handler = object : TvDeeplinkHandler {
            override fun toShowcase(showcaseUrl: String) { opened += "showcase $showcaseUrl" }
            override fun toVideo(videoId: String) { opened += "video $videoId" }
            override fun toSearch(query: String) { opened += "search $query" }
            override fun toHome() { opened += "home" }
            override fun toPaidSubscription() { opened += "paid subscription" }
            override fun toCatalog() { opened += "catalog" }
            override fun toKids() { opened += "kids" }
            override fun toTvChannels() { opened += "tv channels" }
            override fun toSport() { opened += "sport" }
            override fun toMySubscriptions() { opened += "my subscriptions" }
            override fun toMyWatchLater() { opened += "my watch later" }
            override fun toMyPlaylists() { opened += "my playlists" }
            override fun toMyWatchHistory() { opened += "my watch history" }
            override fun toProfile() { opened += "profile" }
            override fun toPaidSubscriptions() { opened += "paid subscriptions" }
            override fun toMain() { opened += "main" }
            override fun toPlaylist(playlistId: String) { opened += "playlist $playlistId" }
        }
        val navigator = DeeplinkRootNavigator(
            endpoint = Endpoint("127.0.0.1:8080", "api/", SCHEME.HTTP),
            authManager = GlobalContext.get().get<AuthorizationManager>(),
            delegate = DeeplinkRouter.DeeplinkDelegateStub,
            deeplinkHandler = handler,
        )

        // A channel path with id 42 becomes a showcase of that channel's videos at
        // .../api/video/person/42.
        navigator.navigate(DeeplinkEventArgs("https://renritec.ru/channel/42/", null, fromPush = false, isDeferred = false))
        // The query "forest+walk" is decoded with '+' as a space, giving "forest walk"; fromPush
        // is true here.
        navigator.navigate(DeeplinkEventArgs("https://renritec.ru/search/?query=forest+walk", null, fromPush = true, isDeferred = false))
        // No destination matches this path, so the navigator falls back to toHome.
        navigator.navigate(DeeplinkEventArgs("https://renritec.ru/unknown/page", null, fromPush = false, isDeferred = false))

        assertEquals(listOf("showcase https://renritec.ru/api/video/person/42", "search forest walk", "home"), opened)
    }
}
