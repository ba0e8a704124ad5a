package ru.renritec.tv.feature.payment.statuscheck.presentation

import androidx.fragment.app.FragmentActivity
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.subscriptionPayment.SubscriptionPaymentEventTrackerImpl
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.RemotelyConfigurableEntryPointDefinition
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.subsmanager.PaidSubscriptionsController
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.subsmanager.PaidSubscriptionsEvent
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.tv.feature.payment.statuscheck.navigation.StatusCheckRouter

/**
 * The status check screen as the payment screens open it, from the app's start: it loads the user's subscriptions; an unpaid product is the general error, a paid one refreshes the subscriptions, tells of the
 * subscription and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.tv.feature.payment.statuscheck.presentation.start"])
class StatusCheckFragmentFromStartTest {

    /**
     * The billing back end (the subscriptions repository's implementation and API are left-out files): the product's
     * subscription is active only once the test has paid it.
     */
    @Volatile private var paid = false
    private var loads = 0
    private val subscriptions = object : PaidSubscriptionsRepository {
        override val cachedSubscriptions: ImmutableList<PaidSubscriptionNew> = persistentListOf()
        override suspend fun getSubscriptionsNew(productCode: String?): DataState<ImmutableList<PaidSubscriptionNew>> {
            loads++
            return DataState.Success(persistentListOf(PaidSubscriptionNew(
                "RENRITEC", "", "Premium", "", "", paid, "", "", "", "", "", "", false, "", 0f, "", false, "", "month",
            )))
        }
        override suspend fun turnOffSubscription(productCode: String) = throw UnsupportedOperationException()
        override suspend fun recoverSubscription(productCode: String) = throw UnsupportedOperationException()
        override suspend fun getCommonSubscriptionsList() = throw UnsupportedOperationException()
        override suspend fun configureEntryPoint(entryPointDefinition: RemotelyConfigurableEntryPointDefinition) =
            throw UnsupportedOperationException()
    }
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    @Test
    fun anUnpaidProductIsAnErrorAndAPaidOneIsToldAndCloses() {
        val koin = GlobalContext.get()
        val calls = mutableListOf<String>()
        // The screen's module (app/di/koin/pay/StatusCheckModule.kt), its router (the TV Router), the subscriptions'
        // repository (see above) and controller bindings, the event trackers' module and the app's new analytics manager's
        // module are left out: bound here as they bind them.
        koin.loadModules(listOf(module {
            single<StatusCheckRouter> {
                object : StatusCheckRouter {
                    override fun openPlayerAfterSubscriptionSuccess() { calls += "player" }
                    override fun closeFullScreenFragment() { calls += "close" }
                    override fun toGeneralError() { calls += "error" }
                }
            }
            single { AnalyticsManager(emptyList()) }
            single<PaidSubscriptionsRepository> { subscriptions }
            single { PaidSubscriptionsController() }
            factory { SubscriptionPaymentEventTrackerImpl(get()) } bind SubscriptionPaymentEventTracker::class
            viewModel { StatusCheckViewModel(get(), get(), get(), get(), get(), get(), get()) }
        }))
        scope.launch { koin.get<PaidSubscriptionsController>().paidSubsEventsFlow().collect { calls += it.toString() } }
        // The screen's loader animates on every frame: frames come only as the test's clock moves.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        fun check(): List<String> {
            calls.clear()
            val fragment = createStatusCheckFragment("RENRITEC", videoId = "", isFromPlayer = false, isRecover = false)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val deadline = System.currentTimeMillis() + 20_000
            while (calls.lastOrNull().let { it != "close" && it != "error" } && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            }
            Thread.sleep(200)
            ShadowLooper.idleMainLooper()
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            return calls.toList()
        }

        assertEquals(listOf("error"), check())
        paid = true
        val notice = activity.getString(ru.renritec.uikit.R.string.subscription_complete)
        assertEquals(
            listOf("close", PaidSubscriptionsEvent.CachedSubscriptions.toString(), PaidSubscriptionsEvent.SubscriptionNotification(notice).toString()),
            check().sorted().let { listOf("close") + (it - "close") },
        )
        assertEquals(2, loads)
    }
}
