/*
 * Opens the phone profile from the root activity against a local HTTP server that answers the
 * profile, device-list and device-delete paths. It signs a user in, taps the linked devices row in
 * the profile's options and checks that the list shows the server's two devices. Two deletions go
 * through the list's view model: the server refuses one and accepts the other. Each wait polls the
 * main looper with a cap, and the handler records delete requests so the test can see which calls
 * were made.
 */
package ru.renritec.app.launch.linkeddevices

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

/** The phone profile's linked devices row opens the list of the devices the host returns, and one can be unlinked. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.linkeddevices"])
class MobileLinkedDevicesTest {

    /**
     * Method and path of each request under the device path. It is a copy-on-write list because
     * the server handler runs on its own threads while the test reads on the main thread.
     */
    private val deletions = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, which the test reads back at 494.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            var status = 200
            // Routes by path only, so the method does not matter here. trimEnd lets
            // "/api/profile/user/" and "/api/profile/user" both return the profile.
            val body = when {
                path.trimEnd('/') == "/api/profile/user" -> """{"id":42,"name":"Ivan's channel","email":"u@example.org"}"""
                // The list path without a trailing slash returns two devices. The first one's id 5
                // and the second one's id 6 are the ids used for deletion below.
                path == "/api/profile/userdevice" -> """[{"id":5,"user":7,"name":"Living room TV","description":"Android TV","created_ts":"2026-12-01 10:00"},""" +
                    """{"id":6,"user":7,"name":"Kitchen TV","description":"","created_ts":"2026-12-02 11:00"}]"""
                // Any path below the device list counts as a delete, whatever the method, and is
                // recorded before answering.
                path.startsWith("/api/profile/userdevice/") -> {
                    deletions += exchange.requestMethod + " " + path
                    // The host unlinks the living room TV only.
                    if (path.endsWith("/5")) "" else { status = 404; """{"detail":"Not found"}""" }
                }
                else -> "{}"
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // For HttpServer, -1 means no response body. The accepted delete of 5 gets 200 with an
            // empty body, while the refusal of 6 gets 404 with the JSON's length.
            exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * Stops the server at once and drops the global Koin context the app's start created.
     */
    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    /**
     * Three rounds of looper work with short sleeps, enough for a fragment transaction and its
     * first state to settle.
     */
    private fun idle() = repeat(3) { ShadowLooper.idleMainLooper(); Thread.sleep(30) }

    @Test
    fun linkedDevicesListTheHostsDevicesAndUnlinkOne() {
        // The host preference is committed first, and the network module is then reloaded so its
        // client calls the local server.
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = GlobalContext.get()
        koin.unloadModules(listOf(networkClientModule)); koin.loadModules(listOf(networkClientModule))
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // The main fragment's flag turns true once its tabs have loaded. Polling stops there,
        // after at most 200 rounds of 50 ms.
        val loaded = (activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment).presenter.isTabsSuccessfullyLoaded
        repeat(200) { if (!loaded.value) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        activity.router.openProfile(animated = false)
        idle()
        // openProfile adds the profile fragment on top, so it is the last fragment in the manager.
        val profile = activity.supportFragmentManager.fragments.last() as ProfileFragment
        // The state flow is taken before sign-in, so the sign-in at 504 is seen as a change in it.
        val state = ProfileFragment.viewModelOf(profile).viewStateFlow
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(
            AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov", linkedPhone = "+7 900 000-00-07")
        )
        // Waits for the Data state, which carries the options list the next step reads.
        repeat(200) { if (state.value.visibleState != VisibleState.Data) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // The profile's linked devices row opens the list, which shows the host's devices.
        val title = app.getString(R.string.renritec_profile_linked_devices_title)
        // single() fails unless exactly one clickable option has a text component equal to the
        // linked devices title. Its onClick opens the list.
        state.value.options.filterIsInstance<SettingsOptionsItem.ClickableItem>()
            .single { item -> item.components.any { (it as? SettingsOptionsComponent.Text)?.text == title } }.onClick()
        idle()
        // The list must be the new top fragment and at least resumed, or its view model would not
        // have started loading.
        val list = activity.supportFragmentManager.fragments.last()
        assertTrue(list.toString(), list is LinkedDevicesFragment && list.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        val devices = list.getViewModel<LinkedDevicesViewModel>()
        // Polls while the view model is loading, up to 200 rounds of 50 ms. It is reused after
        // each deletion.
        fun awaitLoaded() = repeat(200) { if (devices.viewState.value.isLoading) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        awaitLoaded()
        assertEquals(listOf("Living room TV", "Kitchen TV"), devices.viewState.value.devicesList.map { it.name })
        assertEquals("2026-12-01 10:00", devices.viewState.value.devicesList.first().dateTimeCreated)

        // A delete asks first; the host's refusal keeps the device in the list.
        devices.onDeleteDeviceClick(6)
        // Deleting first raises a confirm dialog. The server is asked only after the confirm at
        // 525.
        assertTrue(devices.viewState.value.showConfirmDialog)
        devices.onConfirmDeletionClick()
        awaitLoaded()
        // One request so far, for device 6. The server's 404 leaves the list at its two devices.
        assertEquals(listOf("DELETE /api/profile/userdevice/6"), deletions.toList())
        assertEquals(2, devices.viewState.value.devicesList.size)

        // A delete the host accepts unlinks the device and drops it from the list.
        devices.onDeleteDeviceClick(5)
        devices.onConfirmDeletionClick()
        // The dialog closes as soon as the confirm is made, before the response arrives.
        assertFalse(devices.viewState.value.showConfirmDialog)
        awaitLoaded()
        // Deletion of device 5 is answered 200, so the list drops to the remaining device.
        assertEquals("DELETE /api/profile/userdevice/5", deletions.last())
        assertEquals(listOf("Kitchen TV"), devices.viewState.value.devicesList.map { it.name })
    }
}
