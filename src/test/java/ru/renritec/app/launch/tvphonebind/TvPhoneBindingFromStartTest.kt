/*
 * Launches the app with AndroidX Startup run by hand, opens phone binding through the Router, and
 * types a phone number on the on-screen keyboard by clicking Compose nodes one character at a
 * time. A local server records each request URI with its body. It answers the phone-set call with
 * a period and every other call with an empty object. After the continue button, the test checks
 * that exactly one phone-set request carried the number and a send method, then waits for the
 * code-sent text. The AppInitializer singleton is cleared before and after the test, so the
 * startup provider set up in the test builds a fresh one.
 */
package ru.renritec.app.launch.tvphonebind

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.dranevik.impl.tv.RuPassFragmentFullscreen
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** The Router's phone binding opens the TV phone binding screen; the number typed on its keyboard goes to the host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, qualifiers = "w960dp-h540dp", instrumentedPackages = ["ru.renritec.app.launch.tvphonebind"])
class TvPhoneBindingFromStartTest {

    /**
     * Each entry is the full URI plus the body, collected on the server's thread.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.toString()
            requests += path + " " + exchange.requestBody.readBytes().decodeToString()
            // Matched against the full URI string, query included. The period is the only field
            // the phone-set answer carries.
            val body = if (path.contains("accounts/phone/set")) """{"period":60}""" else "{}"
            exchange.responseHeaders.add("Content-Type", "application/json")
            // body.length counts characters; it equals the byte count here because both bodies are
            // ASCII.
            exchange.sendResponseHeaders(200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        start()
    }

    /**
     * Resets the private static singleton by reflection, so the next call to create the
     * initializer builds a new instance instead of reusing one left by an earlier test in the same
     * process.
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
     * A depth-first search of the view tree that returns the first view that is a Compose root, or
     * null when none is found.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    /**
     * Ten steps, each moving the looper clock 16 ms and sleeping 20 ms, about a frame per step.
     * This lets background work and the paused Choreographer's frames advance.
     */
    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(20) }

    @Test
    fun numberTypedOnTheKeyboardGoesToTheHost() {
        // Cleared before the provider is created, so the provider does not pick up an instance
        // left by an earlier test.
        dropAppInitializer()
        // Creates the startup content provider under the given authority, which runs the app's
        // startup initializers for this test.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.renritec.app.androidx-startup")
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // With the Choreographer paused, frames come only as idle moves the clock, so each idle
        // step drives a bounded number of recompositions.
        ShadowChoreographer.setPaused(true)
        // The Router's phone binding: the RuPass screens open on the phone binding screen.
        GlobalContext.get().get<Router>().openPhoneBindingFromGid(false)
        idle()
        // The screen is looked up only among top-level fragments; single fails if it is nested or
        // appears twice.
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<RuPassFragmentFullscreen>().single()
        // Written as a lambda so each call reads the current tree after recomposition.
        val nodes = { rootOf(screen.requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }
        // Retries up to 100 times. Each pass idles, draws the whole window into a bitmap to force
        // layout and composition, then looks for a clickable node whose joined text equals the
        // label exactly.
        fun click(label: String) {
            var node: SemanticsNode? = null
            repeat(100) {
                // Once a node is found, the remaining passes do nothing; return@repeat leaves only
                // the current pass.
                if (node != null) return@repeat
                idle()
                activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
                node = nodes().firstOrNull { text(it) == label && SemanticsActions.OnClick in it.config }
            }
            // The failure message lists every node's text and every request, showing whether the
            // keyboard was on screen and what was already sent.
            checkNotNull(node) { "no $label in " + nodes().map(::text) + requests }.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }

        "+79991234567".forEach { click(it.toString()) }
        click(activity.getString(ru.renritec.dranevik.common.R.string.dranevik_common_submit_button_continue))
        // Idles up to 50 times until the phone-set request shows up; this step does not fail by
        // itself.
        repeat(50) { if (requests.none { "accounts/phone/set" in it }) idle() }

        // single fails if the number was sent zero times or more than once.
        val sent = requests.single { "multipass/api/v3/accounts/phone/set" in it }
        // Checked as raw JSON substrings: the exact phone string, and the presence of a
        // send_method key whatever its value.
        assertTrue(sent, "\"phone\":\"+79991234567\"" in sent && "\"send_method\"" in sent)
        // The accepted number opens the code screen for the phone.
        val codeSent = activity.getString(ru.renritec.dranevik.common.R.string.confirmation_code_sent_text_phone)
        // Idles up to 50 times until the code-sent text is composed; the assertion after it lists
        // all texts if it never appears.
        repeat(50) { if (nodes().none { text(it) == codeSent }) idle() }
        assertTrue(nodes().map(::text).toString(), nodes().any { text(it) == codeSent })
    }
}
