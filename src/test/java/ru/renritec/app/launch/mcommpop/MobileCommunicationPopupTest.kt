/*
 * Starts the phone root against a local HTTP server whose feed answer carries one popup
 * communication, waits for the communication dialog to compose, and checks its header text. It
 * then clicks the link button and expects a view intent for the link, followed by the dialog's
 * dismissal. The server's port, stored in the network preferences before the network module is
 * reloaded, is what points the app at these answers. Compose content is reached by finding the
 * dialog window's test root and flattening its semantics tree, while classic views are walked
 * separately.
 */
package ru.renritec.app.launch.mcommpop

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.DialogFragment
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** A popup the main tabs response carries shows on the phone root as the communication dialog; its link button opens the link to view. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mcommpop"])
class MobileCommunicationPopupTest {

    /**
     * Port 0 lets the system pick a free port, read back later through server.address.port; a
     * backlog of 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val uri = exchange.requestURI.toString()
            // Only feed paths that don't mention a subscription get the tabs answer with the
            // popup; every other request, subscription feeds included, gets an empty object.
            val body = if ("/feeds/" in uri && "subscription" !in uri) {
                """{"tabs":[{"id":1,"name":"Main","resources":[]}],"communications":{"result":[{"onboardingId":7,"type":"popup",
                "slug":["/"],"target":"app","campaign":{"campaignName":"promo","campaignId":3,"campaignMarks":[]},
                "elements":[{"elementId":9,"title":"New on the phone","actions":[{"actionId":1,"type":"external_link",
                "title":"Read more","url":"https://example.org/promo","sortOrder":0}]}]}]}}"""
            } else "{}"
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length is the body's byte count, at least 2 for "{}", so the response goes out
            // with a fixed length rather than chunked.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun tearDown() {
        // Stops at once without waiting for open exchanges, then clears the global Koin context.
        server.stop(0)
        stopKoin()
    }

    /**
     * Searches depth first in child order and returns the first view that is a Compose test root,
     * or null when the tree has none.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) }
    }

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    @Test
    fun tabsPopupShowsAndItsLinkButtonOpensTheLink() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the host is stored before the network module is unloaded
        // and built again.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .firstOrNull { it.javaClass.simpleName == "UserCommunicationDialog" }
        // Empty until the dialog exists and its window holds a composed root; each call walks the
        // whole current tree again.
        fun nodes() = dialog()?.dialog?.window?.decorView?.let(::root)?.let { flatten(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
        idleUntil { nodes().any { "Read more" in ComposeSemantics.texts(it) } }
        // The element's title is an HTML TextView in the dialog's header.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        assertTrue(views(dialog()!!.requireDialog().window!!.decorView).any { (it as? TextView)?.text?.toString() == "New on the phone" })

        // The link button: the dialog's action goes to the root's view model, which opens the link to view.
        nodes().last { SemanticsActions.OnClick in it.config && flatten(it).any { n -> "Read more" in ComposeSemantics.texts(n) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        var started: Intent? = null
        // nextStartedActivity takes each intent off the queue, so a matching one is kept in
        // started, and intents of another action are dropped for good.
        idleUntil { started = started ?: shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }; started != null }
        assertEquals("https://example.org/promo", started?.dataString)
        idleUntil { dialog() == null }
        assertNull(dialog())
    }

    /**
     * Runs up to 200 rounds, each advancing the main looper by 50 ms and sleeping 25 ms for the
     * server thread. It never fails on its own, so the assertion that follows reports a timeout.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }
}
