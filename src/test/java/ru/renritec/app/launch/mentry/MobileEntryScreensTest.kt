/*
 * Drives the phone app in Robolectric against a local HTTP server that serves a profile and a TV
 * code endpoint that accepts a single code. The test points the host preference at the server,
 * reloads the network client module, starts the root activity, opens the profile and signs a user
 * in. It then follows the profile's linked devices row to the list and the list's add action to
 * the linking form, and drives the form's view model with three codes: one rejected before
 * sending, one refused by the host and one accepted. The server records each linking request body,
 * which the checks compare with what the form sent.
 */
package ru.renritec.app.launch.mentry

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ru.renritec.devices.linkeddeviceslist.LinkedDevicesFragment
import ru.renritec.devices.linkeddeviceslist.LinkedDevicesViewModel
import ru.renritec.main.feature.devices.devicelinkingauthorize.DeviceLinkingFragment
import ru.renritec.main.feature.devices.devicelinkingauthorize.DeviceLinkingViewModel
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.ProfileFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.VisibleState
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

/** The phone screens opened from entry points: the profile's linked devices list opens the form that links a TV by its code. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mentry"])
class MobileEntryScreensTest {

    /**
     * Filled from the server's handler thread and read by the test thread; each entry is the
     * method, a space and the raw request body.
     */
    private val linkBodies = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system choose a free port, which the test reads back to build the host
     * preference.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // Changed only by the refused-code branch, and read after the body is built, when the
            // headers are sent.
            var status = 200
            val body = when {
                // trimEnd lets the profile path match with or without its trailing slash.
                path.trimEnd('/') == "/api/profile/user" -> """{"id":42,"name":"Ivan's channel","email":"u@example.org"}"""
                path == "/oauth2/device/authorize" -> {
                    // The body is read before the reply is sent, and every request to this path is
                    // recorded, refused or not.
                    val sent = exchange.requestBody.readBytes().decodeToString()
                    linkBodies += exchange.requestMethod + " " + sent
                    // The host knows one TV code; any other is refused with its reason.
                    if ("\"123456\"" in sent) """{"user_code":"123456","device":{"id":5,"name":"TV"}}"""
                    else { status = 400; """{"detail":"Unknown code"}""" }
                }
                else -> "{}"
            }.toByteArray()
            // Every answer, including the 400 refusal, goes out as JSON with its exact length.
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        // The server stops before Koin stops; both run even when the test fails.
        server.stop(0)
        stopKoin()
    }

    /**
     * Three quick rounds of the main looper with short sleeps, enough for a fragment transaction
     * to settle.
     */
    private fun idle() = repeat(3) { ShadowLooper.idleMainLooper(); Thread.sleep(30) }

    @Test
    fun entryScreensOpenThroughTheirCallers() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes the host at once, before the module reload reads it through new instances.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = GlobalContext.get()
        // Unloading drops the instances Koin built from the module, so the reload makes them again
        // after the host preference is set.
        koin.unloadModules(listOf(networkClientModule)); koin.loadModules(listOf(networkClientModule))
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // Set when the main fragment's tabs have loaded; the loop below waits on it for up to 200
        // rounds of about 50 ms each, and carries on without failing if it never comes.
        val loaded = (activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment).presenter.isTabsSuccessfullyLoaded
        repeat(200) { if (!loaded.value) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        // Opens the profile without animation, so the new fragment is the last one in the manager
        // after a short idle.
        activity.router.openProfile(animated = false)
        idle()
        val profile = activity.supportFragmentManager.fragments.last() as ProfileFragment
        // The profile's view state is read from the flow, which updates once the user is signed in
        // below.
        val state = ProfileFragment.viewModelOf(profile).viewStateFlow
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(
            AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov", linkedPhone = "+7 900 000-00-07")
        )
        // The rows are taken from the state only after it shows data; this loop also gives up
        // silently after 200 rounds.
        repeat(200) { if (state.value.visibleState != VisibleState.Data) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // The profile's linked devices row opens the linked devices list, whose add button opens the TV linking form.
        val title = app.getString(R.string.renritec_profile_linked_devices_title)
        // The linked devices row is found by its title text among the clickable rows; single
        // throws if none or more than one has that title.
        state.value.options.filterIsInstance<SettingsOptionsItem.ClickableItem>()
            .single { item -> item.components.any { (it as? SettingsOptionsComponent.Text)?.text == title } }.onClick()
        idle()
        val list = activity.supportFragmentManager.fragments.last() as LinkedDevicesFragment
        // Called on the list's view model directly, which is what the add button leads to.
        list.getViewModel<LinkedDevicesViewModel>().onAddDeviceClick()
        idle()
        val form = activity.supportFragmentManager.fragments.last()
        // The fragment's description is the failure message, so a wrong screen names itself.
        assertTrue(form.toString(), form is DeviceLinkingFragment && form.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        val linking = form.getViewModel<DeviceLinkingViewModel>()
        // Waits while the form reports loading, up to 200 rounds of about 50 ms.
        fun awaitSent() = repeat(200) { if (linking.state.value.isLoading) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // Digits only, six of them; a short code is not sent.
        linking.updateText("11a1")
        // The short code with a letter is rejected locally: the form shows an input error and the
        // server gets no request.
        linking.checkCode()
        assertTrue(linking.state.value.isInputError)
        assertTrue(linkBodies.isEmpty())

        // A code the host refuses stays on the form with an error text (the app's resolver gives its server-error text).
        linking.updateText("111111")
        linking.checkCode()
        awaitSent()
        // Exactly one request so far: the refused code, sent as JSON with only the user code.
        assertEquals(listOf("""POST {"user_code":"111111"}"""), linkBodies.toList())
        // The state's description is the failure message.
        assertTrue(linking.state.value.toString(), linking.state.value.isInputError)
        assertTrue(linking.state.value.inputErrorMessage.isNotBlank())
        // A refused code leaves the form open.
        assertTrue(form.isResumed)

        // The host's code links the TV, and the form closes back to the list.
        linking.updateText("123-456")
        linking.checkCode()
        awaitSent()
        // The extra idle lets the form's close reach the fragment manager.
        idle()
        assertEquals("""POST {"user_code":"123456"}""", linkBodies.last())
        assertFalse(linking.state.value.isInputError)
        // After the accepted code the form is gone and the linked devices list is on top again.
        assertTrue(activity.supportFragmentManager.fragments.last() is LinkedDevicesFragment)
    }
}
