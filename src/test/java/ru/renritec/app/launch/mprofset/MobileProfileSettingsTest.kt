/*
 * Signs a user in through the authorization manager, starts the root activity against a local HTTP
 * server, opens the profile, clicks its settings row and checks that the profile settings show the
 * user's linked phone, both in the view model state and in the Compose text. The server answers
 * the profile user path with fixed JSON and every other path with an empty object. The host
 * preference must be written and the network module reloaded before the activity is built. The
 * await helper runs the main looper between checks of each condition.
 */
package ru.renritec.app.launch.mprofset

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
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
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.ProfileFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.VisibleState
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsFragment
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsViewModel.InternalState
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem
import settingsoptions.OptionText
import settingsoptions.ProfileSettingsOption

/** A signed-in user: the profile's settings row opens the profile settings, which show the user's phone from the host. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mprofset"])
class MobileProfileSettingsTest {

    /**
     * Port 0 lets the system pick a free port, which is read later from server.address. Backlog 0
     * takes the default. The server starts as soon as the test instance is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val isProfile = exchange.requestURI.path.trimEnd('/') == "/api/profile/user"
            val body = (if (isProfile) """{"id":7,"name":"Ivan's channel","email":"u@example.org"}""" else "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // body.size counts bytes, not characters, so the declared length matches what is
            // written, even for non-ASCII text.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        // A zero delay closes the server at once. stopKoin then clears the global Koin context
        // that the app's start filled.
        server.stop(0)
        stopKoin()
    }

    // The texts the screen draws, from its composition's semantics.
    private fun View.texts(): List<String> = when (this) {
        is ViewRootForTest -> semanticsOwner.unmergedRootSemanticsNode.texts()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Depth first: this node's own text values come first, then each child's in order.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    /**
     * Up to 200 checks, and each miss runs pending main-looper tasks and sleeps 50 ms, so the wait
     * is about 10 seconds at most. It returns without failing if the condition never holds, and
     * the asserts after it report that. Once the condition holds, the remaining turns only
     * re-check it.
     */
    private fun await(done: () -> Boolean) = repeat(200) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

    @Test
    fun profileSettingsRowShowsTheUsersDataFromTheHost() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the host is stored before the module reload below.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = GlobalContext.get()
        // Unloading and then loading the module again means its definitions are created anew,
        // after the host has been set.
        koin.unloadModules(listOf(networkClientModule)); koin.loadModules(listOf(networkClientModule))
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(
            AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov", linkedPhone = "+7 900 000-00-07")
        )
        // setup takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // A state holder that the await polls through its value.
        val loaded = (activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment).presenter.isTabsSuccessfullyLoaded
        await { loaded.value }
        activity.router.openProfile(animated = false)
        ShadowLooper.idleMainLooper()
        // single fails the test unless exactly one ProfileFragment is attached.
        val profile = ProfileFragment.viewModelOf(activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()).viewStateFlow
        await { profile.value.visibleState == VisibleState.Data }

        // The profile's settings row, clicked as the profile's view model offers it.
        profile.value.options.filterIsInstance<SettingsOptionsItem.ClickableItem>()
            .single { row -> row.components.any { (it as? SettingsOptionsComponent.Text)?.text == app.getString(R.string.renritec_profile_settings_title) } }
            .onClick()
        // Runs the navigation that the click posted, so the settings fragment is attached before
        // it is looked up.
        ShadowLooper.idleMainLooper()
        // The newest fragment is taken to be the settings screen, and the cast fails otherwise.
        val settings = activity.supportFragmentManager.fragments.last() as ProfileSettingsFragment
        assertTrue(settings.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        val state = ProfileSettingsFragment.viewModelOf(settings).getUiState()
        await { state.value.visibleState == InternalState.Data }

        // The settings belong to the signed-in user, and the phone row shows the login the host's profile gave.
        assertEquals(InternalState.Data, state.value.visibleState)
        // The phone row is expected to be the first option, and the cast fails if it is not an
        // Item.
        val phoneRow = state.value.options.first() as ProfileSettingsOption.Item
        assertEquals(listOf(app.getString(R.string.profile_settings_phone_title), "+7 900 000-00-07"),
            phoneRow.text.filterIsInstance<OptionText.Text>().map { it.text })
        // Lets the composition draw the latest state before its semantics texts are read.
        ShadowLooper.idleMainLooper()
        assertTrue(settings.requireView().texts().contains("+7 900 000-00-07"))
    }
}
