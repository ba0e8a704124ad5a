/*
 * Drives the app under Robolectric from the root activity through the signed-in user's profile and
 * channel settings to the donation link screen. A local HTTP server acts as the app's host and
 * records every PUT it receives, and the final assertion compares that record. The steps must run
 * in order. The host preference is set and the network module reloaded before the activity is
 * built, and the user is signed in before the profile opens. Each screen's state is awaited before
 * the next screen is touched, because every screen fills from server answers on other threads.
 */
package ru.renritec.app.launch.mdonate

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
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
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsFragment
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.ChannelSettingsViewModel
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.donationlinkscreen.DonationsLinkFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.ProfileFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.VisibleState
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

/** The signed-in user's channel settings open the donation link screen, and a typed link, saved, reaches the host. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mdonate"])
class MobileDonationLinkTest {

    /**
     * Each entry pairs a PUT's path with its decoded body. The server's handler thread writes it
     * and the test thread reads it, hence a copy-on-write list.
     */
    private val puts = CopyOnWriteArrayList<Pair<String, String>>()
    /**
     * Port 0 lets the system pick a free port, which the test reads back through
     * server.address.port; backlog 0 keeps the system default. The server starts as soon as the
     * test instance is built, before the test method runs.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // Only PUT requests are recorded; other methods just get a response.
            if (exchange.requestMethod == "PUT") puts += path to exchange.requestBody.readBytes().decodeToString()
            // Trimming the trailing slash lets both forms of the user profile path get the channel
            // JSON the profile screen needs. Every other path gets an empty JSON object.
            val body = (if (path.trimEnd('/') == "/api/profile/user") """{"id":42,"name":"Ivan's channel","description":"About"}""" else "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length sent is the body's exact byte count, so the client reads a fixed-length
            // response. The use block closes the stream, which ends the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        // stop(0) shuts the server without waiting for open exchanges. stopKoin clears the global
        // Koin context that the app's start set up.
        server.stop(0)
        stopKoin()
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 50 ms between checks, so it gives
     * up after about ten seconds without failing. The next step or assertion then fails instead.
     * Once done holds, the remaining rounds do nothing.
     */
    private fun await(done: () -> Boolean) = repeat(200) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

    @Test
    fun donationLinkScreenSendsTheTypedLink() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the local server's address is stored before the network
        // module is reloaded.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = GlobalContext.get()
        // Unloading and loading the module again makes Koin build its definitions anew after the
        // host preference changed.
        koin.unloadModules(listOf(networkClientModule)); koin.loadModules(listOf(networkClientModule))
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(
            AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov", linkedPhone = "+7 900 000-00-07")
        )
        // setup takes the activity through create, start and resume, so the main fragment can be
        // looked up on the next line.
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // The profile is opened only after this tabs-loaded flag turns true.
        val loaded = (activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment).presenter.isTabsSuccessfullyLoaded
        await { loaded.value }
        activity.router.openProfile(animated = false)
        // Idling once lets the non-animated fragment transaction finish, so single finds exactly
        // one ProfileFragment.
        ShadowLooper.idleMainLooper()
        val profile = ProfileFragment.viewModelOf(activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single())
        // Data is reached only after the profile's requests to the local server are answered.
        await { profile.viewStateFlow.value.visibleState == VisibleState.Data }
        profile.onChannelSettingsClick()
        ShadowLooper.idleMainLooper()
        // The channel settings screen is the last fragment added after the click. Its option list
        // fills asynchronously, hence the wait that follows.
        val settings = (activity.supportFragmentManager.fragments.last() as ChannelSettingsFragment).getViewModel<ChannelSettingsViewModel>()
        await { settings.screenState.value.contentState.settingsOptionsItems.isNotEmpty() }

        // The channel settings' donate row opens the donation link screen.
        val donateTitle = app.getString(R.string.channel_donate_option_title)
        // single fails the test unless exactly one clickable row starts with a text equal to the
        // donate title.
        settings.screenState.value.contentState.settingsOptionsItems.filterIsInstance<SettingsOptionsItem.ClickableItem>()
            .single { (it.components.first() as? SettingsOptionsComponent.Text)?.text == donateTitle }.onClick()
        ShadowLooper.idleMainLooper()
        val screen = activity.supportFragmentManager.fragments.last()
        // The fragment's toString is the failure message, so a failure shows which screen opened
        // instead.
        assertTrue(screen.toString(), screen is DonationsLinkFragment)

        // A link typed into the screen's field, saved from its app bar, goes to the host as the channel's donation link.
        fun nodes(n: SemanticsNode = ((screen.view as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode): List<SemanticsNode> =
            listOf(n) + n.children.flatMap { nodes(it) }
        // The first node with a SetText action is taken as the link field. Invoking the action
        // sets the text directly, without key events.
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("https://boosty.to/ivan"))
        // Advances the main looper clock by 100 ms, so tasks posted with a delay after the text
        // change also run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // The save label is matched in upper case. A node's text parts are joined with commas, so
        // only a node whose sole text is that label matches.
        val save = app.getString(R.string.settings_save_button_title).uppercase()
        nodes().single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == save }.config[SemanticsActions.OnClick].action!!()
        // The PUT arrives on the server thread, so the recorded list is polled.
        await { puts.isNotEmpty() }
        // Exactly one PUT is expected: user 7's appearance path, with the typed link as its only
        // donation entry.
        assertEquals(listOf("/api/profile/userappearance/7" to """{"donations":[{"url":"https://boosty.to/ivan"}]}"""), puts)
    }
}
