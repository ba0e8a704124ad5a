/*
 * Relies on the app's own start under Robolectric for Koin and points the network client at a
 * local API server. It then signs a user in with a real token request, adds the bindings the
 * screen needs and shows the payment-variant fragment. Compose content is awaited by a loop that
 * sleeps, advances the main looper and draws the window. Finally the test clicks the user's card
 * and checks the single router call built from the fragment's arguments.
 */
package ru.renritec.tv.feature.choose.payment.variant

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import java.util.concurrent.TimeUnit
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
import org.koin.core.module.dsl.viewModel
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
import ru.renritec.app.manager.analytics.subscriptionPayment.SubscriptionPaymentEventTrackerImpl
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.shared.profile.paymentcards.data.domain.PaymentMethodsRepository
import ru.renritec.player.tv.tempui.createPaymentMethodsFragment
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker

/**
 * The payment-variant choice as the Router opens it from the player, from the app's start: it loads the signed-in
 * user's saved cards from the API server stand-in, shows them, and a picked card goes on to the card payment of the tariff.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.tv.feature.choose.payment.variant.start"])
class ChoosePaymentVariantFragmentFromStartTest {

    /**
     * The server data holds one user and two saved cards. One card belongs to that user and is
     * marked main; the other belongs to user 8 and must not be shown. The server starts when the
     * test instance is built and is stopped in tearDown.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users": [{"id": "7", "name": "Ann", "login": "ann@test", "password": "secret"}],
                "saved_cards": [{"user_id": "7", "paymentMethodId": "pm-1", "isMain": true, "backgroundColor": "#112233", "card": {"last4": "4242"}},
                                {"user_id": "8", "paymentMethodId": "pm-3", "card": {"last4": "1111"}}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * Polls done, giving network threads real time and the main looper 100 ms of simulated time on
     * each pass. It gives up silently at the deadline, so the assertions after it are what report
     * the failure.
     */
    private fun runUntil(activity: FragmentActivity, seconds: Int, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // Compose measures in its draw pass, which Robolectric does not run: draw here.
            val root = activity.window.decorView
            // Bitmap.createBitmap rejects a zero width or height, so the decor view must be laid
            // out before the first pass.
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        }
    }

    @Test
    fun theUsersSavedCardsAreShownAndAPickedCardPaysTheTariff() {
        // Koin is not started here: the application named in @Config has already started it.
        val koin = GlobalContext.get()
        // The host is saved before the network client module is reloaded, so the clients built
        // again read the server's base URL.
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", server.baseUrl).commit()
        koin.unloadModules(listOf(networkClientModule))
        koin.loadModules(listOf(networkClientModule))
        val form = FormBody.Builder().add("username", "ann@test").add("password", "secret").build()
        // Posts the credentials as a form to the server's token endpoint. use closes the response,
        // and the token field of the JSON body is read.
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/").post(form).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content }
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(AuthorizedUser(7, token, null))

        // Each router call is recorded as text built from its arguments, so one list comparison
        // checks both the target and every argument.
        val calls = mutableListOf<String>()
        // The screen's module (app/di/koin/choosePaymentVariant), its router (the TV Router), the cards repository's
        // binding, the event trackers' module and the app's new analytics manager's module are left out: bound here.
        koin.loadModules(listOf(module {
            single<ChoosePaymentVariantRouter> {
                object : ChoosePaymentVariantRouter {
                    override fun closeChoosePaymentVariant(isFromPlayer: Boolean) { calls += "close" }
                    override fun onTermsClick(productCode: String) { calls += "terms" }
                    override fun toQrPayScreen(
                        title: String, subtitle: String, productCode: String, tariffCode: String,
                        isFromPlayer: Boolean, isRecover: Boolean, videoId: String,
                    ) { calls += "qr:$productCode" }
                    override fun toCardPayScreen(
                        productCode: String, tariffCode: String, paymentMethodId: String,
                        isFromPlayer: Boolean, isRecover: Boolean, videoId: String,
                    ) { calls += "card:$productCode:$tariffCode:$paymentMethodId:$isFromPlayer:$isRecover:$videoId" }
                }
            }
            single { AnalyticsManager(emptyList()) }
            single { PaymentMethodsRepository(get(), get()) }
            factory { SubscriptionPaymentEventTrackerImpl(get()) } bind SubscriptionPaymentEventTracker::class
            viewModel { ChoosePaymentVariantViewModel(get(), get(), get(), get()) }
        }))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Traced against the expected call below: the fourth argument arrives as product code
        // RENRITEC, the fifth as tariff premium-month, true as isFromPlayer and v1 as video id,
        // while isRecover comes out false.
        val fragment = createPaymentMethodsFragment("Premium", "Month", "Scan the code", "RENRITEC", "premium-month", true, "v1")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The user's card and, with saved cards, the QR payment; another user's card is not shown.
        runUntil(activity, 20) { "4242" in ComposeSemantics.texts(activity) }
        // Texts are read again after the wait and put into the assertion messages to show what was
        // on screen.
        val texts = ComposeSemantics.texts(activity)
        assertTrue(texts.toString(), activity.getString(ru.renritec.tv.feature.payment.cards.R.string.qr_payment_method) in texts)
        // No text may contain the other user's card digits.
        assertEquals(texts.toString(), 0, texts.count { "1111" in it })

        // Clicking the node that shows 4242 picks the main card, whose payment method id is pm-1.
        ComposeSemantics.click(activity, "4242")
        runUntil(activity, 5) { calls.isNotEmpty() }
        assertEquals(listOf("card:RENRITEC:premium-month:pm-1:true:false:v1"), calls)
    }
}
