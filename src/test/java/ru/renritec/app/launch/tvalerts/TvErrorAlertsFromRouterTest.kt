package ru.renritec.app.launch.tvalerts

import android.content.Context
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.alert.AlertFragment
import ru.renritec.app.ui.fragment.alert.AlertType
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** The TV Router's error screens: no internet is a page of the tab; the paid subscriptions error covers the screen; each shows its image, title, message and button. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.tvalerts"])
class TvErrorAlertsFromRouterTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = "{}".toByteArray()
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
    fun noInternetPageAndPaidSubscriptionsErrorShowTheirAlerts() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        fun alert() = all(activity.supportFragmentManager.fragments).filterIsInstance<AlertFragment>().singleOrNull()
        val router = GlobalContext.get().get<Router>()
        val home = activity.supportFragmentManager.findFragmentById(R.id.container)

        // No internet: a page over the home tab's root, with its image, title, message and one button.
        router.toNoInternetError()
        repeat(10) { ShadowLooper.idleMainLooper() }
        val noInternet = alert()
        assertNotNull(all(activity.supportFragmentManager.fragments).map { it.javaClass.simpleName }.toString(), noInternet)
        assertEquals(AlertType.NO_INTERNET, noInternet!!.alertType)
        assertTrue(noInternet.parentFragment != null)
        with(noInternet.binding) {
            assertTrue(alertImg.isShown && alertTitle.text.isNotEmpty() && alertSubtitle.text.isNotEmpty() && firstBtn.isShown)
            assertFalse(secondBtn.isShown)
        }

        // The paid subscriptions error covers the whole screen over the tab, with its large image, title, message and button.
        router.toPaidSubscriptionErrorAlert()
        repeat(10) { ShadowLooper.idleMainLooper() }
        val paidError = activity.supportFragmentManager.findFragmentById(R.id.fullScreenContainer) as? AlertFragment
        assertEquals(AlertType.PAID_SUBSCRIPTIONS_ERROR, paidError?.alertType)
        with(paidError!!.binding) {
            // (Its texts are the string ids AlertFragment names by number, which the project's R gives to other strings: see the README.)
            assertTrue(alertImg.isShown && alertTitle.isShown && alertSubtitle.isShown && firstBtn.isShown)
            assertEquals((230 * activity.resources.displayMetrics.density).toInt(), alertImg.layoutParams.width)
        }
    }
}
