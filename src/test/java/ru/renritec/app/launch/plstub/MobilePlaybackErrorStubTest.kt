/*
 * Tests the phone player's error stub against a local HTTP server that answers every play-options
 * request with 403 and a stub body. A paid video gets a subscription offer, and any other video
 * gets a blocked message. The test points the app at the server, binds the app to a playback
 * service it created, opens the root activity, shows the video and reads Compose texts from the
 * player fragment's view. It counts play-options requests in asked to prove the stub's button
 * repeats the request. It then shows the paid video in the same fragment and checks that its offer
 * has no button and the player is not playing.
 */
package ru.renritec.app.launch.plstub

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.session.MediaSessionService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.main.PlayerController
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * A video whose play options the host refuses shows the phone player's playback error stub with the host's text; its retry
 * asks the host again. A paid video's stub shows the host's offer, with no retry and nothing played.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.plstub"])
class MobilePlaybackErrorStubTest {

    /**
     * Lets tearDown destroy the service this test built; null if it was never built.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    /**
     * Method and path of every request, query left out, in arrival order; a copy-on-write list
     * because the server's thread appends while the test thread reads.
     */
    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI.path
            // The play options answer an error with the host's stub; every other answer is empty.
            val options = exchange.requestURI.path.startsWith("/api/play/options/")
            // The exact paid path is checked first, since it also starts with the options prefix
            // handled by the next branch.
            val body = when {
                exchange.requestURI.path == "/api/play/options/$PAID" ->
                    """{"detail":{"detail_type":"common_subscription","product_codes":["p1"],"languages":[{"title":"By subscription","subtitle":"Subscribe on the site"}]}}"""
                // Every other video's options, VIDEO's included, get the blocked stub with its
                // title and description.
                options -> """{"detail":{"id":7,"name":"video_blocked","languages":[{"lang":"en","title":"Video unavailable","description":"Try again later"}]}}"""
                else -> "{}"
            }
            exchange.responseHeaders.add("Content-Type", "application/json")
            // Options get 403 so the app takes the body as an error, all else 200; body.length
            // counts characters, and every body here is ASCII, so it equals the bytes written.
            exchange.sendResponseHeaders(if (options) 403 else 200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        start()
    }

    @After
    fun tearDown() {
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun refusedPlayOptionsShowTheErrorStubWhoseRetryAsksTheHostAgain() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Rebuilds the network module so it reads the host committed just above.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        // bindService for this component returns this service's binder, so the app's session
        // player uses the service created here.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        activity.presenter.showVideo(listOf(RtVideo(videoHash = VIDEO)))
        // Waits for the player fragment's view, because requireView on the next lines throws while
        // it is null.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment")?.view != null }
        val player = activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment")!!
        // The stub's title showing means the 403 answer has been turned into the stub.
        idleUntil { "Video unavailable" in player.requireView().texts() }
        assertTrue(player.requireView().texts().toString(), player.requireView().texts().containsAll(listOf("Video unavailable", "Try again later")))
        // Exactly one request before the tap, so a second one counted later can only come from the
        // button.
        assertEquals(1, asked.count { it == "GET /api/play/options/$VIDEO" })

        // The stub's button asks the host for the video's play options again.
        player.requireView().lastNode { SemanticsActions.OnClick in it.config && it.tags().any { tag -> tag.endsWith("renritec_stub_button") } }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The retry is proven by the count reaching two, not by any change on screen.
        idleUntil { asked.count { it == "GET /api/play/options/$VIDEO" } == 2 }
        assertEquals(asked.toString(), 2, asked.count { it == "GET /api/play/options/$VIDEO" })

        // A paid video shows its offer without a retry button, and does not play.
        activity.presenter.showVideo(listOf(RtVideo(videoHash = PAID)))
        // The fragment found for the first video is read again; the test expects the paid video's
        // offer to show in that same fragment.
        idleUntil { "By subscription" in player.requireView().texts() }
        assertTrue(player.requireView().texts().toString(), player.requireView().texts().containsAll(listOf("By subscription", "Subscribe on the site")))
        // null means no node at all, clickable or not, carries a tag ending in the stub button
        // name.
        assertEquals(null, player.requireView().lastNode { node -> node.tags().any { it.endsWith("renritec_stub_button") } })
        // player.value!! throws if the controller holds no player, so a player must exist even
        // though nothing plays.
        assertEquals(false, GlobalContext.get().get<PlayerController>().player.value!!.isPlaying)
    }

    /**
     * Semantics roots of every Compose view in the tree; other groups recurse, plain leaves yield
     * nothing.
     */
    private fun View.roots(): List<SemanticsNode> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { listOf(it) }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).roots() } }.orEmpty()

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Tags of the node and all its descendants, so a clickable wrapper counts as tagged when any
     * child carries the tag.
     */
    private fun SemanticsNode.tags(): List<String> = all().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    /**
     * Last match in preorder over all roots, or null when none matches.
     */
    private fun View.lastNode(predicate: (SemanticsNode) -> Boolean): SemanticsNode? = roots().flatMap { it.all() }.lastOrNull(predicate)

    /**
     * Each node's own text entries in preorder, so matches are whole entries, not substrings.
     */
    private fun View.texts(): List<String> = roots().flatMap { it.all() }.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Up to 200 rounds of 50 ms looper time and 25 ms real sleep; on timeout it returns and the
     * next assertion decides.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        /**
         * VIDEO falls to the general options branch and gets the blocked stub; PAID is the one
         * path answered with the offer.
         */
        const val VIDEO = "0123456789abcdef0123456789abcdef"
        const val PAID = "fedcba9876543210fedcba9876543210"
    }
}
