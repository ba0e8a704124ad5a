/*
 * Drives the rate-us view model through a low rate and a high rate, using fakes that record into
 * the test's lists. The repository counts shows and keeps cooldown actions, and the router keeps
 * URLs. Collectors on the main dispatcher gather popups and events. viewModel builds each model
 * and idles the main looper, so work launched at construction has run before the first assertion.
 * Each test then calls the handlers in the screen's order, idles the looper after steps that
 * finish asynchronously, and checks state, popups, events and links.
 */
package ru.renritec.common.rateus.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.renritec.common.rateus.CooldownAction
import ru.renritec.common.rateus.RateUsCooldownTimeRepository
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotification
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.navigation.LinkRouter

/** The rate-us flow: a low rate leads to the feedback step, a high one to the store; both close the window. */
@RunWith(RobolectricTestRunner::class)
class RateUsViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Under Robolectric, Dispatchers.Main runs on the main looper, so the collectors launched here
     * only make progress when a test idles it; stop cancels them after each test.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val actions = mutableListOf<CooldownAction>()
    /**
     * Counts incrementShowCount calls; the low-rate test expects 1 right after construction,
     * before any handler is called.
     */
    private var shows = 0
    private val links = mutableListOf<String>()
    private val popups = mutableListOf<PopupNotification>()
    private val events = mutableListOf<RateUsEvent>()

    /**
     * The tests show the effect of these values: rate 2 leads to the Negative step and rate 5 to
     * Positive. A six-character comment is cut to 4 characters ("4/4"), and only one category can
     * be selected.
     */
    private val config = RateUsConfigUi(
        InitialScreenConfig(4, "", "", "Rate us", "How do you like it?", "Rate"),
        PositiveFeedbackConfig("", "", "Thanks", "Rate us in the store", "To the store", "Later"),
        NegativeFeedbackConfig("Sorry", "What went wrong?", "Comment", "Send", 4, listOf("Ads", "Bugs"), 1, true),
    )

    private fun viewModel(storeMark: String): RateUsViewModel {
        val repository = object : RateUsCooldownTimeRepository {
            override suspend fun incrementShowCount() { shows++ }
            override suspend fun saveLastAction(timeMs: Long, action: CooldownAction) { actions += action }
        }
        val linkRouter = object : LinkRouter {
            override fun toLink(url: String, openInApp: Boolean, fallBackToBrowser: Boolean) { links += url }
        }
        val popupManager = PopupNotificationManager.create(ru.renritec.multiplatform.core.resources.ResourcesProvider(context))
        // Launched before the model exists, so a popup shown on send is already being collected
        // into popups.
        scope.launch { popupManager.observe().collect { popups += it } }
        return RateUsViewModel(config, repository, RateUsAnalyticsTracker(), linkRouter, popupManager,
            ResourcesProvider.create(context), "app.id", storeMark).also { vm ->
            scope.launch { vm.event.collect { events += it } }
            // Runs the pending starts of both collectors and whatever the model launched on
            // creation, such as the show count the low-rate test asserts.
            ShadowLooper.idleMainLooper()
        }
    }

    @After
    fun stop() = scope.cancel()

    @Test
    fun lowRateAsksForFeedbackAndThanks() {
        val vm = viewModel("OTHER")
        assertEquals(1, shows)
        vm.onRateChange(2)
        vm.onRateUsButtonClick()
        // The switch to the Negative state completes on the main looper, so the cast below depends
        // on this idle.
        ShadowLooper.idleMainLooper()
        vm.onCategoryClick(RateUsState.Negative.Category("Ads", false))
        vm.onCategoryClick(RateUsState.Negative.Category("Bugs", false)) // over the limit of one: refused
        // "abcdef" is six characters against the limit of 4, so the state keeps "abcd" and the
        // counter reads "4/4".
        vm.onFeedbackCommentChange("abcdef")
        val state = vm.state.value as RateUsState.Negative
        assertEquals(listOf(true, false), state.categories.map { it.isSelected })
        assertEquals("abcd", state.feedback)
        assertEquals("4/4", state.counter)

        // With a low rate, sending shows the thank-you popup and emits one Dismiss, and no store
        // link is opened.
        vm.onSendClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Thank you for your feedback", (popups.single() as PopupNotification.General).message)
        assertEquals(listOf<RateUsEvent>(RateUsEvent.Dismiss), events)
        assertTrue(links.isEmpty())
    }

    @Test
    fun highRateOpensTheStore() {
        val vm = viewModel("RUSTORE")
        vm.onRateChange(5)
        vm.onRateUsButtonClick()
        ShadowLooper.idleMainLooper()
        assertTrue(vm.state.value is RateUsState.Positive)
        // In the Positive state, send opens the RUSTORE link built from "app.id" and then
        // dismisses.
        vm.onSendClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("https://apps.rustore.ru/app/app.id"), links)
        assertEquals(listOf<RateUsEvent>(RateUsEvent.Dismiss), events)
    }
}
