package ru.renritec.app.launch.dbgfeat

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.debugpanel.DebugPanelFragment
import ru.renritec.common.applicationconfig.BuildTypeProvider
import ru.renritec.feedbackform.tv.analytics.ReportEventTracker
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import unnamed.TabTag
import unnamed.dbgfeatGraphModule
import unnamed.showcaseGraph1Module
import ru.renritec.app.di.koin.analytics.appAnalyticsModule

/** The panel's analytics page lists what the app's analytics managers send once its logging is on, and its search filters them. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.dbgfeat"])
class DebugPanelFeaturesTest {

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
    fun analyticsPageShowsTheAppsEventsOnceLoggingIsOn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // A debug build (release builds never log; the start binds release): the analytics log and the two analytics
        // managers that send through it are made again over it.
        val analytics = listOf(dbgfeatGraphModule, showcaseGraph1Module, appAnalyticsModule)
        GlobalContext.get().run {
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
            unloadModules(analytics)
            loadModules(listOf(module { single<BuildTypeProvider> { BuildTypeProvider("debug") } }) + analytics)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        GlobalContext.get().get<Router>().selectTab(TabTag.DEBUG_PANEL.tag())
        repeat(10) { ShadowLooper.idleMainLooper() }

        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val panel = all(activity.supportFragmentManager.fragments).filterIsInstance<DebugPanelFragment>().first()
        // The Compose root is measured and placed as the Compose test rule does before it reads the tree.
        fun nodes() = rootOf(panel.requireView())!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        fun texts() = nodes().mapNotNull { it.text() }
        fun settle(until: () -> Boolean = { false }) {
            // Frames are due every 16 ms of the looper clock; the old manager logs on the IO dispatcher.
            repeat(50) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); if (until()) return; Thread.sleep(20) }
        }
        assertTrue(texts().toString(), "INFO" in texts())
        // The page's loading spinner animates without end: frames then come a frame delay apart, so each idle step ends.
        ShadowChoreographer.setPaused(true)

        // The page from the panel's list: logging is off, so nothing is listed.
        nodes().first { it.text() == "Analytics" }.config[SemanticsActions.OnClick].action!!.invoke()
        settle { "Логирование ивентов аналитики отключено." in texts() }
        assertTrue(texts().toString(), "Analytics events" in texts())
        assertTrue(texts().toString(), "Логирование ивентов аналитики отключено." in texts())

        // The switch turns logging on; then the new manager's report form pageview and an old manager's event show.
        nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        GlobalContext.get().get<ReportEventTracker>().onLegalEntityScreenShown()
        GlobalContext.get().get<IAnalyticsManager>().sendEvent("debug_check", parameters = mapOf("source" to "panel"))
        settle { "debug_check" in texts() && "pageview" in texts() }
        assertTrue(texts().toString(), "pageview" in texts() && "debug_check" in texts() && "source: panel" in texts())

        // The search keeps the events whose name or parameters hold the query.
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("panel"))
        settle { "pageview" !in texts() && "debug_check" in texts() }
        assertTrue(texts().toString(), "debug_check" in texts())
        assertFalse(texts().toString(), "pageview" in texts())
    }
}
