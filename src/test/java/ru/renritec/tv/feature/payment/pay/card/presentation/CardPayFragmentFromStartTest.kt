package ru.renritec.tv.feature.payment.pay.card.presentation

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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.subscriptionPayment.SubscriptionPaymentEventTrackerImpl
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.shared.payment.domain.PaymentRepository
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker
import ru.renritec.tv.feature.payment.pay.card.navigation.CardPayRouter
import ru.renritec.tv.feature.payment.pay.domain.domain.PaymentManager
import ru.renritec.uikit.R

/**
 * The card payment screen as the Router opens it, from the app's start: its pay button creates the tariff's payment
 * with the card at the API server stand-in and shows the wait; an unpaid payment keeps it waiting, a paid one goes on
 * to the status check.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.tv.feature.payment.pay.card.presentation.start"])
class CardPayFragmentFromStartTest {

    private val server = ApiServer(
        Json.parseToJsonElement("""{"users": [{"id": "7", "name": "Ann", "login": "ann@test", "password": "secret"}]}""").jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    private fun runUntil(activity: FragmentActivity, seconds: Int, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // Compose measures in its draw pass, which Robolectric does not run: draw here.
            val root = activity.window.decorView
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        }
    }

    @Test
    fun payingWithTheCardWaitsForThePaymentAndGoesOnToTheStatusCheck() {
        val koin = GlobalContext.get()
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", server.baseUrl).commit()
        koin.unloadModules(listOf(networkClientModule))
        koin.loadModules(listOf(networkClientModule))
        val form = FormBody.Builder().add("username", "ann@test").add("password", "secret").build()
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/").post(form).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content }
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(AuthorizedUser(7, token, null))

        val calls = mutableListOf<String>()
        val created = mutableListOf<String>()
        // The screen's module (app/di/koin/pay/CardPayModule.kt), its router (the TV Router), the event trackers' module
        // and the app's new analytics manager's module are left out: bound here as they bind them. The repository
        // notes the ids of the payments it creates.
        koin.loadModules(listOf(module {
            single<CardPayRouter> {
                object : CardPayRouter {
                    override fun backFromCardPayScreen() { calls += "back" }
                    override fun closeFullScreenFragment() { calls += "close" }
                    override fun toStatusCheckScreen(productCode: String, isFromPlayer: Boolean, isRecover: Boolean, videoId: String) {
                        calls += "statusCheck:$productCode:$isFromPlayer:$isRecover:$videoId"
                    }
                }
            }
            single { AnalyticsManager(emptyList()) }
            single<PaymentRepository> {
                val repository = PaymentRepository(get(), get())
                object : PaymentRepository by repository {
                    override suspend fun createAndGetPaymentId(tariffCode: String, paymentMethodId: String?, type: String, shopId: String) =
                        repository.createAndGetPaymentId(tariffCode, paymentMethodId, type, shopId).onSuccess { created += it }
                }
            }
            factory { PaymentManager("shop", "shop-dev", get(), get()) }
            factory { SubscriptionPaymentEventTrackerImpl(get()) } bind SubscriptionPaymentEventTracker::class
            viewModel { CardPayViewModel(get(), get(), get(), get(), get(), get()) }
        }))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = createCardPayFragment("RENRITEC", "pm-1", "premium-month", isFromPlayer = false, isRecover = false, videoId = "v1")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        runUntil(activity, 20) { activity.getString(R.string.card_paid_title) in ComposeSemantics.texts(activity) }

        // The wait's spinner animates on every frame: from here frames come only as the test's clock moves.
        ShadowChoreographer.setPaused(true)
        ComposeSemantics.click(activity, activity.getString(R.string.card_paid_pay_btn))
        runUntil(activity, 20) { created.isNotEmpty() }
        assertEquals("premium-month", server.paymentTariff(created.single()))
        // Unpaid: the screen waits through several polls.
        runUntil(activity, 5) { calls.isNotEmpty() }
        assertEquals(emptyList<String>(), calls)
        assertTrue(activity.getString(R.string.card_paid_poling_text) in ComposeSemantics.texts(activity))

        server.completePayment(created.single())
        runUntil(activity, 20) { calls.isNotEmpty() }
        assertEquals(listOf("statusCheck:RENRITEC:false:false:v1"), calls)
    }
}
