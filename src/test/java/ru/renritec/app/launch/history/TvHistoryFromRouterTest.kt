package ru.renritec.app.launch.history

import android.content.Context
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import unnamed.AuthScreen
import unnamed.OpenAuthEvent

/** The TV Router's watch history: signed out it asks for sign-in; signed in its showcase asks the host for the history. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.history"])
class TvHistoryFromRouterTest {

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
    fun historyAsksSignedOutUsersToSignInAndShowsTheSignedInUsersHistory() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        fun shown() = all(activity.supportFragmentManager.fragments)
        fun showcaseOpened() = shown().any { it is ShowcaseFragment && it.arguments?.getString(ShowcaseFragment.ARG_URL).orEmpty().endsWith("video/history") }
        val router = GlobalContext.get().get<Router>()

        // Signed out: no history page; the activity asks the sign-in view model for the QR sign-in inside the page.
        router.toHistory()
        repeat(10) { ShadowLooper.idleMainLooper() }
        assertFalse(shown().map { it.javaClass.simpleName }.toString(), showcaseOpened())
        assertEquals(AuthScreen.SignInByQrInjected, (activity.authViewModel?.events?.value as? OpenAuthEvent)?.screen)
        assertTrue(activity.isAuthPending)

        // Signed in: a showcase of the history page that asks the host for the history (path only: see the README).
        (GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager)
            .setAuthorizedUser(AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov"))
        router.toHistory()
        repeat(100) { if (asked.none { "/video/history?" in it }) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(shown().map { it.javaClass.simpleName }.toString(), showcaseOpened())
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "/video/history?" in it })
    }
}
