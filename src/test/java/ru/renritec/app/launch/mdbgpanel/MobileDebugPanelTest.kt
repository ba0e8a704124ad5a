/*
 * Starts the phone root against a local server that answers every request with an empty JSON
 * object, lets the main looper settle, then asks the root's presenter to open the debug panel. The
 * panel fragment must be resumed, and the merged semantics of its Compose root must hold both the
 * panel's title and the design system gallery page.
 */
package ru.renritec.app.launch.mdbgpanel

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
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
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.debugpanel.DebugPanelFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** The phone root opens the debug panel (the profile's debug row in a non-production build): it lists its pages (its arrow: see the README). */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mdbgpanel"])
class MobileDebugPanelTest {

    /**
     * Every path gets the same two-byte empty object.
     */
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

    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    /**
     * Returns null for nodes without text, which mapNotNull later drops; a node with several texts
     * joins them with a comma and a space.
     */
    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun rootOpensThePanelThatListsItsPages() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // Twenty passes of idling plus short sleeps let the start requests finish before the panel
        // is opened.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        fun panel() = activity.supportFragmentManager.fragments.filterIsInstance<DebugPanelFragment>().firstOrNull()

        activity.presenter.openDebugPanel()
        // Ten idle passes without sleeps, then the fragment is looked up; the !! fails the test if
        // it was never added.
        repeat(10) { ShadowLooper.idleMainLooper() }
        val panel = panel()!!
        assertTrue(panel.isResumed)
        // With merging on, a node may carry its descendants' texts joined by text(), so each
        // expected title must be a whole merged text to match.
        val nodes = rootOf(panel.requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val texts = nodes.mapNotNull { it.text() }
        // The message prints every text found, showing what the panel held on failure.
        assertTrue(texts.toString(), "Debug panel" in texts && "Design system gallery" in texts)
    }
}
