package ru.renritec.app.launch.mpaid

import android.content.Context
import android.net.Uri
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager

/**
 * The phone root's premium links: the purchase popup (nobody signed in) asks the host for the link's product and
 * routes to its conditions; the payment flow link asks for sign-in with a bound phone, then for the user's tariffs, and
 * routes the unpaid offer to the payment step. The phone's conditions and payment screens are not built: the router
 * reports them, and nothing is paid.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mpaid"])
class MobilePaidSubscriptionsTest {

    private val asked = Collections.synchronizedList(mutableListOf<String>())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val uri = exchange.requestURI.toString()
            asked += exchange.requestMethod + " " + uri
            val host = "http://127.0.0.1:${address.port}/"
            // The main feed has one subscriptions tab (its tabs screen readies the held links); the product tariffs
            // hold one unpaid offer; everything else is empty.
            val body = (when {
                "/feeds/" in uri && "subscription" !in uri ->
                    """{"tabs":[{"id":7,"name":"Subs","resources":[{"id":70,"url":"${host}api/subscription/cards/","content_type":{"model":"video"}}]}]}"""
                "product-tariff" in uri ->
                    """{"results":[{"productCode":"RENRITEC","productInfo":{"name":"Premium","description":"Films and series"},
                        "tariff":[{"offerButtonText":{"buttonText":"Subscribe"}}]}]}"""
                else -> "{}"
            }).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    private fun routes() = ShadowLog.getLogsForTag("SubscriptionsRouter").map { it.msg }

    @Test
    fun premiumLinksRouteTheHostsUnpaidOfferToConditionsAndPayment() {
        val app = RuntimeEnvironment.getApplication()
        val host = "http://127.0.0.1:${server.address.port}/"
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", host).commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The sign-in (its phone screens are another part's): the user signs in and binds a phone.
        val signIns = mutableListOf<String>()
        GlobalContext.get().loadModules(listOf(module {
            single<AuthRouter> {
                object : AuthRouter {
                    override suspend fun toAuthorization(
                        source: AuthRouter.AuthSource?, withSubmenu: Boolean, skipNotification: Boolean, requirePhoneBinding: Boolean,
                    ): AuthRouter.AuthResult {
                        signIns += "$source:$requirePhoneBinding"
                        return AuthRouter.AuthResult.Result(isAuthorized = true, isPhoneBoundIfWasRequired = true)
                    }
                }
            }
        }))
        Robolectric.buildActivity(RootActivity::class.java).setup()

        val purchase = "https://renritec.ru/?popup=premium_purchase&productCode=RENRITEC"
        GlobalContext.get().get<DeeplinkManager>().handleDeeplink(purchase, Uri.parse(purchase))
        repeat(100) { if (routes().isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "product-tariff?productCode=RENRITEC" in it })
        assertEquals(listOf("The subscription conditions screen is not part of the build (RENRITEC: Premium)"), routes())

        val payment = "https://renritec.ru/?popup=premium_payment_flow&productCode=RENRITEC"
        GlobalContext.get().get<DeeplinkManager>().handleDeeplink(payment, Uri.parse(payment))
        repeat(100) { if (routes().size < 2) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertEquals(listOf("Purchase(productCode=RENRITEC):true"), signIns)
        assertTrue(asked.toString(), asked.any { it == "GET /v3/product-tariff" })
        val pay = routes().getOrNull(1).orEmpty()
        assertTrue(pay, pay.startsWith("The payment screen is not part of the build (RENRITEC: ") && "RENRITEC" in pay.substringAfter(": "))
    }
}
