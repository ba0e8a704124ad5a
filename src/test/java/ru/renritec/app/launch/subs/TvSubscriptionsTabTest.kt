/*
 * Starts MainActivity against a local server that logs each request as method plus URI and answers
 * with an empty JSON object. It then signs a user in, selects the subscriptions tab through the
 * Router, and checks both the fragment tree and the logged requests. The log is cleared right
 * after the start, so only requests made from the sign-in onward count. The wait loop idles the
 * main looper until both subscription paths have been asked for, or until 100 rounds pass.
 */
package ru.renritec.app.launch.subs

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
import ru.renritec.app.ui.fragment.subscriptions.SubscriptionsFragment
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import unnamed.TabTag

/** The TV subscriptions tab, selected through the app's Router once MainActivity is up. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.subs"])
class TvSubscriptionsTabTest {

    /**
     * The server thread writes the log while the test reads it, so it uses a copy-on-write list.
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
    fun subscriptionsTabAsksForTheSubscriptionsFeed() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // The network module is reloaded so its instances are rebuilt with the host preference
        // just written.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // MainActivity is built with its default intent and driven through create, start and
        // resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // Requests from the activity's start are dropped, so the checks below see only what
        // follows.
        asked.clear()
        // A signed-in user (a signed-out one gets the sign-in screen instead).
        (GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager)
            .setAuthorizedUser(AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org"))

        // Matches only GET requests whose URI ends with the path, so the same path with a query
        // string would not count.
        fun askedFor(path: String) = asked.any { it.startsWith("GET ") && it.endsWith(path) }
        // The tab is chosen through the Router by its tag, as the app does, not by touching the
        // view.
        GlobalContext.get().get<Router>().selectTab(TabTag.SUBSCRIPTIONS.tag())
        // There are at most 100 rounds of idling with a 50 ms sleep, stopping once both feeds have
        // been asked for. It does not fail on its own.
        repeat(100) { if (!askedFor("/api/subscription/cards") || !askedFor("/api/subscription/video")) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // Collects the fragments recursively, including child fragments at every depth.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val shown = all(activity.supportFragmentManager.fragments)
        // The message lists the class names shown, so a failure shows which fragments were there.
        assertTrue(shown.map { it.javaClass.simpleName }.toString(), shown.any { it is SubscriptionsFragment })
        // Its presenter asks for both feeds: the subscribed channels and their new videos.
        assertTrue(asked.toString(), askedFor("/api/subscription/cards"))
        // Both feeds must be asked for; either one alone fails.
        assertTrue(asked.toString(), askedFor("/api/subscription/video"))
    }
}
