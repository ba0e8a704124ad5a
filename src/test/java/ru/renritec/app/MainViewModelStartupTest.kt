/*
 * Checks how MainViewModel's checkUserCommunications chooses between opening a communication for a
 * start link and routing to that link, and whether start-up tracing is closed. A recording Router
 * keeps every link and communication it is asked to open. The model helper builds the view model
 * with that router, a repository that answers the given communications list, the shared analytics
 * and loading tracker, and implementations of the other dependencies that emit or do nothing. Each
 * test builds its own model and then asserts on the router's records and the two shared trackers.
 */
package ru.renritec.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.performanceanalytics.PerformanceAnalyticsImpl
import ru.renritec.rutubecore.manager.auth.AuthManagerImpl
import unnamed.*

/** The TV main view model's start-up check: what opens first, and when the start-up metrics close. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelStartupTest {

    // mainShown and screen are fixed at construction, so a test decides whether the main screen
    // counts as shown and what the current screen is. hasPendingDeeplink always answers false.
    private class Router(private val mainShown: Boolean, private val screen: Any?) : MainRouter {
        val links = mutableListOf<String>()
        val communications = mutableListOf<UserCommunication>()
        override fun openCommunication(communication: UserCommunication) { communications += communication }
        override fun hasPendingDeeplink() = false
        override fun currentScreen() = screen
        override fun isMainScreenShown() = mainShown
        override fun openDeeplink(link: String) { links += link }
    }

    // Handed to the model and read back by the tests: the keys of durations show which start-up
    // metrics were closed.
    private val analytics = PerformanceAnalyticsImpl()
    // Also handed to the model; isFinished tells the second test that the loading steps were
    // ended.
    private val loading = StepLoadingTracker()

    // Each call builds a new MainViewModel. Its communications repository returns the given list
    // whatever deeplink it is asked about. The startup, profile, notification and alert flows are
    // empty, and both onboarding checks answer false.
    private fun model(router: MainRouter, communications: List<UserCommunication>) = MainViewModel(
        router, object : AppStartupMonitor { override val state = StartupState(emptyFlow()) },
        object : UserCommunicationsRepository { override suspend fun getCommunications(deeplink: String) = communications },
        object : ProfileSource { override val profileStore = ProfileStore(ProfileStoreState(emptyFlow())) },
        AppDeeplinkStore(),
        object : AppEventsSource { override val notifications = emptyFlow<Any?>(); override val alerts = emptyFlow<Any?>() },
        object : RootRouter {}, AuthManagerImpl(kotlinx.coroutines.CoroutineScope(Dispatchers.Unconfined)),
        object : SearchHistoryRepository {
            override val remote = object : RemoteSearchHistory {
                override val scopeContext = Dispatchers.Unconfined
                override suspend fun sync() {}
            }
            override val local = object : LocalSearchHistory { override suspend fun refresh() {} }
        },
        object : SearchSource {}, analytics,
        object : ConfigSource { override fun isSmOnboarding() = false; override fun isOnboardingNeeded() = false },
        object : PlayerManager { override val playback = Playback(MutableStateFlow(null)) },
        object : UserSource {}, object : NetworkSource {}, object : ContentSource {}, object : FeedSource {},
        object : AppClock {}, object : SettingsSource {}, object : TrackingSource {}, object : AppPreferences {},
        UserStatusRepositoryImpl(MutableStateFlow(null)), object : AppLogger {}, object : EventBus {},
        ContentResourcesImpl(object : AppResources {}), loading,
    )

    @Test
    fun withNoScreenYetTheMainRouteOpensAndTheCheckIsMarkedLoading() = runBlocking {
        // There is no current screen, the main screen is not shown, and the communications list is
        // empty.
        val router = Router(mainShown = false, screen = null)
        val model = model(router, emptyList())

        // A null result means no communication was picked, so the link itself goes to the router.
        assertNull(model.checkUserCommunications("renritec://renritec.ru/main"))

        assertEquals(listOf("renritec://renritec.ru/main"), router.links)
        assertEquals(CommunicationState(isLoading = true, isAdmitted = true), model.communicationState.value)
        // The main route is still to be drawn, so start-up tracing stays open.
        assertTrue(analytics.durations.isEmpty())
    }

    @Test
    fun aCommunicationForTheLinkOpensFirstAndEndsStartupTracing() = runBlocking {
        val router = Router(mainShown = false, screen = null)
        // Two communications are answered in this order; the first in list order is expected to be
        // returned and opened, and the second is ignored.
        val first = UserCommunication(1, "t", null, "d", arrayListOf(), "f", 1, emptyList())
        val second = UserCommunication(2, "t", null, "d", arrayListOf(), "f", 2, emptyList())
        val model = model(router, listOf(first, second))

        assertSame(first, model.checkUserCommunications("renritec://renritec.ru/main"))

        assertEquals(listOf(first), router.communications)
        assertTrue(router.links.isEmpty())
        // Here both the app start and main screen metrics have durations, while in the first test
        // the map stays empty.
        assertEquals(setOf<Metric>(AppStartMetric, MainScreenMetric), analytics.durations.keys)
        assertTrue(loading.isFinished)
    }
}
