package ru.renritec.app.launch.tvsafemode

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import ru.renritec.ComposeSemantics
import ru.renritec.app.MainActivity
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.tv.feature.safemode.exit.presentation.SafeModeExitFragment

/** Leaving safe mode through the TV Router: the exit screen covers the app; the right answer to its sum turns safe mode off and closes it. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.tvsafemode"])
class TvSafeModeExitFromRouterTest {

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
    fun theRightAnswerTurnsSafeModeOffAndClosesTheScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val safeMode = GlobalContext.get().get<SafeModeManager>()
        safeMode.setEnabled(true)

        GlobalContext.get().get<Router>().toSafeModeExitScreen(isNeedLogout = false)
        repeat(10) { ShadowLooper.idleMainLooper() }
        val screen = activity.supportFragmentManager.findFragmentById(R.id.fullScreenContainer)
        assertTrue(screen.toString(), screen is SafeModeExitFragment)

        // The screen asks a product of two digits; its keypad types the answer (the screen's own Compose tree: the
        // activity has others before it).
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)
        fun nodes() = flatten(root(screen!!.requireView())!!.semanticsOwner.unmergedRootSemanticsNode)
        val task = nodes().flatMap(ComposeSemantics::texts).first { it.endsWith("=?") }
        val (a, b) = Regex("(\\d) × (\\d)").find(task)!!.destructured
        (a.toInt() * b.toInt()).toString().forEach { digit ->
            nodes().last { n -> SemanticsActions.OnClick in n.config && flatten(n).any { digit.toString() in ComposeSemantics.texts(it) } }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
        repeat(10) { ShadowLooper.idleMainLooper() }

        // Safe mode is off, the screen is gone and the home tab is up.
        assertFalse(safeMode.isEnabled())
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.fullScreenContainer))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container)?.tag == "MAIN_TAB")
    }
}
