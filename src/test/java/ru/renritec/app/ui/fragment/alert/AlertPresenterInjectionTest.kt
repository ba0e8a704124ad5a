package ru.renritec.app.ui.fragment.alert

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.renritec.app.RtApp
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.rutubecore.ui.bottomNavigation.BottomNavItemTitleMapper

@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.ui.fragment.alert"])
class AlertPresenterInjectionTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun presenterTakesItsDependenciesFromTheStartedComponentAndDispatchesTheUnsubscribeResult() {
        val presenter = AlertPresenter()
        // The component hands out one endpoint: the one the network executor was built with.
        assertSame(presenter.endpoint, presenter.networkExecutor.endpoint)
        assertEquals("http://127.0.0.1:8080/api/", presenter.endpoint.getUrl())
        // A second presenter gets the same component-wide dispatcher.
        assertSame(presenter.screenResultDispatcher, AlertPresenter().screenResultDispatcher)
        // The core classes' RtApp.component is the same started component.
        assertSame(RuntimeEnvironment.getApplication(), BottomNavItemTitleMapper().context)

        val received = mutableListOf<ScreenResultDispatcher.Result>()
        val observerScope = CoroutineScope(Dispatchers.Unconfined)
        presenter.screenResultDispatcher.observe(observerScope) { received += it }
        presenter.unsubscribeAction(true, "channel_42")
        shadowOf(Looper.getMainLooper()).idle()
        observerScope.cancel()

        val result = received.single() as AlertScreenResult
        assertTrue(result.success)
        assertEquals("channel_42", result.requestObject)
    }
}
