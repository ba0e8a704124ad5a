/*
 * Runs the TV sign-in that DraneVik builds from draneVikModule in Koin against a local HTTP
 * server. setUp starts a server that answers the device-code path with a fixed code and every
 * other path with an authorization_pending error. It then starts Koin with draneVikModule and the
 * bindings the module resolves, all pointed at that server. open shows the full-screen QR sign-in
 * fragment in a fresh activity, and texts advances the main looper and collects the Compose text
 * on screen. The tests check the shown code, the first request's URL and device id header, and
 * that a back press yields a Cancel result.
 */
package ru.renritec.app.di.koin.dranevik

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.russhwolf.settings.ExperimentalSettingsApi
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.StateFlow
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.renritec.common.navigation.routers.SafeModeRouter
import ru.renritec.core.buildconfig.AppVersionProvider
import ru.renritec.dranevik.api.AuthScreenResult
import ru.renritec.dranevik.api.DraneVik
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.impl.tv.RuPassFragmentFullscreen
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.shared.authorization.tokenstore.TokenDataStoreProvider
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.multiplatform.shared.safemodemanager.analytics.SafeModeAnalyticsTracker
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor
import ru.renritec.rutubeapi.network.interceptor.VisitorIdInterceptor
import ru.renritec.rutubecore.manager.auth.AuthorizationManager

/**
 * The TV sign-in from the app's own entry: DraneVik from Koin (the app's provider loads the RuPass modules) gives the
 * full-screen sign-in, which asks a local sign-in server for its QR code with the app's headers and shows it.
 */
@RunWith(RobolectricTestRunner::class)
// The sign-in keeps its state in objects of its own; the extra instrumented package gives this class a sandbox of its own.
@Config(qualifiers = "w960dp-h540dp", instrumentedPackages = ["ru.renritec.app.di.koin.dranevik.moduletest"])
class DraneVikModuleTest {

    /**
     * Port 0 lets the system pick a free port; the real port is read from server.address once the
     * server has started.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Each entry is the request URI, a space, then the x-device-Id header value. Entries are added
     * on the server's own thread, so every access is synchronized on the list.
     */
    private val requests = mutableListOf<String>()

    /**
     * The returned object implements the given interface, and every interface method returns null.
     * Only the Object methods behave: equals is identity, hashCode is 0 and toString is the
     * interface's simple name.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { proxy, m, a ->
        if (m.declaringClass == Any::class.java) (if (m.name == "equals") proxy === a!![0] else if (m.name == "hashCode") 0 else type.simpleName) else null
    } as T

    @OptIn(ExperimentalSettingsApi::class)
    @Before
    fun setUp() {
        server.createContext("/") { exchange ->
            synchronized(requests) { requests += "${exchange.requestURI} ${exchange.requestHeaders.getFirst("x-device-Id")}" }
            // Only the device-code path gets a 200 with a code body. Polling and any other path
            // get a 400 with authorization_pending, which under the OAuth device flow means keep
            // waiting, so the sign-in keeps showing the code instead of finishing.
            val isCode = exchange.requestURI.path == "/multipass/api/v3/oauth2/device/code"
            val body = (if (isCode) {
                """{"device_code":"dev-1","user_code":"QW12ER","verification_uri":"http://127.0.0.1/device/","interval":60,"expires_in":300}"""
            } else {
                """{"error":"authorization_pending"}"""
            }).toByteArray()
            // The length passed is the body's byte count, matching what is written below.
            exchange.sendResponseHeaders(if (isCode) 200 else 400, body.size.toLong())
            // Closing the response body through use ends the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // This base URL carries the chosen port and a trailing slash; every host the provider
        // gives below is derived from it.
        val host = "http://127.0.0.1:${server.address.port}/"
        val app = RuntimeEnvironment.getApplication()
        // The token store's data store, which the app's start is to open (its initializer is not in the build yet).
        if (runCatching { TokenDataStoreProvider.getDataStore() }.isFailure) {
            // A data store is opened only when getDataStore fails, so a store already set up in
            // this sandbox is reused instead of opened again.
            TokenDataStoreProvider.init(PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("token_store") })
        }
        startKoin {
            androidContext(app)
            // draneVikModule comes first, followed by the bindings it resolves from Koin:
            // settings, install id, interceptors, popup notifications, hosts, app version, safe
            // mode and performance.
            modules(draneVikModule, module {
                single { SettingsProvider.create(app) }
                // This is the value the first test later finds at the end of the code request's
                // entry, as its x-device-Id header.
                single { IInstallUUIDProvider { "install-7" } }
                single { DeviceIdInterceptor(get(), null) }
                single { VisitorIdInterceptor { fake(AuthorizationManager::class.java) } }
                single { fake(PopupNotificationManager::class.java) }
                // Every host points at the local server; the API path host appends api/.
                single<RenritecHostProvider> {
                    object : RenritecHostProvider {
                        override val renritecHost = host
                        override val renritecGoyaHost = host
                        override val experimentsHost = host
                        override val hostWithApiPath = host + "api/"
                        override val uploadHost = host
                        @Deprecated("Legacy")
                        override fun toLegacyHostUrl(renritecHost: String) = renritecHost
                    }
                }
                single { fake(SafeModeRouter::class.java) }
                single { AppVersionProvider { "5.2.1.400" } }
                single<SafeModeManager> {
                    object : SafeModeManager {
                        /**
                         * Safe mode always reports off, and every change to it is ignored.
                         */
                        override val isEnabledFlow: StateFlow<Boolean> = MutableStateFlow(false)
                        override fun isEnabled() = false
                        override fun setEnabled(value: Boolean) = Unit
                        override fun setIsNeedShowNotification(isNeedShowNotification: Boolean) = Unit
                        override fun handleNotification() = Unit
                    }
                }
                single { fake(SafeModeAnalyticsTracker::class.java) }
                single { fake(PerformanceManager::class.java) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    /**
     * Searches the view tree depth first for the first view that is a Compose test root, and
     * returns null when there is none.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    private fun texts(activity: FragmentActivity): List<String> {
        // Moves the paused clock on by one 16 ms frame, so that pending work and a frame run
        // before the semantics are read.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        // Unmerged semantics keep each text node separate, and multi-part text is joined with
        // commas. This throws if no Compose root is attached yet.
        return rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
    }

    private fun open(draneVik: DraneVik): Pair<FragmentActivity, androidx.fragment.app.Fragment> {
        // Each call makes a fresh activity that setup takes through its whole creation.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The spinner turns while loading: frames come only as the test moves the clock on.
        ShadowChoreographer.setPaused(true)
        // The fragment comes straight from DraneVik, so what is shown is whatever the module
        // builds for this start destination.
        val fragment = draneVik.getTvAuthScreenFragment(StartDestination.SignInByQrFullscreen, null, "profile", false)
        // commitNow attaches the fragment synchronously, so it is in place when open returns.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun theAppsDraneVikOpensTheTvSignInOnTheServersQrCode() {
        val draneVik = GlobalContext.get().get<DraneVik>()
        // Both lookups must return the same object, so the module has to bind DraneVik as a single
        // instance.
        assertSame(draneVik, GlobalContext.get().get<DraneVik>())
        val (activity, fragment) = open(draneVik)

        var shown = texts(activity)
        // The code arrives from the server thread at its own pace, so the screen is checked for up
        // to ten seconds, advancing one frame per check.
        val deadline = System.currentTimeMillis() + 10_000
        while ("QW12ER" !in shown && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shown = texts(activity)
        }
        assertTrue(fragment is RuPassFragmentFullscreen && fragment.isVisible)
        assertTrue(shown.toString(), "QW12ER" in shown)
        // The first recorded request must be the device-code one, with client=tv leading its query
        // and install-7 as its device id header.
        val codeRequest = synchronized(requests) { requests.first() }
        assertTrue(codeRequest, codeRequest.startsWith("/multipass/api/v3/oauth2/device/code?client=tv") && codeRequest.endsWith(" install-7"))
    }

    @Test
    fun backOnTheSignInReachesTheAppAsACancel() = runBlocking {
        val draneVik = GlobalContext.get().get<DraneVik>()
        // The collector is started before the screen opens, on Unconfined so that it subscribes at
        // once and cannot miss the result.
        val result = async(Dispatchers.Unconfined) { draneVik.getAuthScreenResult().first() }
        val (activity, _) = open(draneVik)
        // One frame lets the screen settle before back is pressed.
        texts(activity)
        activity.onBackPressedDispatcher.onBackPressed()
        // await suspends runBlocking until the first sign-in result is emitted.
        assertEquals(AuthScreenResult.Cancel, result.await())
    }
}
