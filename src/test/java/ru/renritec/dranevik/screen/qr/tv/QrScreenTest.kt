/*
 * Opens the TV QR sign-in route in a Robolectric activity over screenQrModule and waits until the
 * code is on screen and the sign-in has been dispatched. The fake API hands out one device code
 * and confirms it on the first check, the TokenRepository proxy records its calls, and safe mode
 * is off throughout. Because the poll and check run off the main thread, each list they write is
 * guarded by its own lock, and the test reads copies under that lock. Frames are held by a paused
 * choreographer, so texts moves the clock one step each time it reads the screen.
 */
package ru.renritec.dranevik.screen.qr.tv

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.renritec.common.navigation.routers.SafeModeRouter
import ru.renritec.core.buildconfig.AppVersionProvider
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.EmptyRuPassApi
import ru.renritec.dranevik.network.api.OauthTokenModel
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.network.service.models.GetQrDataResponseModel
import ru.renritec.dranevik.screen.qr.api.QrDestinationRouter
import ru.renritec.dranevik.screen.qr.api.QrScreenLogger
import ru.renritec.dranevik.token.TokenRepository
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.multiplatform.shared.safemodemanager.analytics.SafeModeAnalyticsTracker
import ru.renritec.performanceanalytics.PerformanceManager

/**
 * The TV QR sign-in screen as its route opens it, over the view model screenQrModule builds: the code the server hands
 * out is shown with its short address, and once the server confirms the device code the token pair is saved and the
 * sign-in goes out (continuous, as the start destination asks).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp", instrumentedPackages = ["ru.renritec.dranevik.screen.qr.tv"])
class QrScreenTest {

    /**
     * Dispatched results; written from a background thread, so every access takes its lock.
     */
    private val results = mutableListOf<AuthScreenResultDispatcher.Result>()
    /**
     * Calls on the fake TokenRepository as name(args), also guarded by its own lock.
     */
    private val tokenCalls = mutableListOf<String>()
    /**
     * Each check request as grantType:deviceCode.
     */
    private val checkedCodes = mutableListOf<String>()

    /**
     * Depth-first search for the first view implementing RootForTest, the Compose host; null if
     * there is none.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    private fun texts(activity: ComponentActivity): List<String> {
        // With the choreographer paused, a frame (and with it a recomposition) comes as the clock moves on by one.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        // The unmerged tree lists each text node on its own, so the code and the address appear as
        // separate strings.
        return rootOf(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
    }

    /** An implementation of type whose Unit calls do nothing; the token repository's calls are recorded. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { proxy, method, args ->
            when {
                // Object methods get identity answers and the simple type name, since a null from
                // equals or hashCode can't be unboxed.
                method.declaringClass == Any::class.java -> when (method.name) {
                    "equals" -> proxy === args!![0]
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> type.simpleName
                }
                else -> {
                    // The token repository may be called off the main thread, hence the lock.
                    if (type == TokenRepository::class.java) synchronized(tokenCalls) {
                        tokenCalls += method.name + args.orEmpty().joinToString(prefix = "(", postfix = ")")
                    }
                    null
                }
            }
        } as T

    private fun start() {
        val api = object : RuPassApi by EmptyRuPassApi {
            // One response for the whole test: the device code the check must send back, the user
            // code to show and the verification address.
            override fun getQrAuthData(clientId: String): Flow<GetQrDataResponseModel> = flowOf(
                GetQrDataResponseModel(
                    deviceCode = "dev-1",
                    userCode = "QW12ER",
                    verificationUrl = "https://127.0.0.1/device/",
                    interval = 0,
                    expiresIn = 300,
                )
            )

            // The first check already confirms, so one check and one token pair a0/r1 are
            // expected.
            override fun checkQrAuthCode(grantType: String, clientId: String, deviceCode: String): Flow<OauthTokenModel> = flow {
                synchronized(checkedCodes) { checkedCodes += "$grantType:$deviceCode" }
                emit(OauthTokenModel(token = "a0", refreshToken = "r1"))
            }
        }
        val dispatcher = object : AuthScreenResultDispatcher {
            override val resultDispatcherEvent: SharedFlow<AuthScreenResultDispatcher.Result> = MutableSharedFlow()
            override fun dispatchResult(result: AuthScreenResultDispatcher.Result) {
                synchronized(results) { results += result }
            }
        }
        // Safe mode reports off and ignores every change.
        val safeModeManager = object : SafeModeManager {
            override val isEnabledFlow: StateFlow<Boolean> = MutableStateFlow(false)
            override fun isEnabled(): Boolean = false
            override fun setEnabled(value: Boolean) = Unit
            override fun setIsNeedShowNotification(isNeedShowNotification: Boolean) = Unit
            override fun handleNotification() = Unit
        }
        startKoin {
            modules(
                module {
                    single<RuPassApi> { api }
                    single { fake(TokenRepository::class.java) }
                    single<AuthScreenResultDispatcher> { dispatcher }
                    single { fake(SafeModeRouter::class.java) }
                    // Koin gets this as a single AppVersionProvider built from a lambda.
                    single { AppVersionProvider { "5.2.1.400" } }
                    single<SafeModeManager> { safeModeManager }
                    single { fake(SafeModeAnalyticsTracker::class.java) }
                    single { fake(PerformanceManager::class.java) }
                    scope(named("RuPassFragment")) {
                        scoped { fake(QrScreenLogger::class.java) }
                    }
                },
                screenQrModule,
            )
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun shownCodeSignsInOnceTheServerConfirmsIt() {
        start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The spinner turns while loading: frames come only as the test moves the clock on.
        ShadowChoreographer.setPaused(true)
        activity.setContent {
            // The route gets a proxy router and two nulls; the continuous start destination is
            // what the expected result's isContinuous true matches.
            QrScreenRoute(fake(QrDestinationRouter::class.java), null, null, StartDestination.SignInByQrFullscreenContinuous)
        }

        // The poll and the check run on the IO dispatcher: wait until the sign-in has gone out and the code is shown.
        val deadline = System.currentTimeMillis() + 10_000
        // Each read moves the clock 16 ms and rebuilds the text list, so the screen recomposes
        // while the loop waits; it stops once a result exists and the code is shown, or after 10
        // seconds.
        var shown = texts(activity)
        while ((synchronized(results) { results.isEmpty() } || "QW12ER" !in shown) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shown = texts(activity)
        }

        assertTrue(shown.toString(), "QW12ER" in shown)
        assertTrue(shown.toString(), "127.0.0.1/device" in shown)
        // The check is expected once, with grant type device_code and the device code from the QR
        // data.
        assertEquals(listOf("device_code:dev-1"), synchronized(checkedCodes) { checkedCodes.toList() })
        // The pair from the check is stored once, with true as the third argument.
        assertEquals(listOf("setToken(a0, r1, true)"), synchronized(tokenCalls) { tokenCalls.toList() })
        assertEquals(
            listOf(AuthScreenResultDispatcher.Result.SuccessSignIn(isByPhone = false, isContinuous = true)),
            synchronized(results) { results.toList() }
        )
    }
}
