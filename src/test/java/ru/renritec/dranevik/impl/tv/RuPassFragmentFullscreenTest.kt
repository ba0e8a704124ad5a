package ru.renritec.dranevik.impl.tv

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.russhwolf.settings.ExperimentalSettingsApi
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
import ru.renritec.dranevik.api.RuPassVisitorIdProvider
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.EmptyRuPassApi
import ru.renritec.dranevik.common.R
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.network.api.OauthTokenModel
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.network.interceptors.RuPassDeviceIdInterceptor
import ru.renritec.dranevik.network.service.models.GetQrDataResponseModel
import ru.renritec.dranevik.token.TokenRepository
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.multiplatform.shared.safemodemanager.analytics.SafeModeAnalyticsTracker
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.performanceanalytics.PerformanceManager

/**
 * The TV sign-in screen as the main activity opens it, over the modules loadRuPassModules loads (the RuPass API and
 * token store replaced offline): it opens on the QR code with the phone sign-in choice, and back on that first screen
 * cancels the sign-in.
 */
@RunWith(RobolectricTestRunner::class)
// The sign-in keeps its state in objects of its own; the extra instrumented package gives this class a sandbox of its own.
@Config(qualifiers = "w960dp-h540dp", instrumentedPackages = ["ru.renritec.dranevik.impl.tv.fullscreentest"])
class RuPassFragmentFullscreenTest {

    /**
     * Each dispatched result in order; back on the first screen should add exactly one Cancel.
     */
    private val results = mutableListOf<AuthScreenResultDispatcher.Result>()

    /**
     * A dynamic proxy for the interface: equals is identity, hashCode is 0, toString is the
     * interface's simple name, and every other method returns null, so a used method with a
     * primitive return would throw.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { proxy, m, a ->
        if (m.declaringClass == Any::class.java) (if (m.name == "equals") proxy === a!![0] else if (m.name == "hashCode") 0 else type.simpleName) else null
    } as T

    @OptIn(ExperimentalSettingsApi::class)
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        startKoin {
            modules(module {
                single { fake(SafeModeRouter::class.java) }
                // The version provider always answers the same fixed string.
                single { AppVersionProvider { "5.2.1.400" } }
                // Safe mode always reports itself off, and its setters do nothing.
                single<SafeModeManager> {
                    object : SafeModeManager {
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
        // Loads the sign-in modules with proxies for the device-id interceptor, visitor-id
        // provider, notification manager and host provider, and with no default parameters.
        loadRuPassModules(
            app, SettingsProvider.create(app), null, null, fake(RuPassDeviceIdInterceptor::class.java),
            fake(RuPassVisitorIdProvider::class.java), fake(AuthNotificationManager::class.java),
            fake(RenritecHostProvider::class.java), emptyMap<String, String>(),
        )
        // Offline: the server hands out one code and never confirms it; the results are recorded.
        GlobalContext.get().loadModules(listOf(module {
            single<RuPassApi> {
                object : RuPassApi by EmptyRuPassApi {
                    /**
                     * The single QR response carries the user code "QW12ER" that the first test
                     * waits to see on screen.
                     */
                    override fun getQrAuthData(clientId: String): Flow<GetQrDataResponseModel> =
                        flowOf(GetQrDataResponseModel("dev-1", "QW12ER", "https://127.0.0.1/device/", 60, 300))
                    /**
                     * The code is never confirmed, so the screen stays on the QR code.
                     */
                    override fun checkQrAuthCode(grantType: String, clientId: String, deviceCode: String): Flow<OauthTokenModel> = emptyFlow()
                }
            }
            single { fake(TokenRepository::class.java) }
            single<AuthScreenResultDispatcher> {
                object : AuthScreenResultDispatcher {
                    /**
                     * Nothing is ever emitted; only dispatchResult matters here.
                     */
                    override val resultDispatcherEvent: SharedFlow<AuthScreenResultDispatcher.Result> = MutableSharedFlow()
                    override fun dispatchResult(result: AuthScreenResultDispatcher.Result) { results += result }
                }
            }
        }))
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Depth-first search of the view tree for the first view that is a Compose root, or null if
     * there is none.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    private fun texts(activity: FragmentActivity): List<String> {
        // Moves the paused clock one 16 ms frame so Compose can recompose and lay out before its
        // semantics are read.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        // Unmerged semantics keep each Text node separate; a node's several text parts are joined
        // with ", ".
        return rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
    }

    private fun openSignIn(): FragmentActivity {
        // The activity is created, started and resumed before the fragment is added.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The spinner turns while loading: frames come only as the test moves the clock on.
        ShadowChoreographer.setPaused(true)
        val fragment = RuPassFragmentFullscreen().apply { openDestination(StartDestination.SignInByQrFullscreen, false) }
        // commitNow attaches the fragment synchronously, so its view exists when this returns.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return activity
    }

    @Test
    fun opensOnTheQrCodeWithThePhoneSignInChoice() {
        val activity = openSignIn()
        var shown = texts(activity)
        // Polls for up to 10 s of wall time, advancing 16 ms of looper time per pass, until the
        // user code appears.
        val deadline = System.currentTimeMillis() + 10_000
        while ("QW12ER" !in shown && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shown = texts(activity)
        }
        // On failure the message lists every text found.
        assertTrue(shown.toString(), "QW12ER" in shown)
        assertTrue(shown.toString(), activity.getString(R.string.qr_sign_in_title) in shown)
    }

    @Test
    fun backOnTheFirstScreenCancelsTheSignIn() {
        val activity = openSignIn()
        // One frame so that the screen is composed before back is pressed.
        texts(activity)
        activity.onBackPressedDispatcher.onBackPressed()
        // Back on the first screen dispatches exactly one Cancel.
        assertEquals(listOf(AuthScreenResultDispatcher.Result.Cancel), results.toList())
    }
}
