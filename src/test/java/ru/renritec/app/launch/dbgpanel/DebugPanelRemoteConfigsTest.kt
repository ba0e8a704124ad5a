/*
 * Checks the debug panel's remote config page against the RemoteConfig bound in Koin. The test
 * points the app at a local stub host, starts MainActivity, selects the debug tab and reads the
 * panel's Compose semantics tree. It types into the first editable field and checks the custom
 * value and the TV FeatureProvider's params, then presses reset. Each wait polls the main looper
 * until a condition on the tree holds.
 */
package ru.renritec.app.launch.dbgpanel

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
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.debugpanel.DebugPanelFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.featuretoggle.tv.ConfigData
import ru.renritec.multiplatform.shared.featuretoggle.tv.FeatureProvider
import unnamed.TabTag

/** The panel's remote config page shows the start's String configs, and a value typed there is what the app's config answers. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.dbgpanel"])
class DebugPanelRemoteConfigsTest {

    /**
     * Loopback HTTP stub on a port the system picks (port 0); each request gets 200 with an empty
     * JSON object, so any call the app makes at start gets an answer.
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

    /**
     * After each test the stub stops with no delay, and Koin is stopped so the next app start
     * opens a fresh context.
     */
    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    /**
     * Depth-first search of the view tree for the first Compose root; null when no view at or
     * below v is one.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
    /**
     * The text of an editable node and null for any other, which is how fields() tells the text
     * fields apart.
     */
    private fun SemanticsNode.field(): String? = config.getOrNull(SemanticsProperties.EditableText)?.text

    @Test
    fun remoteConfigPageShowsAndChangesTheStartsConfigs() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // The host is written with commit, a synchronous write, before the network module is
        // unloaded and loaded again, so its definitions are made after the host is stored.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        GlobalContext.get().get<Router>().selectTab(TabTag.DEBUG_PANEL.tag())
        repeat(10) { ShadowLooper.idleMainLooper() }

        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val panel = all(activity.supportFragmentManager.fragments).filterIsInstance<DebugPanelFragment>().first()
        // Each call measures and lays out the Compose root first, so the tree it reads reflects
        // the latest state.
        fun nodes() = rootOf(panel.requireView())!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        fun fields() = nodes().filter { it.field() != null }
        fun settle(until: () -> Boolean) {
            // Up to 50 steps of 20 ms of looper clock, one second at most, ending early once the
            // condition holds; if it never holds the loop just ends and the asserts that follow
            // report the state.
            repeat(50) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); if (until()) return }
        }
        val config = GlobalContext.get().get<RemoteConfig>()
        val feature = ConfigData.TV_NEW_RECOMENDATION_LIST

        // The page from the panel's list: one field a String config, the TV recommendation list's first with its value.
        nodes().first { it.text() == "Remote configs" }.config[SemanticsActions.OnClick].action!!.invoke()
        settle { fields().size == 3 }
        // The message pairs each node's text with its field value, for when the count is off.
        assertEquals(nodes().map { it.text() to it.field() }.toString(), 3, fields().size)
        // orEmpty makes a field without a label fail the check rather than throw.
        assertTrue(fields()[0].text().toString(), feature.key in fields()[0].text().orEmpty())
        assertEquals(config.getFeatureValue(feature), fields()[0].field())

        // A value typed into the field is the config's custom value, and the TV feature provider reads it.
        fields()[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("mode=newest"))
        settle { fields()[0].field() == "mode=newest" }
        assertEquals("mode=newest", config.getCustomFeatureValue(feature))
        // The cast holds only when the CoreFeatureProvider bound in Koin is the TV
        // FeatureProvider; otherwise it throws.
        assertEquals("mode=newest", (GlobalContext.get().get<CoreFeatureProvider>() as FeatureProvider).recommendationParams)
        assertEquals("mode=newest", fields()[0].field())

        // The reset button drops the custom values.
        nodes().first { it.text() == "Сбросить" }.config[SemanticsActions.OnClick].action!!.invoke()
        settle { fields()[0].field() != "mode=newest" }
        // After reset no custom value is stored, so the field shows the config's own value again.
        assertEquals(null, config.getCustomFeatureValue(feature))
        assertEquals(config.getFeatureValue(feature), fields()[0].field())
    }
}
