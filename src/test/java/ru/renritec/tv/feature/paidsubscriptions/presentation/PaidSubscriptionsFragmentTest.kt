/*
 * Runs the paid subscriptions fragment under Robolectric with the Koin graph from
 * startPaidSubscriptionsGraph. That graph combines the screen's module with a fixed subscription,
 * a card repository, a recording router, a signed-in user and proxies for the remaining services.
 * The test waits for the list to render, clicks "Premium" and asserts the single payment-choice
 * call recorded in calls. The internal helper takes the list to record into and an optional
 * repository answer, so the same graph can start with a different load result. proxy builds the
 * interface implementations that the graph binds.
 */
package ru.renritec.tv.feature.paidsubscriptions.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.app.di.koin.paidsubscriptions.paidSubscriptionsModule
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.subsmanager.PaidSubscriptionsController
import ru.renritec.multiplatform.shared.profile.paymentcards.data.domain.PaymentMethodsRepository
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentCard
import ru.renritec.multiplatform.shared.profile.paymentcards.data.models.PaymentMethodResponse
import ru.renritec.player.tv.tempui.timebar.segments.createPaidSubscriptionsFragment
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.tv.feature.paidsubscriptions.analytics.PaidSubscriptionsEventTracker
import ru.renritec.tv.feature.paidsubscriptions.navigation.PaidSubscriptionsRouter

/**
 * The TV paid subscriptions screen as the Router opens it, its view model from its Koin module: it shows the subscriptions the repository
 * loads, and a click on one, for a user with a linked phone and a saved card, opens the payment
 * choice with the subscription's titles and codes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.renritec.tv.feature.paidsubscriptions.presentation"])
class PaidSubscriptionsFragmentTest {

    /**
     * The router built in setUp appends one string here per navigation.
     */
    private val calls = mutableListOf<String>()

    /**
     * Draws into a throwaway bitmap of the view's size. A zero width or height makes createBitmap
     * throw, so the view must already be laid out.
     */
    private fun layOut(view: View) {
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
    }

    /**
     * Starts Koin before each test; tearDown's stopKoin is what lets the next setUp start it
     * again.
     */
    @Before
    fun setUp() = startPaidSubscriptionsGraph(calls)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheLoadedSubscriptionsAndOpensThePaymentChoice() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, createPaidSubscriptionsFragment()).commitNow()

        // The list comes from the repository on an IO thread.
        val deadline = System.currentTimeMillis() + 20_000
        // Polls until "Premium" shows or 20 s pass. Each round sleeps 50 ms, runs the main-looper
        // tasks due within 50 ms and draws the window.
        while ("Premium" !in ComposeSemantics.texts(activity) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // Compose measures in its draw pass, which Robolectric does not run: draw here.
            layOut(activity.window.decorView)
        }
        // A timeout leaves the loop silently, so these assertions are what fail, and their message
        // prints every text found.
        val texts = ComposeSemantics.texts(activity)
        assertTrue(texts.toString(), "Premium" in texts)
        assertTrue(texts.toString(), "Films and series" in texts)

        ComposeSemantics.click(activity, "Premium")
        // The second wait ends at deadline + 20 000 ms, so the two waits together get at most 40 s
        // from the moment the deadline was set.
        while (calls.isEmpty() && System.currentTimeMillis() < deadline + 20_000) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            layOut(activity.window.decorView)
        }
        // The expected string traces back to the fixture: "Premium" as qrTitle, "Films on TV" as
        // subtitle, "Films and series" as QR pay subtitle, then "RENRITEC", "month" and
        // isFromPlayer false; the video id is not recorded.
        assertEquals(listOf("choose:Premium:Films on TV:Films and series:RENRITEC:month:false"), calls)
    }
}

/**
 * Starts the screen's graph: its Koin module and what the app binds for it; the repository answers [loaded], or one
 * subscription, and the router's calls go to [calls].
 */
internal fun startPaidSubscriptionsGraph(calls: MutableList<String>, loaded: DataState<ImmutableList<PaidSubscriptionNew>>? = null) {
    // The default subscription is inactive, not cancelled and not in recovery, with tariff
    // "month". Its name and descriptions are the texts the test looks for.
    val subscription = PaidSubscriptionNew(
        productCode = "RENRITEC", productPictureUrl = "", name = "Premium", description = "Films and series",
        descriptionTv = "Films on TV", isActive = false, linksUserAgreement = "", buttonText = "Subscribe",
        buttonSubstring = "", statusName = "", statusNameFull = "", recoverPayInfo = "", cancel = false,
        billingPeriodExpired = "", nextPaymentValue = 0f, endTime = "", recover = false, amount = "299",
        tariffCode = "month",
    )
    val subscriptions = object : PaidSubscriptionsRepository {
        override val cachedSubscriptions: ImmutableList<PaidSubscriptionNew> = persistentListOf()
        // When loaded is given, it is returned for every product code; when it is null, the answer
        // falls back to Success with the single subscription above.
        override suspend fun getSubscriptionsNew(productCode: String?): DataState<ImmutableList<PaidSubscriptionNew>> =
            loaded ?: DataState.Success(persistentListOf(subscription))
        // The other operations throw, so any path that reaches them fails the test.
        override suspend fun turnOffSubscription(productCode: String) = throw UnsupportedOperationException()
        override suspend fun recoverSubscription(productCode: String) = throw UnsupportedOperationException()
        override suspend fun getCommonSubscriptionsList() = throw UnsupportedOperationException()
        override suspend fun configureEntryPoint(
            entryPointDefinition: ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.RemotelyConfigurableEntryPointDefinition
        ) = throw UnsupportedOperationException()
    }
    val card = PaymentCard("pm-1", "#000000", "4242", "", "", isMain = true)
    // The fresh load and the cached list both return the same one card, so the screen sees a saved
    // card whichever of the two it reads.
    val cards = object : PaymentMethodsRepository {
        override suspend fun getSavedCards() = PaymentMethodResponse(isError = false, cards = persistentListOf(card))
        override suspend fun deleteCard(paymentMethodId: String) = false
        override fun getCachedSavedCards(): ImmutableList<PaymentCard> = persistentListOf(card)
    }
    // Each navigation appends a prefixed string. Phone binding adds the product code, the cancel
    // alert adds its text, and back adds "back".
    val router = object : PaidSubscriptionsRouter {
        override fun toChoosePaymentVariantScreen(
            qrTitle: String, subtitle: String, qrPaySubtitle: String, productCode: String,
            tariffCode: String, isFromPlayer: Boolean, videoId: String
        ) { calls += "choose:$qrTitle:$subtitle:$qrPaySubtitle:$productCode:$tariffCode:$isFromPlayer" }
        override fun toStatusCheckScreen(productCode: String, isFromPlayer: Boolean, isRecover: Boolean, videoId: String) {
            calls += "status:$productCode"
        }
        override fun toQrPayScreen(
            title: String, subtitle: String, productCode: String, tariffCode: String,
            isFromPlayer: Boolean, isRecover: Boolean, videoId: String
        ) { calls += "qr:$productCode" }
        override fun toPhoneBindingScreen(subscription: PaidSubscriptionNew) { calls += "phone:${subscription.productCode}" }
        override fun toCancelsubscriptionAlert(text: String) { calls += "cancel:$text" }
        override fun toDeleteCardScreen(screenTag: String) = Unit
        override fun toVijuShowcase() = Unit
        override fun back() { calls += "back" }
    }
    // The AuthorizationManager proxy below hands this user out for getAuthorizedUserValue.
    val user = AuthorizedUser(userId = 1, token = "t", email = null, maskedLinkedPhone = "+7 *** 11")
    // SubmenuManager and ScreenResultDispatcher share this scope. SupervisorJob keeps a failing
    // child from cancelling the others, and work launched in the scope runs on
    // Dispatchers.Default.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    startKoin {
        // The test bindings go in a second module, loaded together with paidSubscriptionsModule in
        // one startKoin call.
        modules(paidSubscriptionsModule, module {
            single<PaidSubscriptionsRouter> { router }
            single<PaidSubscriptionsRepository> { subscriptions }
            single<PaymentMethodsRepository> { cards }
            single { proxy(AnalyticsProvider::class.java) }
            single { proxy(PaidSubscriptionsEventTracker::class.java) }
            single { SubmenuManager(scope) }
            single { ScreenResultDispatcher(scope) }
            single { proxy(PopupNotificationManager::class.java) }
            // Built from the Robolectric application, so resources resolve against the test
            // application.
            single { ResourcesProvider.create(org.robolectric.RuntimeEnvironment.getApplication()) }
            single {
                // Only getAuthorizedUserValue returns the user; every other method of the manager
                // answers null.
                proxy(AuthorizationManager::class.java) { name -> if (name == "getAuthorizedUserValue") user else null }
            }
            single { PaidSubscriptionsController() }
            single { proxy(SubscriptionPaymentEventTracker::class.java) }
            single { PageLoadIdHolder(0L) }
        })
    }
}

/**
 * Creates a dynamic proxy of the interface whose handler passes only the method name to answer,
 * and the default answer is null for every call. type.cast checks the result type. A method with a
 * primitive return type cannot take a null answer and throws when it is called.
 */
private fun <T> proxy(type: Class<T>, answer: (String) -> Any? = { null }): T =
    type.cast(Proxy.newProxyInstance(PaidSubscriptionsRouter::class.java.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })
