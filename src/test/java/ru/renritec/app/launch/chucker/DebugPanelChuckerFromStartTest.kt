/*
 * Points the app at a local HTTP server, forces a debug build type, then opens the debug panel tab
 * and drives its chucker page through Compose semantics actions. The Koin Chucker is checked
 * before and after the executor's switch is clicked: at first it holds no interceptor, and
 * afterwards only the executor's target holds one. The main looper is idled after each step so
 * posted work and recomposition finish before the next read.
 */
package ru.renritec.app.launch.chucker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.Fragment
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.debugpanel.DebugPanelFragment
import ru.renritec.chucker.Chucker
import ru.renritec.chucker.ChuckerTarget
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import unnamed.TabTag

/** The debug panel's chucker page, opened from its list, turns on the stored toggle from which the network executor's Chucker interceptor comes. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.chucker"])
class DebugPanelChuckerFromStartTest {

    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port.
     * Each request gets the same 200 reply with an empty JSON object.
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
        // stopKoin clears the global container so that the app start in the next sandbox can start
        // Koin again.
        server.stop(0)
        stopKoin()
    }

    /**
     * Searches depth first. A view that is itself a Compose root is returned; otherwise the first
     * root found among its children is returned, or null for a leaf.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    /**
     * A merged row can carry several texts, and joinToString joins them with ", ". A row holding
     * "A" and "B" reads "A, B" and matches neither label alone.
     */
    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun chuckerPageSwitchTurnsOnTheExecutorsInterceptor() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // A debug build: a release build's Chucker never hands out an interceptor.
        GlobalContext.get().run {
            // Reloading drops the instances already built from networkClientModule, so the next
            // lookup builds them after the host above is stored.
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
            loadModules(listOf(module { single<BuildTypeProvider> { BuildTypeProvider("debug") } }))
        }
        val chucker = GlobalContext.get().get<Chucker>()
        // This is the baseline: while the stored toggle is off, the executor's target has no
        // interceptor.
        assertNull(chucker[ChuckerTarget.RT_NETWORK_EXECUTOR])

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        GlobalContext.get().get<Router>().selectTab(TabTag.DEBUG_PANEL.tag())
        // Idling runs ten times because work run by one idle can post more.
        repeat(10) { ShadowLooper.idleMainLooper() }

        // Flattens each fragment together with its child fragments, depth first, so a panel nested
        // inside a tab container is still found.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val panel = all(activity.supportFragmentManager.fragments).filterIsInstance<DebugPanelFragment>().first()
        // Measure and layout are forced before each read so the semantics match the latest state.
        // Merging puts a row's text and its click action on the same node, which the clicks below
        // rely on.
        fun nodes() = rootOf(panel.requireView())!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        fun texts() = nodes().mapNotNull { it.text() }
        fun settle() = repeat(10) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }

        // The page from the panel's list: the restart notice and the two switches, both off.
        nodes().first { it.text() == "Логи сетевых запросов" }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertTrue(texts().toString(), "Требуется перезапуск для корректного применения фичи." in texts())
        // The list follows the order of the semantics tree, so index 0 is the first switch shown,
        // which is the executor's.
        fun switches() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
        assertEquals(listOf(ToggleableState.Off, ToggleableState.Off), switches())

        // The executor's switch: it shows on, and the Chucker that the network executors ask now hands out its interceptor.
        nodes().first { it.text() == "Логи RtNetworkExecutor" }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertEquals(listOf(ToggleableState.On, ToggleableState.Off), switches())
        assertTrue(chucker[ChuckerTarget.RT_NETWORK_EXECUTOR] is ChuckerInterceptor)
        // The network client's target stays empty, so each switch acts on its own target.
        assertNull(chucker[ChuckerTarget.NETWORK_CLIENT])
    }
}
