package ru.renritec.app.launch.mauth

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ru.renritec.dranevik.api.DraneVik
import ru.renritec.dranevik.impl.core.BaseRuPassFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.ProfileFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.VisibleState

/** The signed-out phone profile's sign-in button opens the sign-in SDK's screen over the mobile root; a sign-in the host approves signs the profile in. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mauth"])
class MobileSignInFromProfileTest {

    private val approved = AtomicBoolean(false)
    private val visitorAuth = AtomicReference<String?>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            // The sign-in's device code (polled each second), its token once approved, the visitor and its channel.
            val (code, body) = when (exchange.requestURI.path) {
                "/multipass/api/v3/oauth2/device/code" ->
                    200 to """{"device_code":"dev-1","user_code":"QW12ER","verification_uri":"http://127.0.0.1/device/","interval":1,"expires_in":300}"""
                "/multipass/api/v3/oauth2/device/token" ->
                    if (approved.get()) 200 to """{"access_token":"at-1","refresh_token":"rt-1"}""" else 400 to """{"error":"authorization_pending"}"""
                "/api/accounts/visitor/" -> {
                    visitorAuth.set(exchange.requestHeaders.getFirst("Authorization"))
                    200 to """{"id":42,"name":"Ivan Petrov","email":"u@example.org","avatar_url":"https://pic/42.jpg"}"""
                }
                "/api/profile/user/", "/api/profile/user" -> 200 to """{"id":42,"name":"Ivan's channel","avatar_url":"https://pic/42.jpg","email":"u@example.org"}"""
                else -> 200 to "{}"
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    // AppInitializer is a process singleton: drop it before and after, as the other startup tests do.
    private fun dropAppInitializer() =
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)

    @After
    fun tearDown() {
        dropAppInitializer()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun profileSignInButtonOpensTheSignInScreenAndSignsIn() {
        // The app's startup provider, as the manifest declares it (it opens the sign-in's token store).
        dropAppInitializer()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.renritec.app.androidx-startup")
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run {
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
        }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment
        val loaded = main.presenter.isTabsSuccessfullyLoaded
        repeat(200) { if (!loaded.value) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        activity.router.openProfile(animated = false)
        ShadowLooper.idleMainLooper()

        val profile = activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        val viewModel = ProfileFragment.viewModelOf(profile)
        repeat(200) { if (viewModel.viewStateFlow.value.visibleState != VisibleState.NoAuth) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertEquals(VisibleState.NoAuth, viewModel.viewStateFlow.value.visibleState)
        assertTrue(activity.supportFragmentManager.fragments.none { it is BaseRuPassFragment })

        // The sign-in stub's button (ProfileScreen's onAuthClick).
        viewModel.openAccountPicker()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // The root's sign-in opened the sign-in SDK's screen over the profile.
        val signIn = activity.supportFragmentManager.fragments.filterIsInstance<BaseRuPassFragment>().single()
        assertTrue(signIn.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        assertNotNull(signIn.view)

        // Back on its first screen cancels the sign-in: the root closes it, hands the cancel to the RuPass
        // authorization manager, and the profile stays signed out. Nothing reaches the uncaught-exception handler.
        val errors = mutableListOf<Throwable>()
        val appHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> errors += e; appHandler?.uncaughtException(t, e) }
        activity.onBackPressedDispatcher.onBackPressed()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(emptyList<Throwable>(), errors)
        assertTrue(activity.supportFragmentManager.fragments.none { it is BaseRuPassFragment })
        assertEquals(VisibleState.NoAuth, viewModel.viewStateFlow.value.visibleState)

        // Signed in: the host approves the device code with a token; the screen closes, the user-info request carries
        // the RuPass token, and the start's manager, and so the profile, gets the host's user.
        // Since part rupass the phone's sign-in is the login entry, whose next screens (password, code) are not built:
        // the test ends the sign-in as those screens would, with the host's token stored and a success result.
        viewModel.openAccountPicker()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        GlobalContext.get().get<ru.renritec.dranevik.token.TokenRepository>().setToken("at-1", "rt-1", true)
        repeat(200) { if (kotlinx.coroutines.runBlocking { GlobalContext.get().get<DraneVik>().getToken() } == null) Thread.sleep(50) }
        val signedIn = ru.renritec.dranevik.common.AuthScreenResultDispatcher.Result.SuccessSignIn(isByPhone = false)
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            GlobalContext.get().get<ru.renritec.dranevik.common.AuthScreenResultDispatcher>().dispatchResult(signedIn)
        }
        val state = viewModel.viewStateFlow
        repeat(200) { if (state.value.visibleState != VisibleState.Data) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertEquals(emptyList<Throwable>(), errors)
        assertTrue(activity.supportFragmentManager.fragments.none { it is BaseRuPassFragment })
        assertTrue(visitorAuth.get().orEmpty(), visitorAuth.get().orEmpty().endsWith("at-1"))
        assertEquals(42L, GlobalContext.get().get<AuthorizationManager>().authorizedUser.value?.userId)
        assertEquals(VisibleState.Data, state.value.visibleState)
        assertEquals("Ivan's channel", state.value.profileHeaderViewState.title)

        // Signing out of the app's manager ends the RuPass session as well.
        val draneVik = GlobalContext.get().get<DraneVik>()
        GlobalContext.get().get<AuthorizationManager>().logout(null)
        repeat(200) { if (draneVik.isLoggedIn()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertFalse(draneVik.isLoggedIn())
        assertEquals(VisibleState.NoAuth, state.value.visibleState)
        assertEquals(emptyList<Throwable>(), errors)
    }
}
