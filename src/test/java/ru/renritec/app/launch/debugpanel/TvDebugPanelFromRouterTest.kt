package ru.renritec.app.launch.debugpanel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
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
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.debugpanel.DebugPanelFragment
import ru.renritec.app.ui.fragment.exit.ExitFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import unnamed.TabTag

/** The menu's debug tab opens the panel through the TV Router: it lists its pages under their kinds, and its arrow goes back through the Router. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.debugpanel"])
class TvDebugPanelFromRouterTest {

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

    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun debugTabOpensPanelThatListsItsPagesAndGoesBack() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        // The menu's debug tab: its tab container opens the panel through the Router's toDebugPanel.
        GlobalContext.get().get<Router>().selectTab(TabTag.DEBUG_PANEL.tag())
        repeat(10) { ShadowLooper.idleMainLooper() }

        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val panel = all(activity.supportFragmentManager.fragments).filterIsInstance<DebugPanelFragment>().firstOrNull()
        assertNotNull(all(activity.supportFragmentManager.fragments).map { it.javaClass.simpleName }.toString(), panel)
        // The panel's title, its gallery page and the page's kind.
        val nodes = rootOf(panel!!.requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val texts = nodes.mapNotNull { it.text() }
        assertTrue(texts.toString(), "Debug panel" in texts)
        assertTrue(texts.toString(), "Design system gallery" in texts)
        assertTrue(texts.toString(), "DESIGN_SYSTEM" in texts)

        // The app bar's arrow (its only clickable without text) hands the back to the Router, which gives it to the
        // activity's back callback first: that hands it back to the Router, and at a tab's root back leads to home.
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.text() == null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        repeat(10) { ShadowLooper.idleMainLooper() }
        val shown = all(activity.supportFragmentManager.fragments)
        assertTrue(shown.map { it.javaClass.simpleName }.toString(), shown.none { it is ExitFragment || it is DebugPanelFragment })
        assertTrue(activity.supportFragmentManager.fragments.map { it.tag }.toString(), shown.any { it.tag == TabTag.HOME.tag() })
    }
}
