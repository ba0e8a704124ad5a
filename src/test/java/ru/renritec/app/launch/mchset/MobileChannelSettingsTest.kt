/*
 * Checks that channel settings opened from a signed-in profile show the channel data served by a
 * local HTTP server, and that saving a changed name sends one PATCH and leaves the screen showing
 * the name the server then returns. The server answers the profile path with the old name until it
 * has recorded a PATCH and with the new name after that, so the final check holds only if the
 * screen took the name from the host. The test waits for the main tabs, opens the profile, waits
 * for its data, then drives the settings view model directly.
 */
package ru.renritec.app.launch.mchset

import android.content.Context
import android.content.Intent
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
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
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsAction
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsFragment
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsViewModel
import ru.renritec.rutubecore.ui.fragment.profile.profile.ProfileFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.VisibleState

/** A signed-in user's profile opens the channel settings: the channel's name from the host, and a new name sent back to it. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mchset"])
class MobileChannelSettingsTest {

    /**
     * Bodies of PATCH requests to the profile path, filled by the server's thread and read by the
     * test.
     */
    private val patches = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val isProfile = exchange.requestURI.path.trimEnd('/') == "/api/profile/user"
            // The body is read for every request, so only PATCHes to the profile path are stored
            // on the next line.
            val sent = exchange.requestBody.readBytes().decodeToString()
            if (isProfile && exchange.requestMethod == "PATCH") patches += sent
            // The first stored PATCH switches every later profile answer, GETs included, to the
            // new name.
            val name = if (patches.isEmpty()) "Ivan's channel" else "Ivan's films"
            // Every other path gets an empty JSON object.
            val body = (if (isProfile) """{"id":42,"name":"$name","description":"About","email":"u@example.org"}""" else "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        // The server stops before Koin, so nothing is still served while the app's objects are
        // torn down.
        server.stop(0)
        stopKoin()
    }

    /**
     * Returns as soon as done holds, else idles the looper and sleeps 50 ms, up to 200 times; it
     * never fails by itself.
     */
    private fun await(done: () -> Boolean) = repeat(200) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

    @Test
    fun channelSettingsShowTheHostsChannelAndSendANewName() {
        val app = RuntimeEnvironment.getApplication()
        // Committed synchronously so the module reload below reads the local host.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = GlobalContext.get()
        // Reloading the network client module makes it pick up the new host instead of the one
        // read at app start.
        koin.unloadModules(listOf(networkClientModule)); koin.loadModules(listOf(networkClientModule))
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(
            AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov", linkedPhone = "+7 900 000-00-07")
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // The main fragment is found by its tag; the profile is opened only once its presenter
        // reports the tabs loaded.
        val loaded = (activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment).presenter.isTabsSuccessfullyLoaded
        await { loaded.value }
        activity.router.openProfile(animated = false)
        ShadowLooper.idleMainLooper()
        // single() throws unless exactly one profile fragment is added.
        val profile = ProfileFragment.viewModelOf(activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single())
        // The channel settings click is used only once the profile shows its data.
        await { profile.viewStateFlow.value.visibleState == VisibleState.Data }

        // The profile header's channel click opens the channel settings with the channel's name and description.
        profile.onChannelSettingsClick()
        ShadowLooper.idleMainLooper()
        // The settings screen is taken as the most recently added fragment, which the next
        // assertion checks.
        val screen = activity.supportFragmentManager.fragments.last()
        assertTrue(screen is ChannelSettingsFragment)
        val viewModel = screen.getViewModel<ChannelSettingsViewModel>()
        // An empty name means the first profile answer has not reached the screen yet.
        await { viewModel.screenState.value.contentState.currentTextFieldState.channelName.isNotEmpty() }
        val loadedText = viewModel.screenState.value.contentState.currentTextFieldState
        assertEquals("Ivan's channel" to "About", loadedText.channelName to loadedText.channelDescription)

        // A changed name, saved, goes to the host, and the screen takes the name the host answers.
        viewModel.onAction(ChannelSettingsAction.OnInputChanged(ChannelSettingsAction.OnInputChanged.InputType.ChannelName, "Ivan's films"))
        // The name is changed through the input action first, so the save carries it.
        viewModel.onAction(ChannelSettingsAction.OnSaveClicked)
        // The screen shows the new name only after the PATCH, since the host returns it only once
        // a PATCH has been stored.
        await { viewModel.screenState.value.contentState.currentTextFieldState.channelName == "Ivan's films" }
        // Exactly one PATCH: a save that also sent other profile PATCHes would fail here.
        assertEquals(1, patches.size)
        assertTrue(patches.single(), patches.single().contains("Ivan's films"))
        assertEquals("Ivan's films", viewModel.screenState.value.contentState.currentTextFieldState.channelName)
    }
}
