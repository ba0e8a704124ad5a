/*
 * Drives the advert-disable subscription offer end to end on a Robolectric activity, with a local
 * ApiServer holding one user and that user's saved card. The test points the network module at
 * that server, signs the user in with a token it fetches over HTTP, and then loads Koin bindings
 * for the routers, repositories, trackers and view model. It shows the fragment, clicks subscribe,
 * and reads the route from a shared `calls` log. It then swaps in LoadingFragment to check the
 * spinner. The order matters: the host preference, the network module reload and the sign-in must
 * all happen before the view model is first resolved.
 */
package ru.renritec.tv.feature.subscription.payment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import apiserver.ApiServer
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.subscriptionPayment.SubscriptionPaymentEventTrackerImpl
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.CommonSubscriptionResponse
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.RemotelyConfigurableEntryPointDefinition
import ru.renritec.multiplatform.shared.profile.paymentcards.data.domain.PaymentMethodsRepository
import ru.renritec.player.plugin.renritec.tv.stub.ui.createAdvertDisableFragment
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.tv.feature.paidsubscriptions.navigation.PaidSubscriptionsRouter
import ru.renritec.tv.feature.subscriptionpayment.R

/**
 * The subscription offer as the Router opens it to turn adverts off, from the app's start: it shows the offer, and
 * subscribing takes a signed-in user with a saved card (at the API server stand-in) to the payment choice of the
 * promoted subscription. The loading overlay the Router shows between screens is a spinner.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.tv.feature.subscription.payment.start"])
class SubscriptionPaymentFragmentFromStartTest {

    /**
     * Built and started in the field initialiser, so each test method gets a fresh server. User
     * "7" owns a main saved card, which is what sends subscribing to the payment choice rather
     * than QR payment.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users": [{"id": "7", "name": "Ann", "login": "ann@test", "password": "secret"}],
                "saved_cards": [{"user_id": "7", "paymentMethodId": "pm-1", "isMain": true, "backgroundColor": "#112233", "card": {"last4": "4242"}}]}"""
        ).jsonObject
    ).start()

    /** The billing back end (the subscriptions repository's implementation and API are left-out files): nothing paid. */
    private val subscriptions = object : PaidSubscriptionsRepository {
        // Empty cache, so the offer has to come from getSubscriptionsNew.
        override val cachedSubscriptions: ImmutableList<PaidSubscriptionNew> = persistentListOf()
        // Ignores productCode and always answers with one subscription. Its third, fourth, fifth
        // and last constructor arguments ("Premium", "Films and series", "Films on TV", "month")
        // reappear as the QR title, QR-pay subtitle, subtitle and tariff in the expected route.
        override suspend fun getSubscriptionsNew(productCode: String?): DataState<ImmutableList<PaidSubscriptionNew>> =
            DataState.Success(persistentListOf(PaidSubscriptionNew(
                "RENRITEC", "", "Premium", "Films and series", "Films on TV", false, "", "", "", "", "", "", false, "", 0f, "", false, "", "month",
            )))
        // Cancelling and recovering aren't part of this flow, so a call here throws and fails the
        // test.
        override suspend fun turnOffSubscription(productCode: String) = throw UnsupportedOperationException()
        override suspend fun recoverSubscription(productCode: String) = throw UnsupportedOperationException()
        override suspend fun getCommonSubscriptionsList() =
            CommonSubscriptionResponse(listOf(CommonSubscriptionResponse.CommonSubscription("1", "Premium", "RENRITEC")))
        override suspend fun configureEntryPoint(entryPointDefinition: RemotelyConfigurableEntryPointDefinition) =
            throw UnsupportedOperationException()
    }

    /**
     * Stops the server and then the global Koin context, so the next sandbox starts with no
     * leftover definitions or server.
     */
    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * Pumps the main looper until `done` holds or 20 seconds pass. It doesn't throw on timeout:
     * the caller's assertion reports the failure.
     */
    private fun runUntil(activity: FragmentActivity, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        // `done` is checked before each round, so a condition that already holds costs no waiting.
        while (!done() && System.currentTimeMillis() < deadline) {
            // The sleep gives the OkHttp and coroutine threads time to deliver results to the main
            // looper.
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // Compose measures in its draw pass, which Robolectric does not run: draw here.
            val root = activity.window.decorView
            // The bitmap is the decor view's current size. Drawing into it is what makes Compose
            // lay out and measure the texts the semantics queries read.
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        }
    }

    @Test
    fun subscribingOpensThePaymentChoiceOfThePromotedSubscription() {
        // The application class has already started Koin, so the test changes that global graph in
        // place instead of starting its own.
        val koin = GlobalContext.get()
        // `commit()` writes synchronously, so the host is stored before the network module is
        // rebuilt just below.
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", server.baseUrl).commit()
        // Unloading and reloading drops the network module's created instances, so the next lookup
        // builds them again and they read the new host.
        koin.unloadModules(listOf(networkClientModule))
        koin.loadModules(listOf(networkClientModule))
        // The credentials match the server's only user, so the token endpoint issues a token.
        val form = FormBody.Builder().add("username", "ann@test").add("password", "secret").build()
        // `use` closes the response, and a missing body or token fails the test through `!!`. The
        // user id 7 passed to setAuthorizedUser matches the server's user and the saved card's
        // owner, and the masked phone counts as a linked phone.
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/").post(form).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content }
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager)
            .setAuthorizedUser(AuthorizedUser(7, token, null, maskedLinkedPhone = "+7 *** 11"))
        // Created before the module below, because that module's router launches in this
        // activity's lifecycleScope.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // Shared by both routers in the order they are called. The assertion compares it as a
        // whole, so a stray navigation fails the test.
        val calls = mutableListOf<String>()
        // The screen's module (app/di/koin/subscription/payment), its routers (the TV Router), the repositories'
        // bindings, the event trackers' module and the app's new analytics manager's module are left out, and no file
        // binds PromotedSubscriptionHolder: bound here as the program builds them.
        koin.loadModules(listOf(module {
            // Every destination only records a tag, except toFirstPaymentScreen. That one runs the
            // payment callback, so the view model's own payment handling chooses the next screen.
            single<SubscriptionPaymentRouter> {
                object : SubscriptionPaymentRouter {
                    override fun fromSubscriptionToAuth(
                        title: String, productCode: String?, videoId: String?, source: SubscriptionSource,
                        hasActiveSubscriptionCallback: suspend (String?, SubscriptionSource) -> Boolean,
                        handleSubscriptionPaymentMethodCallback: suspend (String?, SubscriptionSource) -> Unit,
                    ) { calls += "auth" }
                    // As the Router does for a user with a linked phone.
                    override fun toFirstPaymentScreen(
                        productCode: String?, source: SubscriptionSource,
                        handleSubscriptionPaymentMethodCallback: suspend (String?, SubscriptionSource) -> Unit,
                    ) { activity.lifecycleScope.launch { handleSubscriptionPaymentMethodCallback(productCode, source) } }
                    /**
                     * Recorded, though the expected list has no "back", so going back here fails
                     * the test.
                     */
                    override fun toPreviousScreen() { calls += "back" }
                    override fun toGeneralErrorWithBackNavigationSupport() { calls += "error" }
                    override fun closeLoadingFromSubscriptionsOnError(source: SubscriptionSource) { calls += "closeOnError" }
                }
            }
            // The payment-choice destination records every argument, colon-joined, so one string
            // comparison checks titles, codes, player flag and video id together.
            single<PaidSubscriptionsRouter> {
                object : PaidSubscriptionsRouter {
                    override fun toChoosePaymentVariantScreen(
                        qrTitle: String, subtitle: String, qrPaySubtitle: String, productCode: String,
                        tariffCode: String, isFromPlayer: Boolean, videoId: String,
                    ) { calls += "choose:$qrTitle:$subtitle:$qrPaySubtitle:$productCode:$tariffCode:$isFromPlayer:$videoId" }
                    override fun toStatusCheckScreen(productCode: String, isFromPlayer: Boolean, isRecover: Boolean, videoId: String) {
                        calls += "status"
                    }
                    override fun toQrPayScreen(
                        title: String, subtitle: String, productCode: String, tariffCode: String,
                        isFromPlayer: Boolean, isRecover: Boolean, videoId: String,
                    ) { calls += "qr:$productCode" }
                    override fun toPhoneBindingScreen(subscription: PaidSubscriptionNew) { calls += "phone" }
                    /**
                     * These four return Unit without recording, so calls to them don't show up in
                     * `calls`.
                     */
                    override fun toCancelsubscriptionAlert(text: String) = Unit
                    override fun toDeleteCardScreen(screenTag: String) = Unit
                    override fun toVijuShowcase() = Unit
                    override fun back() = Unit
                }
            }
            single { AnalyticsManager(emptyList()) }
            single<PaidSubscriptionsRepository> { subscriptions }
            // Both dependencies are resolved from the graph, which includes the reloaded network
            // module pointed at the server.
            single { PaymentMethodsRepository(get(), get()) }
            // `get()` resolves the holder's dependency by type from this graph.
            single { PromotedSubscriptionHolder(get()) }
            // A new tracker for each injection, also bound under the interface the view model asks
            // for.
            factory { SubscriptionPaymentEventTrackerImpl(get()) } bind SubscriptionPaymentEventTracker::class
            // Builds the view model by resolving each of its constructor parameters from the
            // graph.
            viewModelOf(::SubscriptionPaymentViewModel)
        }))

        // The first two arguments are the texts asserted below. "v1" comes back as the videoId in
        // the expected route.
        val fragment = createAdvertDisableFragment("No adverts", "Watch without adverts", "ch1", "v1", "video")
        // `commitNow` attaches the fragment synchronously, so its composition exists before
        // pumping starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Waits for the title; the subtitle is then checked once, with the full text list as the
        // failure message.
        runUntil(activity) { "No adverts" in ComposeSemantics.texts(activity) }
        assertTrue(ComposeSemantics.texts(activity).toString(), "Watch without adverts" in ComposeSemantics.texts(activity))

        // Clicks the node whose text is the subscribe string resource, so the check follows the
        // resource rather than fixed wording.
        ComposeSemantics.click(activity, activity.getString(R.string.subscription_payment_subscribe))
        // toFirstPaymentScreen records nothing, so the first entry comes from the payment router
        // once the callback's coroutine has fetched the cards.
        runUntil(activity) { calls.isNotEmpty() }
        // Exactly one call: no "auth" because the user is signed in, and no "qr" because a card is
        // saved. For example, the qrTitle is "Premium", the subtitle is "Films on TV", the tariff
        // is "month" and the videoId is "v1".
        assertEquals(listOf("choose:Premium:Films on TV:Films and series:RENRITEC:month:true:v1"), calls)

        // The overlay the Router's toLoading shows between screens: an endless spinner (its frames come only as the
        // test's clock moves).
        ShadowChoreographer.setPaused(true)
        // Replaces the offer with the loading screen, again synchronously.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, LoadingFragment()).commitNow()
        // One 50 ms step with the choreographer paused composes the spinner without running its
        // endless animation.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // `getOrElseNullable` gives null for nodes without a progress range, and `mapNotNull`
        // drops them, leaving only progress indicators.
        val progress = ComposeSemantics.nodes(activity).mapNotNull { it.config.getOrElseNullable(SemanticsProperties.ProgressBarRangeInfo) { null } }
        // Exactly one node, and it is indeterminate, so no second indicator or determinate bar may
        // appear.
        assertEquals(listOf(ProgressBarRangeInfo.Indeterminate), progress)
    }
}
