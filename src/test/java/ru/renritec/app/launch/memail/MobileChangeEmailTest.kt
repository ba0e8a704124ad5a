package ru.renritec.app.launch.memail

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import ru.renritec.main.navigation.routers.profile.ProfileRouter
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.profile.emailchange.EmailChangeFragment

/** A signed-in user opens the change-email screen (the profile settings' email row), types a new address and saves it. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.memail"])
class MobileChangeEmailTest {

    private val profilePuts = LinkedBlockingQueue<String>()
    // The API host the start's endpoint was built with (the default host, 127.0.0.1:8080): the presenter's executor
    // (Dagger's) keeps it, so a host set after the start does not reach it.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0).apply {
        createContext("/") { exchange ->
            if (exchange.requestMethod == "PUT" && exchange.requestURI.path == "/multipass/api/accounts/profile/") {
                profilePuts += exchange.requestBody.readBytes().decodeToString()
            }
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

    private fun idle() = repeat(3) { ShadowLooper.idleMainLooper(); Thread.sleep(30) }

    @Test
    fun theNewEmailGoesToTheHost() {
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(
            AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov", linkedPhone = null)
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val loaded = (activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment).presenter.isTabsSuccessfullyLoaded
        repeat(200) { if (!loaded.value) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // What the profile settings' email row calls.
        koin.get<ProfileRouter>().toChangeEmailScreen()
        idle()
        val screen = activity.supportFragmentManager.fragments.last() as EmailChangeFragment
        val view = screen.requireView()
        assertEquals("u@example.org", view.findViewById<TextView>(R.id.oldMailInput).text.toString())
        view.findViewById<TextView>(R.id.newMailInput).text = "new@example.org"
        val save = view.findViewById<View>(R.id.fpceSaveButton)
        assertTrue(save.isEnabled)
        // The button takes a click only 600 ms after the clock's start (its debounce).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        save.performClick()

        // The multipass profile request: the new address, confirmed by the old one.
        val put = profilePuts.poll(10, TimeUnit.SECONDS)
        assertNotNull(put)
        assertTrue(put, put!!.contains("\"email\":\"new@example.org\"") && put.contains("\"confirmed_email\":\"u@example.org\""))
    }
}
