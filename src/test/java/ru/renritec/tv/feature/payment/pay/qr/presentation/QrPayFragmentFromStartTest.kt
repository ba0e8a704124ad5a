package ru.renritec.tv.feature.payment.pay.qr.presentation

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
import ru.renritec.multiplatform.shared.payment.domain.PaymentRepository
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.tv.feature.payment.pay.domain.domain.PaymentManager
import ru.renritec.tv.feature.payment.pay.qr.navigation.QrPayRouter

/**
 * The QR payment screen as the Router opens it, from the app's start: it creates the tariff's payment at the API
 * server stand-in, shows the screen once the payment's QR link comes, stays while the payment is unpaid and goes on to
 * the status check only when the user pays it.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.tv.feature.payment.pay.qr.presentation.start"])
class QrPayFragmentFromStartTest {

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
    fun theQrLinkIsShownAndOnlyAPaidPaymentGoesOnToTheStatusCheck() {
        val koin = GlobalContext.get()
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", server.baseUrl).commit()
        koin.unloadModules(listOf(networkClientModule))
        koin.loadModules(listOf(networkClientModule))
        val form = FormBody.Builder().add("username", "ann@test").add("password", "secret").build()
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/").post(form).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content }
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(AuthorizedUser(userId = 7, token = token, email = null))

        val calls = mutableListOf<String>()
        // The screen's module (app/di/koin/pay/QrPayModule.kt), its router (the TV Router) and the event trackers'
        // module are left out, and so is the module of the app's new analytics manager: bound here as they bind them.
        koin.loadModules(listOf(module {
            single<QrPayRouter> {
                object : QrPayRouter {
                    override fun toStatusCheckScreen(productCode: String, isFromPlayer: Boolean, isRecover: Boolean, videoId: String) {
                        calls += "statusCheck:$productCode:$isFromPlayer:$videoId"
                    }
                    override fun closeQrFragment() { calls += "closeQr" }
                    override fun closeFullScreenFragment() { calls += "closeFullScreen" }
                    override fun openTerms(startDestination: String, isFromSubscription: Boolean) { calls += "terms" }
                }
            }
            single { AnalyticsManager(emptyList()) }
            single { PaymentRepository(get(), get()) }
            factory { PaymentManager("shop", "shop-dev", get(), get()) }
            factory { SubscriptionPaymentEventTrackerImpl(get()) } bind ru.renritec.tv.feature.common.analytics.SubscriptionPaymentEventTracker::class
            viewModel { QrPayViewModel(get(), get(), get(), get(), get(), get(), get()) }
        }))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = createQrPayFragment("Premium", "Scan to pay", "RENRITEC", "premium-month", false, false, "v1")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The payment is created pending; its link comes and the screen shows its text.
        runUntil(activity, 20) { "Premium" in ComposeSemantics.texts(activity) }
        assertTrue(ComposeSemantics.texts(activity).toString(), "Scan to pay" in ComposeSemantics.texts(activity))
        // The screen's view model (the fragment's) holds the link the QR code draws: the stand-in's link of the payment.
        val viewModel = fragment.viewModelStore.keys().map { fragment.viewModelStore[it] }.filterIsInstance<QrPayViewModel>().single()
        val link = viewModel.viewState.value.qrLink
        assertTrue(link, link.startsWith("${server.baseUrl}pay/"))
        val paymentId = link.substringAfterLast('/')
        assertEquals("premium-month", server.paymentTariff(paymentId))
        // Unpaid: the screen stays through several polls.
        runUntil(activity, 5) { calls.isNotEmpty() }
        assertEquals(emptyList<String>(), calls)

        server.completePayment(paymentId)
        runUntil(activity, 20) { calls.isNotEmpty() }
        assertEquals(listOf("statusCheck:RENRITEC:false:v1"), calls)
    }
}
