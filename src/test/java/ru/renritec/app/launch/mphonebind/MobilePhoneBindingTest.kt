/*
 * Runs the app's startup initializers in a Robolectric sandbox, points the network client at a
 * local HttpServer and opens the root activity's phone binding. It then drives the Compose screen
 * through semantics nodes: it types a number, clicks continue, waits for the code-sent text and
 * types a code. The server's handler runs on its own thread and adds each request's path and body
 * to requests, which the assertions read. The host preference is written before
 * networkClientModule is reloaded, and the activity is built after both.
 */
package ru.renritec.app.launch.mphonebind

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
import ru.renritec.rutubecore.ui.activity.tabs.AuthPhoneBindingSource
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment

/** The phone binding: the number entered goes to the host, the accepted number opens the code screen, whose code binds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mphonebind"])
class MobilePhoneBindingTest {

    /**
     * Copy-on-write, because the server thread appends while the test thread filters and prints
     * the list.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, which is read back later through
     * server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += "${exchange.requestURI.path} ${exchange.requestBody.readBytes().decodeToString()}"
            // Only the phone-set call gets a body with a period; every other path answers an empty
            // JSON object.
            val body = if (exchange.requestURI.path.endsWith("accounts/phone/set")) """{"period":60}""" else "{}"
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        start()
    }

    /**
     * Clears AppInitializer's static instance by reflection, so the next setupContentProvider call
     * builds a new one and runs the initializers again instead of reusing an earlier one.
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
     * Depth-first search of the view tree for the first view that is a Compose root; null when
     * none is found.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    /**
     * Twenty rounds of draining the main looper with a 20 ms sleep each, about 400 ms, so the
     * server thread and background work can answer in between.
     */
    private fun idle() = repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    @Test
    fun enteredNumberGoesToTheHostAndOpensTheBindingCode() {
        dropAppInitializer()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.renritec.app.androidx-startup")
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Reloading the module creates its definitions again, after the host preference points at
        // the local server.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment
        // Waits at most 200 rounds of 50 ms, about ten seconds; once the tabs are loaded the
        // remaining rounds do nothing.
        repeat(200) { if (!main.presenter.isTabsSuccessfullyLoaded.value) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        // The root's phone binding, as its presenter opens it for a user without a phone.
        var bound: Boolean? = null
        // bound stays null until the binding reports its result through the callback.
        activity.openPhoneBinding(null, AuthPhoneBindingSource(null)) { bound = it }
        idle()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<RuPassFragment>().single()
        // A lambda, so each call reads the current semantics tree; merging folds child texts into
        // their merged parent node.
        val nodes = { rootOf(screen.requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        fun texts() = nodes().flatMap { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // The last node that accepts SetText is the one typed into.
        fun setText(text: String) = nodes().last { n: SemanticsNode -> SemanticsActions.SetText in n.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

        assertTrue(texts().toString(), "Auth phone binding title" in texts())
        setText("+79991234567")
        idle()
        // The continue button is found by its label, compared ignoring case; single() fails if no
        // node or several carry it.
        nodes().single { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals("Buttons cap continue", true) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val codeSent = activity.getString(ru.renritec.dranevik.common.R.string.confirmation_code_sent_text_phone)
        repeat(200) { if (codeSent !in texts()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        val sent = requests.single { it.startsWith("/multipass/api/v3/accounts/phone/set") }
        assertTrue(sent, "\"phone\":\"+79991234567\"" in sent)
        assertTrue(texts().toString(), codeSent in texts())

        // The code screen is the binding's: the code goes to the host's phone confirmation, and the binding succeeds.
        setText("2580")
        // Up to about ten seconds for the callback to set bound.
        repeat(200) { if (bound == null) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        val confirms = requests.filter { it.startsWith("/multipass/api/v3/accounts/phone/confirm") }
        // The request list is the failure message, so a wrong count shows every call made.
        assertEquals(requests.toString(), 1, confirms.size)
        assertTrue(confirms.single(), "\"phone\":\"+79991234567\"" in confirms.single() && "2580" in confirms.single())
        assertEquals(true, bound)
    }
}
