/*
 * Opens the phone profile through the root's router, then reaches its screens through the
 * profile's own rows, coming back after each one. Signed out, it opens the settings screen, counts
 * its rows and flips the autoplay switch; it then signs a user in while the profile stays open,
 * waits for Data, and opens the references screen and its first link. The helpers check that each
 * new screen is the last fragment and is resumed, and going back checks that the profile is on top
 * again. The local server returns a channel only for the user profile path.
 */
package ru.renritec.app.launch.mprofscreens

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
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
import org.robolectric.Shadows.shadowOf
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
import ru.renritec.player.ui.domain.usecase.checkautoplay.AutoplayManager
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unaithorized.UnauthorizedSettingsFragment
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.unaithorized.UnauthorizedSettingsViewModel
import ru.renritec.rutubecore.ui.fragment.references.ReferencesFragment
import ru.renritec.rutubecore.ui.fragment.references.ReferencesViewModel
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

/** The profile's screens, each opened in turn through the profile's own settings rows (its view model's router calls). */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mprofscreens"])
class MobileProfileScreensTest {

    /**
     * Only the user profile path returns a channel; every other path gets an empty object.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val isProfile = exchange.requestURI.path.trimEnd('/') == "/api/profile/user"
            val body = (if (isProfile) """{"id":42,"name":"Ivan's channel","email":"u@example.org"}""" else "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Clears Koin's global context so the next sandbox's app start can start Koin again.
        stopKoin()
    }

    /**
     * Three main-looper idles with 30 ms pauses, enough for the fragment transactions the row
     * clicks post.
     */
    private fun idle() = repeat(3) { ShadowLooper.idleMainLooper(); Thread.sleep(30) }

    /**
     * Matches a Text component exactly; single() fails if no row or more than one row has that
     * title.
     */
    private fun List<SettingsOptionsItem>.click(title: String) = filterIsInstance<SettingsOptionsItem.ClickableItem>()
        .single { item -> item.components.any { (it as? SettingsOptionsComponent.Text)?.text == title } }.onClick()

    /**
     * The assertion runs before the cast, so a wrong or not yet resumed top fragment fails with an
     * assertion error rather than a cast error.
     */
    private inline fun <reified T : Fragment> RootActivity.top(): T =
        supportFragmentManager.fragments.last().also { assertTrue(it is T && it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) } as T

    @Test
    fun profileRowsOpenTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = GlobalContext.get()
        koin.unloadModules(listOf(networkClientModule)); koin.loadModules(listOf(networkClientModule))
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val loaded = (activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment).presenter.isTabsSuccessfullyLoaded
        // At most 200 rounds of 50 ms; a timeout shows only in the steps after it.
        repeat(200) { if (!loaded.value) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        activity.router.openProfile(animated = false)
        idle()
        val profile = activity.top<ProfileFragment>()
        val state = ProfileFragment.viewModelOf(profile).viewStateFlow
        // Polls for the wanted state and leaves the check to the caller.
        fun awaitState(visible: VisibleState) =
            repeat(200) { if (state.value.visibleState != visible) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        // Idles after the click so the screen that opens is already on top when it is looked up.
        fun row(id: Int) { state.value.options.click(app.getString(id)); idle() }
        // Each back press must leave the profile as the resumed top fragment.
        fun back() { activity.onBackPressedDispatcher.onBackPressed(); idle(); activity.top<ProfileFragment>() }
        // No user has been set yet, so the profile reaches its signed-out state.
        awaitState(VisibleState.NoAuth)

        // Signed out, the settings: autoplay, rewind and theme (a release build has no debug panel row); the switch
        // turns autoplay off and back on for the player.
        row(R.string.renritec_profile_unauthorized_settings_title)
        val unauthorized = activity.top<UnauthorizedSettingsFragment>().getViewModel<UnauthorizedSettingsViewModel>().viewState
        // The exact count makes any extra row, such as a debug panel, fail the test.
        assertEquals(3, unauthorized.value.options.size)
        val autoplay = koin.get<AutoplayManager>()
        // Reading the current value lets the test pass from either starting setting.
        val wasOn = autoplay.isAutoplayEnabled
        (unauthorized.value.options.first() as SettingsOptionsItem.ToggleableItem).onCheckedChanged(!wasOn)
        // The toggle's callback writes to the shared manager directly, so no idle is needed before
        // this check.
        assertEquals(!wasOn, autoplay.isAutoplayEnabled)
        back()

        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(
            AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov", linkedPhone = "+7 900 000-00-07")
        )
        // The same profile view model moves to Data once a user is set, without the profile being
        // opened again.
        awaitState(VisibleState.Data)

        // References: the reference links, the first (FAQ) opened in the system's viewer.
        row(R.string.renritec_profile_unauthorized_info_references)
        val references = activity.top<ReferencesFragment>()
        val links = references.getViewModel<ReferencesViewModel>().viewState.value
        assertEquals(10, links.size)
        // Throws unless exactly one link carries the FAQ title.
        links.click(app.getString(R.string.references_faq))
        // nextStartedActivity takes the next intent the application recorded, so this is the
        // intent the FAQ click started.
        assertEquals("https://videoservice.example/info/faq/", shadowOf(app).nextStartedActivity.dataString)
        // Going back also checks that the profile is on top again after the references screen.
        back()
    }
}
