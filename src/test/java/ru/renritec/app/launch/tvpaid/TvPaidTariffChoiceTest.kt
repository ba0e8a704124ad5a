/*
 * Runs the whole app under Robolectric against a local HTTP server that answers with one product
 * tariff and one saved card, then goes from the profile tab to paid subscriptions and taps the
 * tariff. The server's handler records each request in a list that the assertions read once the
 * flow is done. The host preference is written and the network module is reloaded before the
 * activity starts, so the app's clients point at the server. Local helpers flatten the fragment
 * tree, draw a Compose view into a bitmap so its lazy items exist, find a clickable node by exact
 * text, and poll the main looper until a condition holds.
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
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.tv.feature.choose.payment.variant.ChoosePaymentVariantFragment
import ru.renritec.tv.feature.paidsubscriptions.presentation.PaidSubscriptionsFragment
import ru.renritec.tv.feature.profile.presentation.ProfileFragment
import unnamed.TabTag

/** On the paid subscriptions screen, a tariff of a user with a linked phone and a saved card opens the payment variant choice. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own. The TV
// screen's size lays the subscriptions row out.
@Config(application = RtApp::class, qualifiers = "w960dp-h540dp", instrumentedPackages = ["ru.renritec.app.launch.tvpaid.TvPaidTariffChoiceTest"])
class TvPaidTariffChoiceTest {

    /**
     * The server's thread writes this list while the test thread reads it, hence copy-on-write.
     * Each entry is the method plus the full URI, so the assertion near the end can match the
     * saved-cards path by substring.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port when
     * the host preference is written. A backlog of 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // One context on the root path catches every request. Paths are matched by substring, so
        // any URL containing the tariff or saved-cards fragment gets that body, and everything
        // else gets an empty JSON object.
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            val path = exchange.requestURI.path
            // The product's name is the text the test clicks and later expects on the choice
            // screen. The card's last four digits are the other text expected there.
            val body = when {
                "product-tariff" in path -> """{"results":[{"productCode":"RENRITEC","productInfo":{"name":"Renritec Plus",
                    "description":"No ads","descriptionTV":"No ads on TV"},"tariff":[{"tariffCode":"month",
                    "offerButtonText":{"buttonText":"Subscribe"},"mainPrice":{"price":"299"}}]}]}"""
                "payment-methods/user/saved" in path -> """{"results":[{"paymentMethodId":"pm1","isMain":true,"card":{"last4":"4242"},"backgroundColor":"#1E3A8A"}]}"""
                else -> "{}"
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length comes from the encoded bytes, not the string, so the declared content
            // length matches what is written.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // The server starts while the field is built, and JUnit makes a new instance per test, so
        // a listening server exists before the test body runs.
        start()
    }

    @After
    fun tearDown() {
        // A zero delay stops the server at once. stopKoin clears the global container that the
        // app's start filled, so a later app start in the same process does not find one already
        // running.
        server.stop(0)
        stopKoin()
    }

    @Test
    fun choosingATariffOpensThePaymentVariantChoice() {
        // commit writes synchronously, so the host is stored before the network module is rebuilt
        // on the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // The app's start already built the network module's definitions. Unloading and loading it
        // again makes them be created afresh, so they can pick up the host just written.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // setup drives the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // Recurses into each fragment's child manager, so screens nested in containers are found
        // too. A parent always comes before its children.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        fun shown() = all(activity.supportFragmentManager.fragments)
        // Robolectric draws no frame, so the lazy row composes its items when the screen is drawn here.
        val frame = Canvas(Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888))
        // Drawing into the offscreen canvas makes Compose measure and compose the view. Its first
        // child is cast to the Compose root that owns the semantics tree; the cast fails if the
        // fragment's view is not a ComposeView.
        fun root(fragment: Fragment) = ((fragment.requireView() as ComposeView).also { it.draw(frame) }.getChildAt(0) as ViewRootForTest)
        // Merged semantics put a button's text onto the clickable node itself, so one node matches
        // both the text and the click action. The helper returns null while no such node exists
        // yet.
        fun clickable(fragment: Fragment, text: String) = root(fragment).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null
            }
        // Makes at most 100 passes. On each miss it advances the looper clock 50 ms and sleeps 50
        // ms so network and background work can land. It never fails by itself, so after about
        // five seconds the assertions that follow report the timeout.
        fun waitFor(done: () -> Boolean) = repeat(100) { if (!done()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        (GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(
            AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov", maskedLinkedPhone = "+7 *** ** 12")
        )
        // Switches to the profile tab after the user is set. The ten looper passes that follow let
        // the fragment transactions and the first composition run.
        GlobalContext.get().get<Router>().selectTab(TabTag.PROFILE.tag(), isNeedForceUpdateTab = true)
        repeat(10) { ShadowLooper.idleMainLooper() }
        // single fails if the profile screen is absent or shown twice.
        val profile = shown().filterIsInstance<ProfileFragment>().single()
        clickable(profile, "Paid subscriptions")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for the fragment to be resumed and also for the tariff row to be loaded from the
        // server and composed.
        waitFor { shown().filterIsInstance<PaidSubscriptionsFragment>().any { it.isResumed && clickable(it, "Renritec Plus") != null } }
        val subscriptions = shown().filterIsInstance<PaidSubscriptionsFragment>().single()

        // The tariff's click loads the saved cards from the host and, with one there, opens the choice of card or QR.
        clickable(subscriptions, "Renritec Plus")!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { shown().any { it is ChoosePaymentVariantFragment && it.isResumed } }
        val choice = shown().filterIsInstance<ChoosePaymentVariantFragment>().singleOrNull()
        // The failure message lists the class names of the shown fragments, so a failure shows
        // where the flow stopped.
        assertTrue(shown().map { it.javaClass.simpleName }.toString(), choice?.isResumed == true)
        // Only a GET to the saved-cards path counts, proving the click asked the server for cards.
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "payment-methods/user/saved" in it })
        // The screen is titled with the chosen subscription and offers the saved card.
        val texts = root(choice!!).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // Unmerged nodes keep each text separate, so the card's last digits match as a text of
        // their own rather than folded into a button's merged label.
        assertTrue(texts.toString(), "Renritec Plus" in texts && "4242" in texts)
    }
}
