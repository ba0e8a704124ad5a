/*
 * Opens five signed-in user pages one after another through the TV Router and checks each against
 * a local server that records every request as "METHOD URI" and answers "{}". A user is set on the
 * OAuth authorization manager before any page opens. Each page is paired with the path it must
 * request; the loop calls the Router method, waits until a recorded request contains that path,
 * then checks the last showcase found in the fragment tree. All pages share one activity, so each
 * opens over what the previous one left.
 */
package ru.renritec.app.launch.tvmy

import android.content.Context
import androidx.fragment.app.Fragment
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
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager

/** The TV Router's own pages of a signed-in user (watch later, liked, playlists, payment cards, Viju): each is a showcase that asks the host for its page. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.tvmy"])
class TvMyPagesFromRouterTest {

    /**
     * Written from the server's handler threads and read from the test thread, hence the
     * copy-on-write list.
     */
    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            val body = "{}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun eachPageIsAShowcaseThatAsksTheHostForItsPage() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Reloads networkClientModule so its definitions are built again with the host just
        // written.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        (GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager)
            .setAuthorizedUser(AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov"))
        val router = GlobalContext.get().get<Router>()

        // Each method reference is bound to this router, so the list holds ready-to-call actions;
        // a path keeps its query where the page asks with one, as the liked videos page does.
        val pages = listOf<Pair<() -> Unit, String>>(
            router::toWatchLater to "/playlist/future", router::toLikedVideos to "/v2/reactions/videos/liked?reaction=liked&origin_type_exclude=rshorts",
            router::toPlaylists to "/metainfo/playlist/favorite", router::toPaymentCardsTab to "/feeds/payment_methods",
            router::toVijuShowcase to "/feeds/viju",
        )
        pages.forEach { (open, path) ->
            open()
            // Up to 100 rounds of draining and a 50 ms sleep, about five seconds, skipped once the
            // path has been asked for; it never fails by itself, the asserts below do.
            repeat(100) { if (asked.none { path in it }) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
            // The page on top of the tab is the showcase of that path, and it asked the host for it.
            val top = all(activity.supportFragmentManager.fragments).filterIsInstance<ShowcaseFragment>().lastOrNull()
            // path.drop(1) removes the leading slash, so "/feeds/viju" must end the URL argument
            // as "feeds/viju"; the message shows the argument actually found.
            assertTrue(top?.arguments?.getString(ShowcaseFragment.ARG_URL).toString(), top?.arguments?.getString(ShowcaseFragment.ARG_URL).orEmpty().endsWith(path.drop(1)))
            // The request must be a GET; for a path with a query, the match holds only if the
            // query is sent in the same order.
            assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && path in it })
        }
    }
}
