/*
 * Signs a user in before the phone root starts, waits until the main screen's tabs are loaded and
 * the shared profile settings hold a channel, then opens the profile and checks its header. A
 * local HTTP server answers only the user profile path with a channel and counts those requests,
 * so the test can check that exactly one fetch happened. The host preference, the network module
 * reload and the signed-in user must all be in place before the activity is built.
 */
package ru.renritec.app.launch.mprofilein

import android.content.Context
import android.content.Intent
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.ProfileSettingsManager
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.ProfileFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.VisibleState

/** A signed-in user: the main screen loads the host's profile, and the profile screen shows its channel's name. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mprofilein"])
class MobileSignedInProfileTest {

    /**
     * Atomic because the server thread increments it while the test thread reads it.
     */
    private val profileRequests = AtomicInteger()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val isProfile = exchange.requestURI.path.trimEnd('/') == "/api/profile/user"
            if (isProfile) profileRequests.incrementAndGet()
            // Every other path gets an empty object.
            val body = (if (isProfile) """{"id":42,"name":"Ivan's channel","avatar_url":"https://pic/42.jpg","email":"u@example.org"}""" else "{}").toByteArray()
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
    fun signedInProfileShowsTheHostsChannelName() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = GlobalContext.get()
        // The reload comes before the user is set, so the rebuilt network client is the one in use
        // when the main screen fetches the profile.
        koin.unloadModules(listOf(networkClientModule)); koin.loadModules(listOf(networkClientModule))
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(
            AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov", linkedPhone = "+7 900 000-00-07")
        )

        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment
        val loaded = main.presenter.isTabsSuccessfullyLoaded
        // The channel stays null until the profile response has been stored, which is why the loop
        // below also waits on it.
        val settings = koin.get<ProfileSettingsManager>().stateFlow()
        // At most 200 rounds of 50 ms; both conditions must hold before the count and the name are
        // checked.
        repeat(200) { if (!loaded.value || settings.value.channel == null) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        // The main screen's presenter, seeing a signed-in user, has fetched the host's profile into the shared manager.
        assertEquals(1, profileRequests.get())
        // The name comes from the server's JSON, not from the userName given to the
        // AuthorizedUser.
        assertEquals("Ivan's channel", settings.value.channel?.name)

        activity.router.openProfile(animated = false)
        ShadowLooper.idleMainLooper()
        val profile = activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        val state = ProfileFragment.viewModelOf(profile).viewStateFlow
        // Polls until the profile's state reaches Data; the assertions below fail if it never
        // does.
        repeat(200) { if (state.value.visibleState != VisibleState.Data) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // The profile shows the channel's name from the host and the user's phone under it.
        assertEquals(VisibleState.Data, state.value.visibleState)
        assertEquals("Ivan's channel", state.value.profileHeaderViewState.title)
        // The subtitle is the linkedPhone of the AuthorizedUser, not the email that the host also
        // sends.
        assertEquals("+7 900 000-00-07", state.value.profileHeaderViewState.subtitle)
        // A prefix check, so the header's avatar may add to the host's URL and still pass.
        assertTrue(state.value.profileHeaderViewState.avatar.startsWith("https://pic/42.jpg"))
    }
}
