/*
 * Drives the app from the profile tab to a tariff whose saved-cards answer is empty, and checks
 * the QR payment flow against a local HTTP server. The server logs the method, URI and request
 * body of each call. It answers payment creation and payment status with a payment that stays
 * pending and carries a QR confirmation. After the tariff is tapped, the test waits for the QR
 * fragment and a status request, checks the creation request's body, lets more polls run, and
 * reads the QR link from the fragment's view model.
 */
package ru.renritec.app.launch.tvpaid

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.tv.feature.paidsubscriptions.presentation.PaidSubscriptionsFragment
import ru.renritec.tv.feature.payment.pay.qr.presentation.QrPayFragment
import ru.renritec.tv.feature.payment.pay.qr.presentation.QrPayViewModel
import ru.renritec.tv.feature.payment.statuscheck.presentation.StatusCheckFragment
import ru.renritec.tv.feature.profile.presentation.ProfileFragment
import unnamed.TabTag

/** A tariff of a user with no saved card opens the QR payment, which asks the host for an SBP payment and shows its QR link while it is pending. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, qualifiers = "w960dp-h540dp", instrumentedPackages = ["ru.renritec.app.launch.tvpaid.TvQrPayFromTariffTest"])
class TvQrPayFromTariffTest {

    /**
     * Each entry joins method, URI and body, so the creation request can be checked by substring
     * for the tariff code and the payment type.
     */
    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI + " " + exchange.requestBody.readBytes().decodeToString()
            val path = exchange.requestURI.path
            val body = when {
                "product-tariff" in path -> """{"results":[{"productCode":"RENRITEC","productInfo":{"name":"Renritec Plus",
                    "description":"No ads","descriptionTV":"No ads on TV"},"tariff":[{"tariffCode":"month",
                    "offerButtonText":{"buttonText":"Subscribe"},"mainPrice":{"price":"299"}}]}]}"""
                "payment-methods/user/saved" in path -> """{"results":[]}"""
                // This check uses endsWith rather than the substring checks above, so the status
                // path is not caught here. The payment id returned is the one the status route
                // below expects.
                path.endsWith("payment/async") -> """{"results":{"paymentId":"p1","status":"pending"}}"""
                // The status stays pending with a QR confirmation, so however often the app polls,
                // the payment never completes and the screen stays on the QR.
                path.endsWith("payment/p1/status") -> """{"results":{"id":"p1","createdAt":"2026-01-01","status":"pending",
                    "confirmation":{"type":"qr","confirmationData":"https://qr.example/p1"}}}"""
                else -> "{}"
            }.toByteArray()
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

    @Test
    fun aTariffWithoutSavedCardsOpensTheQrPayment() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        fun shown() = all(activity.supportFragmentManager.fragments)
        val frame = Canvas(Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888))
        fun root(fragment: Fragment) = ((fragment.requireView() as ComposeView).also { it.draw(frame) }.getChildAt(0) as ViewRootForTest)
        // Unlike the companion test's helper, this one clicks at once and returns the action's
        // result, or null when no matching node exists. In the waitFor below, the tariff is
        // therefore clicked as part of the condition as soon as its node is composed.
        fun click(fragment: Fragment, text: String) = root(fragment).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && node.config.getOrNull(SemanticsActions.OnClick) != null
            }?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
        // Makes at most 100 passes, each with 50 ms of looper clock and 50 ms of sleep. It returns
        // without failing and leaves the verdict to the assertions.
        fun waitFor(done: () -> Boolean) = repeat(100) { if (!done()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        (GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(
            AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov", maskedLinkedPhone = "+7 *** ** 12")
        )
        // Selects the profile tab for the user just set. The ten looper passes that follow let the
        // tab's fragments start and compose.
        GlobalContext.get().get<Router>().selectTab(TabTag.PROFILE.tag(), isNeedForceUpdateTab = true)
        repeat(10) { ShadowLooper.idleMainLooper() }
        // If the entry is missing, click returns null silently. The waitFor after it then times
        // out, and the assertions report which fragments are shown.
        click(shown().filterIsInstance<ProfileFragment>().single(), "Paid subscriptions")
        // The QR screen's loader never ends: from here frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        waitFor { shown().filterIsInstance<PaidSubscriptionsFragment>().any { it.isResumed && click(it, "Renritec Plus") != null } }

        // With no saved card the tariff goes straight to the QR payment, whose manager creates the payment and polls its status.
        waitFor { shown().any { it is QrPayFragment && it.isResumed } && asked.any { "GET /v1/payment/p1/status" in it } }
        val qr = shown().filterIsInstance<QrPayFragment>().singleOrNull()
        assertTrue(shown().map { it.javaClass.simpleName }.toString(), qr?.isResumed == true)
        // Checks that the creation POST carried the tariff code and the payment type as quoted
        // JSON strings.
        assertTrue(asked.toString(), asked.any { it.startsWith("POST /v1/payment/async") && "\"month\"" in it && "\"sbp\"" in it })
        // Still pending after more polls, the screen shows the host's QR link and the purchase has not gone through.
        waitFor { false }
        // The view model is found by scanning every key in the fragment's view model store. single
        // fails unless exactly one of them is a QrPayViewModel.
        val viewModel = qr!!.viewModelStore.keys().map { qr.viewModelStore[it] }.filterIsInstance<QrPayViewModel>().single()
        // The expected link is the confirmation data from the status answer.
        assertTrue(viewModel.viewState.value.toString(), viewModel.viewState.value.qrLink == "https://qr.example/p1")
        // The absence of a status check screen means the pending payment was not treated as
        // finished.
        assertTrue(shown().none { it is StatusCheckFragment } && qr.isResumed)
    }
}
