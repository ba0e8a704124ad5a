/*
 * Drives a signed-in user from the root activity through profile, profile settings and
 * notification settings against a local HTTP server, then checks that the push switch both reads
 * and writes the host's setting. The server answers a GET of the settings path with
 * push_subscriptions true and queues each PATCH body. It serves a profile for the user path and an
 * empty JSON object for everything else. The test points the stored host at the server's port and
 * rebuilds the network module and the app component, so every later screen talks to that server.
 * Each step waits on a view model's state flow or the fragment stack before clicking the next row,
 * because each screen loads asynchronously.
 */
package ru.renritec.app.launch.mnotifset

import android.content.Context
import android.content.Intent
import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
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
import org.robolectric.util.ReflectionHelpers
import ru.renritec.app.RtApp
import ru.renritec.app.di.AppModule
import ru.renritec.app.di.DaggerAppComponent
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubeapi.network.executor.RtAuthDelegate
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.profile.notifications.NotificationFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.ProfileFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.VisibleState
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsFragment
import ru.renritec.rutubecore.ui.fragment.profile.profilesettings.ProfileSettingsViewModel.InternalState
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem
import settingsoptions.OptionText
import settingsoptions.ProfileSettingsOption

/** A signed-in user: profile → settings → notifications shows the host's push permission; switching it off sends that to the host. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mnotifset"])
class MobileNotificationSettingsTest {

    /**
     * The server's thread fills this queue and the test thread drains it, so a blocking poll can
     * wait for the PATCH without looping the main looper.
     */
    private val patches = LinkedBlockingQueue<String>()
    /**
     * Port 0 lets the system pick a free port, and the test reads it back from address.port when
     * it writes the host setting.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // The PATCH case must come before the plain path case. Otherwise a PATCH would match
            // the GET branch and its body would never be queued. The PATCH is answered with its
            // own request body.
            val body = when {
                path == "/api/v4/notifications/settings/" && exchange.requestMethod == "PATCH" ->
                    exchange.requestBody.readBytes().decodeToString().also { patches += it }
                path == "/api/v4/notifications/settings/" -> """{"push_subscriptions":true}"""
                // trimEnd matches the profile path whether or not it ends in a slash.
                path.trimEnd('/') == "/api/profile/user" -> """{"id":7,"name":"Ivan's channel","email":"u@example.org"}"""
                else -> "{}"
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length is the byte count of the encoded body, which differs from the string
            // length for multi-byte characters.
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

    /**
     * Runs up to 200 rounds of draining the main looper and sleeping 50 ms, about 10 seconds in
     * all. It returns quietly on timeout, so the caller's next assertion or lookup is what fails.
     */
    private fun await(done: () -> Boolean) = repeat(200) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

    @Test
    fun notificationSettingsShowAndSendThePushPermission() {
        val app = RuntimeEnvironment.getApplication()
        // The API host is a setting: the network module and the start's component are built again on it, and the
        // component's executor takes the signed-in user's manager as its auth delegate, as the start does.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = GlobalContext.get()
        koin.unloadModules(listOf(networkClientModule)); koin.loadModules(listOf(networkClientModule))
        // The component is a static field built at app start on the old host. Replacing it through
        // reflection gives objects injected from it the rebuilt network module.
        ReflectionHelpers.setStaticField(RtApp::class.java, "component", DaggerAppComponent.builder().appModule(AppModule()).build())
        val authorization = koin.get<AuthorizationManager>() as OAuthAuthorizationManager
        // Runs before setAuthorizedUser and before the activity is built, so the executor already
        // has the manager as its auth delegate when the screens send requests.
        koin.get<RtNetworkExecutor>().setAuthDelegate(authorization as RtAuthDelegate)
        authorization.setAuthorizedUser(
            AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov", linkedPhone = "+7 900 000-00-07")
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // The profile is opened only after the main fragment's presenter reports its tabs loaded.
        val loaded = (activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment).presenter.isTabsSuccessfullyLoaded
        await { loaded.value }
        activity.router.openProfile(animated = false)
        ShadowLooper.idleMainLooper()
        // single() fails unless exactly one ProfileFragment is on the stack.
        val profile = ProfileFragment.viewModelOf(activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()).viewStateFlow
        await { profile.value.visibleState == VisibleState.Data }
        // The row is found by a text component equal to the settings title string, so the test
        // follows the visible label rather than a row position.
        profile.value.options.filterIsInstance<SettingsOptionsItem.ClickableItem>()
            .single { row -> row.components.any { (it as? SettingsOptionsComponent.Text)?.text == app.getString(R.string.renritec_profile_settings_title) } }
            .onClick()
        ShadowLooper.idleMainLooper()
        // The newest fragment on the stack is taken as the settings screen, and the cast fails if
        // the click opened something else.
        val state = ProfileSettingsFragment.viewModelOf(activity.supportFragmentManager.fragments.last() as ProfileSettingsFragment).getUiState()
        await { state.value.visibleState == InternalState.Data }

        // The settings' notifications row opens the notification settings.
        state.value.options.filterIsInstance<ProfileSettingsOption.Item>()
            .single { row -> row.text.any { (it as? OptionText.Text)?.text == app.getString(R.string.profile_settings_notifications_title) } }
            .onClick()
        ShadowLooper.idleMainLooper()
        // As with the settings screen, the last fragment must be the notification screen the row
        // just opened.
        val screen = activity.supportFragmentManager.fragments.last() as NotificationFragment
        val view = screen.requireView()
        val switch = view.findViewById<SwitchMaterial>(R.id.userPermissionSwitch)

        // The system lets the app notify, so the user's switch shows, with the permission the host gave.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.permissionUserLayout).visibility)
        // Waiting until the switch is checked gives the host's answer time to arrive; if it never
        // does, the next assertion fails.
        await { switch.isChecked }
        assertTrue(switch.isChecked)

        // Switched off: the host gets the new permission.
        switch.performClick()
        // poll waits up to 10 seconds for the server thread and yields null on timeout. Spaces are
        // stripped so the expected JSON matches whatever spacing the serializer uses.
        assertEquals("""{"push_subscriptions":false}""", patches.poll(10, TimeUnit.SECONDS)?.replace(" ", ""))
        ShadowLooper.idleMainLooper()
        // A looper pass lets the screen apply the PATCH result before the switch state is read.
        assertFalse(switch.isChecked)
    }
}
