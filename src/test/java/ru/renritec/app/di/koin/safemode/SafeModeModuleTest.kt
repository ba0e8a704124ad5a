/*
 * Runs the SafeModeExitViewModel from safeModeModule inside Koin, together with the settings
 * provider module and a needs module. The needs module binds the safe mode manager and records
 * router calls and analytics. setUp turns safe mode on before each test. answer builds the view
 * model with the need-logout flag false and types an answer to its math task digit by digit. The
 * tests then check the manager's state, the router calls, the tracked events and the SAFE_MODE
 * parameters. Each test starts its own Koin, which tearDown stops.
 */
package ru.renritec.app.di.koin.safemode

import kotlinx.coroutines.CoroutineScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.analytics.core.data.DefaultParamsProvider
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.AnalyticsScreen
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.app.manager.analytics.safeMode.SafeModeNewAnalyticsEvent
import ru.renritec.common.navigation.routers.SafeModeRouter
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.rutubecore.application.di.koin.settingsProviderModule
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.tv.feature.safemode.exit.presentation.SafeModeExitViewModel

/** The safe mode exit screen's view model from safeModeModule: a right product turns safe mode off, a wrong one keeps it on. */
@RunWith(RobolectricTestRunner::class)
class SafeModeModuleTest {

    /**
     * Names of the SafeModeRouter methods called, in call order.
     */
    private val routerCalls = mutableListOf<String>()
    /**
     * Events passed to AnalyticsManager.trackEvent.
     */
    private val events = mutableListOf<AnalyticsEvent>()
    /**
     * Parameter maps of SAFE_MODE events sent through AnalyticsProvider.
     */
    private val sent = mutableListOf<Map<AnalyticsKeys, Any?>>()
    /**
     * Set in setUp from the started Koin and used by answer and the tests.
     */
    private lateinit var koin: Koin

    // The start's other needs: the safe mode manager as the start binds it, the analytics sinks and the router recorded.
    private val needs = module {
        single { ru.renritec.multiplatform.core.resources.ResourcesProvider(get()) }
        single { PopupNotificationManager.create(resourcesProvider = get()) }
        // This single manager is shared by the view model and the tests. Its first argument is the
        // settings provider, which the persistence check later passes to a second manager.
        single { SafeModeManager(get(), get(), get()) }
        // The signed-in user's manager the module asks for; without the logout flag nothing calls it.
        single<AuthorizationManager> {
            // Any call on this proxy throws, so a test fails if the exit flow reaches the
            // authorization manager.
            java.lang.reflect.Proxy.newProxyInstance(AuthorizationManager::class.java.classLoader, arrayOf(AuthorizationManager::class.java)) { _, m, _ ->
                error("not expected: ${m.name}")
            } as AuthorizationManager
        }
        single<AnalyticsManager> {
            object : AnalyticsManager {
                override fun trackEvent(event: AnalyticsEvent) { events += event }
                override fun attachDefaultParamsProvider(provider: DefaultParamsProvider) = Unit
            }
        }
        single<AnalyticsProvider> {
            object : AnalyticsProvider {
                override fun sendEvent(event: TvAnalyticsEventsEnum, params: Map<AnalyticsKeys, Any?>) {
                    // Only SAFE_MODE events are recorded, so any other event sent does not break
                    // the sent.single() checks.
                    if (event == TvAnalyticsEventsEnum.SAFE_MODE) sent += params
                }
                override val analyticsCoroutineScope: CoroutineScope get() = error("not expected")
                override val lastScreenName: String get() = ""
                override fun setCurrentScreen(screen: AnalyticsScreen) = Unit
                override fun startSession() = Unit
                override fun stopSession() = Unit
            }
        }
        single { AnalyticsScreenHolder() }
        // Overrides the module's binding to the TV Router, which acts only with its MainActivity attached.
        single<SafeModeRouter> {
            object : SafeModeRouter {
                override fun toMainTab() = Unit
                override fun closeSafeModeExitScreen() { routerCalls += "closeSafeModeExitScreen" }
                override fun closeSafeModeExitScreenAfterLogout() { routerCalls += "closeSafeModeExitScreenAfterLogout" }
                override fun toSafeModeExitScreen(isNeedLogout: Boolean) = Unit
            }
        }
    }

    @Before
    fun setUp() {
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(settingsProviderModule, safeModeModule, needs)
        }.koin
        // Safe mode starts on in every test, so a right answer has something to turn off and a
        // wrong one can be seen to leave it on.
        koin.get<SafeModeManager>().setEnabled(true)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    // The view model as the exit fragment gets it, the Router's need-logout flag false, and the keypad's digits typed.
    private fun answer(text: (Pair<Int, Int>) -> String): SafeModeExitViewModel {
        // parametersOf(false) supplies the need-logout flag. With false, a success is expected to
        // call closeSafeModeExitScreen, not the after-logout method.
        val viewModel = koin.get<SafeModeExitViewModel> { parametersOf(false) }
        // mathTask holds the two factors. The answer string is pressed one character at a time
        // through onNumberClick; for a task of 6 and 7 the right answer types 4, then 2.
        text(viewModel.viewState.value.mathTask).forEach { viewModel.onNumberClick(it.toString()) }
        return viewModel
    }

    @Test
    fun rightProductTurnsSafeModeOffAndLeaves() {
        // The exact product of the task's two factors is typed.
        answer { (a, b) -> (a * b).toString() }

        assertFalse(koin.get<SafeModeManager>().isEnabled())
        // Kept in the settings: a new manager over the same provider finds it off.
        assertFalse(SafeModeManager(koin.get<SettingsProvider>(), koin.get(), koin.get()).isEnabled())
        assertEquals(listOf("closeSafeModeExitScreen"), routerCalls)
        assertEquals(listOf<AnalyticsEvent>(SafeModeNewAnalyticsEvent.SafeModeExitSuccess), events)
        assertEquals(AnalyticsActions.TURN_OFF_SUCCESS, sent.single()[AnalyticsKeys.ACTION])
    }

    @Test
    fun wrongProductKeepsSafeModeOnAndReportsFailure() {
        // 10 is no product of two factors 4..9.
        val viewModel = answer { "10" }

        // The view state shows an error and safe mode stays on. The router is not called, and the
        // failure is tracked and sent exactly once.
        assertTrue(viewModel.viewState.value.isError)
        assertTrue(koin.get<SafeModeManager>().isEnabled())
        assertEquals(emptyList<String>(), routerCalls)
        assertEquals(listOf<AnalyticsEvent>(SafeModeNewAnalyticsEvent.SafeModeExitFailed), events)
        assertEquals(AnalyticsActions.TURN_OFF_FAILURE, sent.single()[AnalyticsKeys.ACTION])
    }
}
