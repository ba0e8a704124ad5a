/*
 * Attaches SafeModeExitFragment to a Robolectric FragmentActivity and solves its multiplication
 * task through the on-screen keypad. Koin supplies a new SafeModeExitViewModel built with false
 * and with objects that log setEnabled, screen closes and failures. The test reads the task from
 * the screen texts, enters a wrong answer to see the error, clears it with two backspaces, then
 * enters the product.
 */
package ru.renritec.tv.feature.safemode.exit.presentation

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.common.navigation.routers.SafeModeRouter
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.multiplatform.shared.safemodemanager.analytics.SafeModeAnalyticsTracker

@RunWith(RobolectricTestRunner::class)
class SafeModeExitFragmentTest {

    /**
     * Only setEnabled, the two closes and onSafeModeExitFailed append here.
     */
    private val calls = mutableListOf<String>()

    @Before
    fun setUp() {
        // Reports safe mode as on; setEnabled only records and never changes the flow.
        val manager = object : SafeModeManager {
            override val isEnabledFlow: StateFlow<Boolean> = MutableStateFlow(true)
            override fun isEnabled() = isEnabledFlow.value
            override fun setEnabled(value: Boolean) { calls += "enabled=$value" }
            override fun setIsNeedShowNotification(isNeedShowNotification: Boolean) = Unit
            override fun handleNotification() = Unit
        }
        val router = object : SafeModeRouter {
            override fun toMainTab() = Unit
            override fun closeSafeModeExitScreen() { calls += "close" }
            override fun closeSafeModeExitScreenAfterLogout() { calls += "closeAfterLogout" }
            override fun toSafeModeExitScreen(isNeedLogout: Boolean) = Unit
        }
        val tracker = object : SafeModeAnalyticsTracker {
            override fun onShowEnableSafeModeBanner() = Unit
            override fun onSafeModeBannerClick(source: SafeModeAnalyticsTracker.SafeModeClickSource) = Unit
            override fun onSafeModeEnabled(isEnabled: Boolean, source: SafeModeAnalyticsTracker.SafeModeClickSource) = Unit
            override fun onSafeModeExitSuccess() = Unit
            override fun onSafeModeExitFailed() { calls += "failed" }
        }
        // Not logged in. Reading authorizedUser or authorizationState throws, so the exit path
        // must not read them.
        val authorization = object : AuthorizationManager {
            override val authorizationState get() = throw UnsupportedOperationException()
            override val authorizedUser get() = throw UnsupportedOperationException()
            override fun isLoggedIn(logRuPass: Boolean) = false
            override suspend fun isLoggedInSuspend() = false
            override fun logout(postAction: (() -> Unit)?) = Unit
            override fun isOwnAccount(channelUrl: String) = false
            override fun updateSomeUserInfoCache(name: String?, avatarUrl: String?) = Unit
        }
        // Registered as a factory, so each lookup builds a new view model over these objects.
        startKoin { modules(module { factory { SafeModeExitViewModel(false, manager, router, authorization, tracker) } }) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun answeringTheTaskOnTheKeypadLeavesSafeMode() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, and the idle below lets it compose.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SafeModeExitFragment()).commitNow()
        ShadowLooper.idleMainLooper()

        // The task is the text ending with "=?". The regex takes one digit on each side of " × ",
        // so the product has one or two digits.
        val task = ComposeSemantics.texts(activity).first { it.endsWith("=?") }
        val (a, b) = Regex("(\\d) × (\\d)").find(task)!!.destructured
        val answer = (a.toInt() * b.toInt()).toString()

        // The entry is "90", or "80" when the answer starts with 9. A product of two digits never
        // equals either. For example, answer "12" gets "90", and answer "9" gets "80".
        val wrong = if (answer[0] == '9') "8" else "9"
        ComposeSemantics.click(activity, wrong)
        ComposeSemantics.click(activity, "0")
        ShadowLooper.idleMainLooper()
        // The two keys produced one failure and nothing else.
        assertEquals(listOf("failed"), calls)
        assertTrue("Input answer error message" in ComposeSemantics.texts(activity))

        // Two backspaces clear both digits; the key is found by the label "BACK_SPACE_KEY".
        ComposeSemantics.click(activity, "BACK_SPACE_KEY")
        ComposeSemantics.click(activity, "BACK_SPACE_KEY")
        answer.forEach { ComposeSemantics.click(activity, it.toString()) }
        // The right answer turns safe mode off and closes. The plain close is used because the
        // view model was built with false.
        assertEquals(listOf("failed", "enabled=false", "close"), calls)
    }
}
