/*
 * Runs the paid subscriptions fragment inside the real application start, with three fixtures: a
 * local ApiServer seeded with one user and one saved card, a subscriptions repository fixed to one
 * unpaid "Premium" subscription, and a router that records its calls. The test points the network
 * client at the server, fetches a token for the seeded login and signs that user in. It then loads
 * the screen's module with the bindings it needs and attaches the fragment. It waits for the list,
 * clicks the subscription and expects exactly one call to the payment choice. The server starts
 * when the instance is built and is stopped in tearDown.
 */
package ru.renritec.tv.feature.paidsubscriptions.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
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
import org.koin.dsl.bind
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.RtApp
import ru.renritec.app.di.koin.paidsubscriptions.paidSubscriptionsModule
import ru.renritec.app.manager.analytics.paidsubscriptions.PaidSubscriptionsEventTrackerImpl
import ru.renritec.app.manager.analytics.subscriptionPayment.SubscriptionPaymentEventTrackerImpl
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.core.utils.state.DataState
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsRepository
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.PaidSubscriptionNew
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.RemotelyConfigurableEntryPointDefinition
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.subsmanager.PaidSubscriptionsController
import ru.renritec.multiplatform.shared.profile.paymentcards.data.domain.PaymentMethodsRepository
import ru.renritec.player.tv.tempui.timebar.segments.createPaidSubscriptionsFragment
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.tv.feature.paidsubscriptions.analytics.PaidSubscriptionsEventTracker
import ru.renritec.tv.feature.paidsubscriptions.navigation.PaidSubscriptionsRouter

/**
 * The TV paid subscriptions screen as the Router opens it, its view model from its own module over the app's start:
 * it shows the user's unpaid subscription, and a click on it, for a signed-in user with a linked phone and a card
 * saved at the API server stand-in (without one it would be the QR payment), opens the payment choice of its tariff.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.tv.feature.paidsubscriptions.presentation.start"])
class PaidSubscriptionsFragmentFromStartTest {

    /**
     * The seed holds user "7" with login ann@test and password secret, plus a main card pm-1
     * ending in 4242. The card's user_id ties it to that user, whose id 7 is also the
     * AuthorizedUser id set in the test.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users": [{"id": "7", "name": "Ann", "login": "ann@test", "password": "secret"}],
                "saved_cards": [{"user_id": "7", "paymentMethodId": "pm-1", "isMain": true, "card": {"last4": "4242"}}]}"""
        ).jsonObject
    ).start()

    /** The billing back end (the subscriptions repository's implementation and API are left-out files): nothing paid. */
    private val subscriptions = object : PaidSubscriptionsRepository {
        override val cachedSubscriptions: ImmutableList<PaidSubscriptionNew> = persistentListOf()
        // Returns the same single subscription for any product code. By position, the third to
        // fifth strings are the name, description and TV description, false is isActive, and
        // "month" is the tariff code that reaches the router.
        override suspend fun getSubscriptionsNew(productCode: String?): DataState<ImmutableList<PaidSubscriptionNew>> =
            DataState.Success(persistentListOf(PaidSubscriptionNew(
                "RENRITEC", "", "Premium", "Films and series", "Films on TV", false, "", "Subscribe", "", "", "", "", false, "",
                0f, "", false, "299", "month",
            )))
        // The remaining operations throw, so the test fails at once if this path calls any of
        // them.
        override suspend fun turnOffSubscription(productCode: String) = throw UnsupportedOperationException()
        override suspend fun recoverSubscription(productCode: String) = throw UnsupportedOperationException()
        override suspend fun getCommonSubscriptionsList() = throw UnsupportedOperationException()
        override suspend fun configureEntryPoint(entryPointDefinition: RemotelyConfigurableEntryPointDefinition) =
            throw UnsupportedOperationException()
    }

    @After
    fun tearDown() {
        // Stops the HTTP server, then the global Koin context that the application start created.
        server.stop()
        stopKoin()
    }

    /**
     * Loops until done() holds or 20 s pass, and on timeout returns without failing. Each pass
     * sleeps 20 ms and runs the main-looper tasks due within the next 50 ms.
     */
    private fun runUntil(activity: FragmentActivity, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // Compose measures in its draw pass, which Robolectric does not run: draw here.
            val root = activity.window.decorView
            // The bitmap takes the decor view's current size, and createBitmap rejects a zero
            // width or height, so the view must already be laid out.
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        }
    }

    @Test
    fun showsTheUnpaidSubscriptionAndOpensThePaymentChoiceForTheSavedCard() {
        // This test never calls startKoin: the context is the one started by the RtApp application
        // class named in @Config.
        val koin = GlobalContext.get()
        // commit() writes synchronously, so the host is stored before the network module is
        // rebuilt.
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", server.baseUrl).commit()
        // Unloading and then reloading networkClientModule makes its bindings get created again,
        // which happens only after the new host is stored; done in the other order, the old
        // bindings would stay.
        koin.unloadModules(listOf(networkClientModule))
        koin.loadModules(listOf(networkClientModule))
        // These credentials match the seeded user, so the server issues a token for user 7.
        val form = FormBody.Builder().add("username", "ann@test").add("password", "secret").build()
        // Posts the form to the server's token endpoint and takes the "token" string from the JSON
        // body. A missing body or token throws a NullPointerException through !!.
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/").post(form).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content }
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager)
            .setAuthorizedUser(AuthorizedUser(7, token, null, maskedLinkedPhone = "+7 *** 11"))

        // The router below appends to this list, which is what the final assertion reads.
        val calls = mutableListOf<String>()
        // The screen's module is in the build but no start loads it; its router (the TV Router), the repositories'
        // and controller's bindings, the event trackers' module and the app's new analytics manager's module are
        // left out: bound here as the program builds them.
        koin.loadModules(listOf(paidSubscriptionsModule, module {
            // Records one prefixed string per navigation (choose, status, qr, phone, cancel), so
            // if the click takes the wrong branch, the prefix shows which one.
            single<PaidSubscriptionsRouter> {
                object : PaidSubscriptionsRouter {
                    /**
                     * Joins qrTitle, subtitle, qrPaySubtitle, the product and tariff codes and
                     * isFromPlayer; the video id is not recorded.
                     */
                    override fun toChoosePaymentVariantScreen(
                        qrTitle: String, subtitle: String, qrPaySubtitle: String, productCode: String,
                        tariffCode: String, isFromPlayer: Boolean, videoId: String,
                    ) { calls += "choose:$qrTitle:$subtitle:$qrPaySubtitle:$productCode:$tariffCode:$isFromPlayer" }
                    override fun toStatusCheckScreen(productCode: String, isFromPlayer: Boolean, isRecover: Boolean, videoId: String) {
                        calls += "status:$productCode"
                    }
                    override fun toQrPayScreen(
                        title: String, subtitle: String, productCode: String, tariffCode: String,
                        isFromPlayer: Boolean, isRecover: Boolean, videoId: String,
                    ) { calls += "qr:$productCode" }
                    override fun toPhoneBindingScreen(subscription: PaidSubscriptionNew) { calls += "phone" }
                    override fun toCancelsubscriptionAlert(text: String) { calls += "cancel" }
                    override fun toDeleteCardScreen(screenTag: String) = Unit
                    override fun toVijuShowcase() = Unit
                    override fun back() = Unit
                }
            }
            single { AnalyticsManager(emptyList()) }
            single { AnalyticsScreenHolder() }
            single<PaidSubscriptionsRepository> { subscriptions }
            // Constructed from two dependencies that Koin resolves; no card list is given here,
            // and the test's only card data is the server seed.
            single { PaymentMethodsRepository(get(), get()) }
            single { PaidSubscriptionsController() }
            // factory with bind registers the implementation under the tracker interface and
            // creates a new instance for each injection.
            factory { PaidSubscriptionsEventTrackerImpl(get(), get()) } bind PaidSubscriptionsEventTracker::class
            factory { SubscriptionPaymentEventTrackerImpl(get()) } bind SubscriptionPaymentEventTracker::class
        }))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment is attached synchronously, but its list arrives later through the view
        // model, which is why the polling wait follows.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, createPaidSubscriptionsFragment()).commitNow()
        runUntil(activity) { "Premium" in ComposeSemantics.texts(activity) }
        // Checking the description as well shows the whole row rendered, not only its name.
        assertTrue(ComposeSemantics.texts(activity).toString(), "Films and series" in ComposeSemantics.texts(activity))

        ComposeSemantics.click(activity, "Premium")
        runUntil(activity) { calls.isNotEmpty() }
        // The expected string traces back to the subscription: name as qrTitle, TV description as
        // subtitle, description as QR pay subtitle, then "RENRITEC", "month" and false for
        // isFromPlayer.
        assertEquals(listOf("choose:Premium:Films on TV:Films and series:RENRITEC:month:false"), calls)
    }
}
