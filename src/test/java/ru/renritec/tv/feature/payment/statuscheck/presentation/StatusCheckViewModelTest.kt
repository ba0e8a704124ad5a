/*
 * Checks that after a payment the status check view model refreshes subscriptions from the cache,
 * shows the completion notice and closes the screen. The view model is built from a router and a
 * controller that append tags to the shared calls list, plus a repository proxy that reports one
 * active "RENRITEC" subscription. That code matches the one passed to createStatusCheckFragment.
 * After init the test pumps the main looper until three calls arrive, then asserts their exact
 * order.
 */
package ru.renritec.tv.feature.payment.statuscheck.presentation

import androidx.lifecycle.SavedStateHandle
import java.lang.reflect.Proxy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.subsmanager.PaidSubscriptionsController
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.subsmanager.PaidSubscriptionsEvent
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.tv.feature.payment.statuscheck.navigation.StatusCheckRouter

/** After a payment the TV status check screen's view model finds the paid subscription active, refreshes the cached list, shows the notice and closes. */
@RunWith(RobolectricTestRunner::class)
class StatusCheckViewModelTest {

    /**
     * Shared log. Each recording method appends a tag, and the test asserts the order of these
     * tags, so a missing or extra call fails it.
     */
    private val calls = mutableListOf<String>()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a JDK dynamic proxy for interface T and answers every call with answer(method name);
     * arguments are ignored. T must be reified so that T::class.java is available. The lambda must
     * be noinline because the invocation handler captures it.
     */
    private inline fun <reified T> proxy(noinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /** The subscriptions back end, written here: the API server stand-in has no subscription routes. */
    private val subscriptions = proxy<PaidSubscriptionsRepository> { name ->
        if (name == "getSubscriptionsNew") DataState.Success(persistentListOf(subscription("RENRITEC", isActive = true))) else null
    }

    /**
     * The constructor is called positionally. Only the code and the isActive flag vary; every
     * other field is blank, false or zero.
     */
    private fun subscription(code: String, isActive: Boolean) = PaidSubscriptionNew(
        code, "", "Month", "", "", isActive, "", "", "", "", "", "", false, "", 0f, "", false, "", "month",
    )

    @Test
    fun anActivePaidSubscriptionIsShownAndTheScreenCloses() {
        // "player" and "error" must never appear; either would break the equality check at the
        // end.
        val router = object : StatusCheckRouter {
            override fun openPlayerAfterSubscriptionSuccess() { calls += "player" }
            override fun closeFullScreenFragment() { calls += "close" }
            override fun toGeneralError() { calls += "error" }
        }
        val controller = object : PaidSubscriptionsController {
            // Asking for the events flow throws, so the tested path must not call it.
            override fun paidSubsEventsFlow(): Flow<PaidSubscriptionsEvent> = throw UnsupportedOperationException()
            override fun showSubscriptionNotification(text: String) { calls += "notice:$text" }
            override fun updateSubscriptions() { calls += "reload" }
            override fun updateSubscriptionsFromCache() { calls += "cache" }
        }
        val popups = PopupNotificationManager.create(ru.renritec.multiplatform.core.resources.ResourcesProvider(app))
        // The screen's view model as its fragment gets it: the arguments the router's factory gives the screen.
        val args = createStatusCheckFragment("RENRITEC", videoId = "", isFromPlayer = false, isRecover = false).requireArguments()
        // The SavedStateHandle is filled with every key of the fragment's argument bundle, so the
        // view model reads the same values it would get on screen.
        StatusCheckViewModel(
            router, subscriptions, ResourcesProvider.create(app), popups, controller,
            proxy<SubscriptionPaymentEventTracker>(), SavedStateHandle(args.keySet().associateWith { args.get(it) }),
        ).init()
        // The work can finish off the main thread and post back, so the test polls. Each round
        // runs main-looper tasks for 50 ms and sleeps 10 ms. Because rounds++ is a post-increment,
        // at most 100 rounds run; if fewer than three calls arrive, the assertion reports the
        // partial list.
        var rounds = 0
        while (calls.size < 3 && rounds++ < 100) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }

        // The expected notice comes from the string resource, so the check follows the resource
        // text and not a literal.
        val notice = app.getString(ru.renritec.uikit.R.string.subscription_complete)
        // A cache refresh ("cache") is expected, not a full reload; "reload" in the list would
        // fail.
        assertEquals(listOf("cache", "notice:$notice", "close"), calls)
    }
}
