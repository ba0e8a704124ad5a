/*
 * Checks the TV profile's Paid subscriptions entry against a local server that logs every request
 * as "METHOD URI" and answers "{}". The host preference is pointed at the server, the network
 * client module is reloaded, the main activity started and a signed-in user set before the profile
 * tab is selected. The button is found in the profile's Compose semantics tree and its click
 * action invoked directly. The test then waits for a tariff request and checks that the paid
 * subscriptions screen is resumed and asked the host with a GET.
 */
package ru.renritec.app.launch.tvpaid

import android.content.Context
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
import ru.renritec.tv.feature.paidsubscriptions.presentation.PaidSubscriptionsFragment
import ru.renritec.tv.feature.profile.presentation.ProfileFragment
import unnamed.TabTag

/** The TV profile's "Paid subscriptions" button opens the paid subscriptions screen, whose view model the start's graph gives. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.tvpaid"])
class TvPaidSubscriptionsFromProfileTest {

    /**
     * Written from the server's handler threads and read from the test thread, hence the
     * copy-on-write list.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system choose a free port, read back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            val body = "{}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        // stop(0) closes the server without waiting for open exchanges; stopKoin clears the global
        // Koin context for the next start.
        server.stop(0)
        stopKoin()
    }

    @Test
    fun profilesPaidSubscriptionsButtonOpensTheScreenThatAsksForTheTariffs() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Reloads networkClientModule so its definitions are built again with the host just
        // written.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains the start's queued work so the activity's first fragments are in place before the
        // Router is used.
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        fun shown() = all(activity.supportFragmentManager.fragments)
        (GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager)
            .setAuthorizedUser(AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov"))
        // The user is already set when the tab is selected; the ten drains let the tab's fragment
        // transactions and composition run.
        GlobalContext.get().get<Router>().selectTab(TabTag.PROFILE.tag(), isNeedForceUpdateTab = true)
        repeat(10) { ShadowLooper.idleMainLooper() }
        // single() fails if the profile is not shown or is shown twice.
        val profile = shown().filterIsInstance<ProfileFragment>().single()

        // The button's click goes through the profile's view model to the Router.
        val root = (profile.requireView() as ComposeView).getChildAt(0) as ViewRootForTest
        // Merged semantics put the button's text and its click on one node; first() throws if
        // nothing matches, as when the composition has not run yet.
        val button = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Paid subscriptions" } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        // Invokes the click action directly, as a tap would; !! fails if the node's action is
        // null.
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // Up to 100 rounds of draining and a 50 ms sleep, leaving early once a tariff request is
        // logged.
        repeat(100) { if (asked.none { "product-tariff" in it }) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        // The message lists the shown fragments' class names, to tell what opened instead.
        assertTrue(shown().map { it.javaClass.simpleName }.toString(), shown().any { it is PaidSubscriptionsFragment && it.isResumed })
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "product-tariff" in it })
    }
}
