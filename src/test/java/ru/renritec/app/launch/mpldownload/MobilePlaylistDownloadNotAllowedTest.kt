/*
 * Checks that asking to download a playlist with nothing offered offline ends in a notification
 * dialog. A local server answers the feed, the playlist and the offline-download check, which
 * returns an empty results list. A signed-in user is set before the root activity starts, and a
 * playlist deep link opens the page. The page's view model is then told to download, and the test
 * waits for the dialog among the page's child fragments and for the offline-download request.
 */
package ru.renritec.app.launch.mpldownload

import android.content.Context
import android.net.Uri
import androidx.fragment.app.DialogFragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.playlist.PlaylistFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager

/** The phone playlist page's download, for a playlist the host does not let keep offline, shows the not-allowed dialog. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mpldownload"])
class MobilePlaylistDownloadNotAllowedTest {

    /**
     * Each request is stored as method plus URI with its query: appended from the server's thread,
     * read from the test thread.
     */
    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val uri = exchange.requestURI.toString()
            asked += exchange.requestMethod + " " + uri
            val host = "http://127.0.0.1:${address.port}/"
            // The main feed has one tab (its tabs screen readies the held links); the playlist has no video to keep offline.
            val body = when {
                "/feeds/" in uri && "subscription" !in uri ->
                    """{"tabs":[{"id":7,"name":"Subs","resources":[{"id":70,"url":"${host}api/subscription/cards/","content_type":{"model":"video"}}]}]}"""
                // The feed match tests the whole URI string including the query, while this branch
                // tests the exact path.
                exchange.requestURI.path == "/api/playlist/custom/42/" -> """{"id":42,"user_id":5,"title":"Evening songs","description":"","videos_count":2,"last_modified_ts":"","thumbnail_url":"","author_sort_order":""}"""
                "offline-download-playlist/42" in uri -> """{"playlist_id":"42","results":[]}"""
                else -> "{}"
            }.toByteArray()
            // Every answer is 200 with JSON, including the empty object sent for paths nothing
            // matches.
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Stopping Koin clears the global container that the app's start filled.
        stopKoin()
    }

    @Test
    fun downloadOfARefusedPlaylistShowsTheNotAllowedDialog() {
        val app = RuntimeEnvironment.getApplication()
        val host = "http://127.0.0.1:${server.address.port}/"
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", host).commit()
        // The module is reloaded after the host is written, so the network definitions are created
        // again with it.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        (GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(AuthorizedUser(7L, "t0k", "u@example.org"))
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val link = "https://renritec.ru/plst/42/"
        GlobalContext.get().get<DeeplinkManager>().handleDeeplink(link, Uri.parse(link))
        fun page() = activity.supportFragmentManager.fragments.filterIsInstance<PlaylistFragment>().firstOrNull()
        // Waits up to 100 rounds of about 50 ms for the page to be resumed. If it never is, the
        // next line throws.
        repeat(100) { if (page()?.isResumed != true) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        val page = page()!!
        // The dialog is looked up by tag in the page's own child fragments, and is null until it
        // is added.
        fun dialog() = page.childFragmentManager.findFragmentByTag("NotificationWithActionDialogFragment") as DialogFragment?

        // The page's download (its button's action for a playlist not yet downloaded): the host refuses it.
        page.viewModel.downloadPlaylist()
        // The same wait with 25 ms pauses, this time for the dialog to be resumed rather than
        // merely added.
        repeat(100) { if (dialog()?.isResumed != true) { ShadowLooper.idleMainLooper(); Thread.sleep(25) } }
        // Matches the offline-download check for playlist 42 anywhere in the URI, so a prefix or
        // query does not matter.
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "features/offline-download-playlist/42" in it })
        assertTrue(dialog()?.isResumed == true)
    }
}
