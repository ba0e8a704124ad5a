package ru.renritec.app.launch.mpaid

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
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
import ru.renritec.ComposeSemantics
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.navigation.AuthRouter
import ru.renritec.main.feature.paidsubscriptions.presentation.popup.conditions.SubscriptionConditionsPopup
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager

/**
 * The phone root's premium links: the purchase popup (nobody signed in) asks the host for the link's product and
 * shows its conditions popup on the root (the offer, and that payment needs sign-in); its button asks for sign-in
 * with a bound phone, then for the user's tariffs, and shows the offer's conditions again. The payment flow link asks
 * for sign-in too and routes the unpaid offer to the payment step. The phone's payment screen is not built: the router
 * reports it, and nothing is paid.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mpaid"])
class MobilePaidSubscriptionsTest {

    private val asked = CopyOnWriteArrayList<String>()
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
    fun premiumLinksShowTheHostsOfferInTheConditionsPopupAndRouteItsPayment() {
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
        val root = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        fun popup() = root.supportFragmentManager.fragments.filterIsInstance<SubscriptionConditionsPopup>().firstOrNull()
        fun settle(done: () -> Boolean) = repeat(100) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        val purchase = "https://renritec.ru/?popup=premium_purchase&productCode=RENRITEC"
        GlobalContext.get().get<DeeplinkManager>().handleDeeplink(purchase, Uri.parse(purchase))
        settle { popup() != null }
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "product-tariff?productCode=RENRITEC" in it })
        // The popup on the root shows the host's offer, and (nobody signed in) that payment needs sign-in.
        val first = popup()!!
        val sheet = first.requireDialog().window!!.decorView
        val texts = nodes(sheet).flatMap(ComposeSemantics::texts)
        assertTrue(texts.toString(), listOf("Premium", "Films and series", "SUBSCRIBE", "Payment authorization required").all { it in texts })
        // Its button (upper-cased by the sheet) signs in (phone bound), asks for the user's tariffs and shows the unpaid offer's conditions again.
        nodes(sheet).last { n -> SemanticsActions.OnClick in n.config && flatten(n).any { "SUBSCRIBE" in ComposeSemantics.texts(it) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle { popup().let { it != null && it !== first } }
        assertEquals(listOf("Purchase(productCode=RENRITEC):true"), signIns)
        assertTrue(asked.toString(), asked.any { it == "GET /v3/product-tariff" })
        assertNotSame(first, popup())
        assertTrue(routes().toString(), routes().isEmpty())

        val payment = "https://renritec.ru/?popup=premium_payment_flow&productCode=RENRITEC"
        GlobalContext.get().get<DeeplinkManager>().handleDeeplink(payment, Uri.parse(payment))
        settle { routes().isNotEmpty() }
        assertEquals(listOf("Purchase(productCode=RENRITEC):true", "Purchase(productCode=RENRITEC):true"), signIns)
        val pay = routes().singleOrNull().orEmpty()
        assertTrue(pay, pay.startsWith("The payment screen is not part of the build (RENRITEC: ") && "RENRITEC" in pay.substringAfter(": "))
    }

    private fun nodes(view: View): List<SemanticsNode> = flatten(composeRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode)

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) }
    }

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)
}
