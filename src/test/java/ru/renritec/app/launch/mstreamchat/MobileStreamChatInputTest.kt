/*
 * Points the root activity at a local HTTP server whose only non-empty answer is stream "s9" with
 * hide_chat false, then opens the live streaming screen for it. The test waits until a Compose
 * semantics tree under the screen shows the chat input title. It invokes the OnClick action of the
 * innermost clickable node holding that text, then waits for the chat input dialog fragment to be
 * resumed with its dialog showing. The private helpers find each Compose root in the view
 * hierarchy and flatten its unmerged semantics tree, parents first. Texts are gathered and click
 * targets found from that flattened list.
 */
package ru.renritec.app.launch.mstreamchat

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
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
import ru.renritec.main.feature.videostreaming.streamingscreen.R
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.LiveStreamingFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** The live streaming screen's chat sheet: a tap on its input line opens the chat input dialog over the root. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mstreamchat"])
class MobileStreamChatInputTest {

    /**
     * Bound to a free loopback port; every request gets status 200 and a JSON body, "{}" for any
     * path but the stream's.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = (if (exchange.requestURI.path == "/api/v2/video/stream/s9/") {
                """{"video":"s9","title":"Evening ride","stream_status":"wait","source_url":"https://example.org/video/s9/",""" +
                    """"input_servers":{"primary":"rtmp://in.example.org/live/"},"input_key_gen":"k9","hide_chat":false}"""
            } else "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        // Stops at once so the port is released before Koin is torn down.
        server.stop(0)
        stopKoin()
    }

    @Test
    fun chatInputLineOpensTheChatInputDialog() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Reloading the network client module makes its definitions be created again after the
        // host above was written.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // Lets start-up work on the root settle for about 400 ms before the screen is opened.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        activity.openLiveStreamingFragment("s9")
        // Looks in the activity's fragment list, not at the router's top, so the screen is found
        // even with a dialog over it.
        fun screen() = activity.supportFragmentManager.fragments.filterIsInstance<LiveStreamingFragment>().firstOrNull()
        // The title comes from the streaming module's resources, so it matches whatever that
        // module's strings hold.
        val line = app.getString(R.string.live_streaming_chat_input_title)
        // Ready only when some node's Text equals the title exactly.
        idleUntil { screen()?.view?.composedTexts()?.contains(line) == true }

        // Fails with NoSuchElementException if no clickable node holds the title.
        screen()!!.requireView().clickNodeWith(line)
        fun input() = activity.supportFragmentManager.fragments
            .firstOrNull { it.javaClass.simpleName == "StreamChatInputDialogFragment" } as DialogFragment?
        idleUntil { input()?.isResumed == true }
        // The fragment list is the failure message, so a timeout shows what was open instead.
        assertTrue(activity.supportFragmentManager.fragments.toString(), input()?.isResumed == true && input()!!.dialog!!.isShowing)
    }

    /**
     * A ViewRootForTest counts as one Compose root and is not searched further. Other view groups
     * are searched child by child in index order, and leaf views add nothing.
     */
    private fun View.roots(): List<SemanticsNode> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { listOf(it) }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).roots() } }.orEmpty()

    /**
     * Pre-order, so every node comes before its descendants in the list.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** Clicks the innermost clickable node whose texts hold [text]. */
    private fun View.clickNodeWith(text: String) {
        // allTexts includes descendants, so outer clickable containers match too. Since parents
        // come first, last picks the innermost or latest match. It throws if none match.
        val node = roots().flatMap { it.all() }.last { SemanticsActions.OnClick in it.config && text in it.allTexts() }
        // Runs the semantics action directly, so no touch position or layout pass is needed.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun View.composedTexts(): List<String> = roots().flatMap { it.allTexts() }

    /**
     * A node's Text may hold several strings; the whole subtree's strings are returned, parent
     * first.
     */
    private fun SemanticsNode.allTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.allTexts() }

    private fun idleUntil(condition: () -> Boolean) {
        // Each round advances the main looper clock by 50 ms, so delayed posts also run, then
        // sleeps 25 ms. It stops silently after 200 rounds.
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }
}
