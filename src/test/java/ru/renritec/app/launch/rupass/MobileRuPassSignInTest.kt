/*
 * Drives the phone app from its root activity into the signed-out profile's sign-in screen and
 * checks what reaches a local HTTP server when a login is typed. The server starts on a free
 * loopback port while the test object is built and logs every request URI. The test stores that
 * server as the app's host and reloads the network module, then works the Compose screen through
 * its semantics tree, draining the main looper by hand between steps. tearDown clears the startup
 * singleton and stops the server and Koin, so the next test starts fresh.
 */
package ru.renritec.app.launch.rupass

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.dranevik.impl.main.RuPassFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.ProfileFragment

/** The phone profile's sign-in opens the phone RuPass screen; a login entered there goes to the host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.rupass"])
class MobileRuPassSignInTest {

    private val EMAIL_ERROR = RuntimeEnvironment.getApplication().getString(ru.renritec.dranevik.common.R.string.dranevik_common_error_incorrect_email)
    /**
     * Filled on the server's handler thread and read on the test thread, hence the copy-on-write
     * list; entries are whole URIs with their query.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += exchange.requestURI.toString()
            // Only the password check gets a real answer, an existing account without code
            // sign-in; every other path gets an empty object.
            val body = (if (exchange.requestURI.path.endsWith("/email/password")) """{"is_exist":true,"otp_supported":false}""" else "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * Clears AppInitializer's private static instance by reflection, so the startup provider can
     * run its initializers again in this sandbox.
     */
    private fun dropAppInitializer() =
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)

    @After
    fun tearDown() {
        dropAppInitializer()
        server.stop(0)
        stopKoin()
    }

    /**
     * Depth-first search for the first view that is a Compose root; it returns null when the
     * subtree holds none.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    /**
     * 20 rounds of draining the main looper with 20 ms sleeps, about 400 ms in all.
     */
    private fun idle() = repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    @Test
    fun profileSignInOpensThePhoneLoginAndSendsTheLogin() {
        dropAppInitializer()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.renritec.app.androidx-startup")
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Unloading and then reloading rebuilds the network client definitions, so they read the
        // host just stored.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment
        // Polls up to 200 times with 50 ms sleeps, about 10 s, until the main screen reports its
        // tabs loaded.
        repeat(200) { if (!main.presenter.isTabsSuccessfullyLoaded.value) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        activity.router.openProfile(animated = false)
        ShadowLooper.idleMainLooper()
        val profile = activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()

        // The signed-out profile's sign-in button: the phone RuPass screen, not the TV QR one.
        ProfileFragment.viewModelOf(profile).openAccountPicker()
        idle()
        val signIn = activity.supportFragmentManager.fragments.filterIsInstance<RuPassFragment>().single()
        assertTrue(signIn.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        // A lambda, so each call re-reads the tree, which changes after every action; merging puts
        // a button's text on its clickable node.
        val nodes = { rootOf(signIn.requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        fun field(): SemanticsNode = nodes().single { n: SemanticsNode -> SemanticsActions.SetText in n.config }
        fun submit() = nodes().single { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "RT RPA CONTINUE" } }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // Neither an e-mail nor a phone: the field shows the error and nothing is sent.
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("ivan"))
        // The first idle lets the typed text settle before the click; the second lets the result
        // of the click show.
        idle(); submit(); idle()
        assertTrue(requests.none { "/accounts/" in it })
        assertTrue(nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == EMAIL_ERROR } })

        // An e-mail: the SDK asks the host whether it has a password.
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("u@example.org"))
        idle(); submit()
        // Polls for up to about 10 s for the password check; the request runs off the main thread,
        // so the sleeps between drains matter.
        repeat(200) { if (requests.none { "/email/password" in it }) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        val sent = requests.filter { "/email/password" in it }
        assertEquals(1, sent.size)
        // The e-mail may appear raw or with its @ percent-encoded, depending on how the URL is
        // built; the failure message is the request itself.
        assertTrue(sent.single(), sent.single().contains("u@example.org") || sent.single().contains("u%40example.org"))
    }
}
