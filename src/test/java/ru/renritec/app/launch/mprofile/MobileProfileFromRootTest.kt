/*
 * Starts the phone root against a local HTTP server that answers every path with an empty JSON
 * object, waits for the main screen's tabs to load, then opens the profile through the root's
 * router and checks that it is resumed and in its signed-out state. The steps depend on their
 * order: the server's port goes into the network settings before the network client module is
 * reloaded, and that reload happens before the activity is built, so the app's requests reach this
 * server.
 */
package ru.renritec.app.launch.mprofile

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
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
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.ProfileFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.VisibleState

/** The phone profile screen, opened through the mobile root's router once the root and its main screen are up. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mprofile"])
class MobileProfileFromRootTest {

    /**
     * Port 0 lets the system pick a free port, which is read back later through
     * server.address.port; a backlog of 0 leaves the queue length to the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // One handler at the root context serves every path, so any request the app makes gets
        // status 200 with an empty object.
        createContext("/") { exchange ->
            val body = "{}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length passed must match the bytes written next, since a positive length is sent
            // as the fixed Content-Length.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // With no executor set, requests are handled on the server's own thread, not the test
        // thread.
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Clears Koin's global context so the next sandbox's app start can start Koin again.
        stopKoin()
    }

    @Test
    fun signedOutProfileOpensWithItsSignInEntry() {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the host is stored before the module reload reads the
        // settings.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Unloading drops the module's created instances, so they are built again on their next
        // lookup, after the host is stored.
        GlobalContext.get().run {
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
        }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment
        val loaded = main.presenter.isTabsSuccessfullyLoaded
        // Up to 200 rounds of 50 ms, about ten seconds; the loop never fails by itself, so a
        // timeout shows only in the checks below.
        repeat(200) { if (!loaded.value) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        activity.router.openProfile(animated = false)
        // Runs the main-looper work queued by the router so the profile fragment exists before it
        // is looked up.
        ShadowLooper.idleMainLooper()

        // The profile is on top of the root, resumed, and with no user signed in it shows the sign-in stub.
        val profile = activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        assertTrue(profile.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        val state = ProfileFragment.viewModelOf(profile).viewStateFlow
        // The view state can start in another state and reach NoAuth later, so it is polled the
        // same way as the tabs.
        repeat(200) { if (state.value.visibleState != VisibleState.NoAuth) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertEquals(VisibleState.NoAuth, state.value.visibleState)
        assertNotNull(profile.view)
    }
}
