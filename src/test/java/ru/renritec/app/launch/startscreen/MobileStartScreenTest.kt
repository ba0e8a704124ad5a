/*
 * Starts RootActivity against a local server that answers every path with an empty JSON object,
 * then opens the start screen through NewRootActivityRouter twice. The first time it is closed
 * with its Continue button; the second time with the router's back. After each close the test
 * checks that no StartScreenFragment is left and that the main fragment captured before is
 * resumed. Texts and the click target are found by walking the fragment's view down to each
 * composed root's unmerged semantics tree, and idleUntil advances the main looper between checks.
 */
package ru.renritec.app.launch.startscreen

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.main.feature.startscreen.StartScreenFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** The phone start screen over the root: it shows its title and text, and its button leads on to the main screen. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.startscreen"])
class MobileStartScreenTest {

    /**
     * Port 0 picks a free port; the test reads it back from address for the host preference.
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

    @Test
    fun startScreenShowsAndItsButtonLeadsOnToTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // The network module is reloaded so its instances are built again after the host is
        // written.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // Twenty rounds of idling let the start settle before the main fragment is looked up.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        // The main fragment is taken once, before any start screen opens, so the same instance is
        // checked after each close. The !! fails if the tag is absent.
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment")!!

        val router = GlobalContext.get().get<NewRootActivityRouter>()
        router.toStartScreen()
        // Returns null while no StartScreenFragment exists or none is resumed yet.
        fun start() = activity.supportFragmentManager.fragments.filterIsInstance<StartScreenFragment>().firstOrNull { it.isResumed }
        // The test waits for the button's text, which has to be composed before the tap can find
        // it.
        idleUntil { start()?.view?.texts()?.contains("Continue") == true }
        // start() is called again inside the message, so the message shows the texts seen at the
        // moment of the check.
        assertTrue(start()!!.requireView().texts().toString(), "Welcome to Renritec" in start()!!.requireView().texts())

        // Its button leads on: the screen is gone and the main screen is on top, resumed.
        start()!!.requireView().click("Continue")
        // The test waits until the fragment is removed, not just paused.
        idleUntil { activity.supportFragmentManager.fragments.none { it is StartScreenFragment } }
        assertEquals(null, activity.supportFragmentManager.fragments.firstOrNull { it is StartScreenFragment })
        // The message shows the main fragment's lifecycle state if it is not resumed.
        assertTrue(main.lifecycle.currentState.toString(), main.isResumed)

        // The root's back (its router's BackCommand) reaches it as a back-press handler, which closes it the same way.
        router.toStartScreen()
        // Back is sent only once the start screen is present again.
        idleUntil { start() != null }
        // This takes the router's path, not a tap, to close the screen.
        router.back()
        idleUntil { activity.supportFragmentManager.fragments.none { it is StartScreenFragment } }
        assertEquals(null, activity.supportFragmentManager.fragments.firstOrNull { it is StartScreenFragment })
        assertTrue(main.isResumed)
    }

    /**
     * A ViewRootForTest yields its unmerged semantics root, and a ViewGroup recurses into its
     * children; any other view yields nothing.
     */
    private fun View.roots(): List<SemanticsNode> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { listOf(it) }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).roots() } }.orEmpty()

    /**
     * Lists the nodes in pre-order, so ancestors always come before their descendants.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * A node's own plain strings come first, then those of its children.
     */
    private fun SemanticsNode.allTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.allTexts() }

    /**
     * Gathers the texts of every composed root under the view.
     */
    private fun View.texts(): List<String> = roots().flatMap { it.allTexts() }

    private fun View.click(text: String) {
        // In pre-order, last picks the deepest clickable node whose subtree holds the text. It
        // throws if there is none.
        val node = roots().flatMap { it.all() }.last { SemanticsActions.OnClick in it.config && text in it.allTexts() }
        // The click action is invoked directly. The !! fails if the action is null.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun idleUntil(condition: () -> Boolean) {
        // There are at most 200 rounds, each advancing the looper 50 ms and sleeping 25 ms. It
        // returns without failing, so the assertions after it report any timeout.
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }
}
