/*
 * Checks that the TV Router's logout confirmation opens over MainActivity and that confirming it
 * signs the user out. A local HTTP server answers every request with an empty JSON object, and its
 * address is saved as the app's host before the network module is loaded again. The test starts
 * the activity, signs a user in, asks the Router for the alert and runs the main looper. It then
 * finds the alert in the fragment tree, checks its title and buttons, clicks the second button and
 * checks the auth state. tearDown stops the server and Koin, so the next test builds both again.
 */
package ru.renritec.app.launch.alert

import android.content.Context
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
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
import ru.renritec.app.ui.fragment.alert.AlertFragment
import ru.renritec.app.ui.fragment.alert.AlertType
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager

/** The TV logout confirmation, opened through the app's Router once MainActivity is up. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.alert"])
class TvAlertFromRouterTest {

    /**
     * Port 0 lets the system pick a free port, which the test reads back from server.address.
     * JUnit makes a new instance for each test, so each test gets its own server, started here and
     * stopped in tearDown.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = "{}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        // A delay of 0 makes stop return without waiting for open exchanges to finish.
        server.stop(0)
        stopKoin()
    }

    @Test
    fun ensureLogoutAlertSignsTheUserOutOnConfirm() {
        // commit writes synchronously, so the host is stored before the module is reloaded on the
        // next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Unloading and loading the module again drops the instances already built from it, so
        // they are created again after the host is stored.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // Walks the fragment tree depth first, parents before their children, so fragments nested
        // in child managers are found too.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        // singleOrNull gives null when no AlertFragment is present.
        fun alert() = all(activity.supportFragmentManager.fragments).filterIsInstance<AlertFragment>().singleOrNull()
        // The cast throws ClassCastException if a different AuthorizationManager is bound.
        val auth = GlobalContext.get().get<AuthorizationManager>()
        (auth as OAuthAuthorizationManager)
            .setAuthorizedUser(AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov"))

        assertTrue(auth.isLoggedIn())
        GlobalContext.get().get<Router>().toEnsureLogoutAlert()
        // Each idle runs only the work already queued, and that work may post more, so the looper
        // is run ten times.
        repeat(10) { ShadowLooper.idleMainLooper() }
        val shown = alert()
        // The failure message lists the class names of all fragments shown, so a missing alert can
        // be diagnosed.
        assertTrue(all(activity.supportFragmentManager.fragments).map { it.javaClass.simpleName }.toString(), shown != null)
        // The confirmation shows its title and both buttons: stay, and log out.
        assertTrue(shown!!.alertType == AlertType.ENSURE_LOGOUT)
        with(shown.binding) {
            assertTrue(alertTitle.isShown && alertTitle.text.isNotEmpty())
            assertTrue(firstBtn.isShown && secondBtn.isShown)
            // By the order the comment above gives, the second button is the log out one.
            secondBtn.performClick()
        }
        repeat(10) { ShadowLooper.idleMainLooper() }

        // Confirming signs the user out and closes the alert.
        assertFalse(auth.isLoggedIn())
        // currentUser is read through .value, and a null value means no one is signed in.
        assertTrue(auth.currentUser.value == null)
        assertTrue(alert() == null)
    }
}
