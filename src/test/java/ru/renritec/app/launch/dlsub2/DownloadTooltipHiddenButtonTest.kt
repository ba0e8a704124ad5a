/*
 * Checks, under Robolectric, that the download action's tooltip stays off while its button is
 * hidden. A local HTTP server on a free port stands in for the host. The test then reloads the
 * network module so it reads that host from preferences, signs a user in, and binds the playback
 * service before the root activity starts. Next it opens a video, waits for the player's
 * description plugin and its single download feature, and sends a watched-till-end event while
 * frames are paused. Finally it checks the feature's state and searches every compose root
 * captured through the view-created callback, popups included.
 */
package ru.renritec.app.launch.dlsub2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.session.MediaSessionService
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.main.PlayerController
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController.DescriptionState
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionPluginForClient
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.DescriptionFeatureActionButtonDownload
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * The download button's tooltip points at the button: on a video that is not the platform's own the button is hidden, so
 * after a player event (which lets a first-time tooltip show) no tooltip popup is drawn and the description settles.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.dlsub2"])
class DownloadTooltipHiddenButtonTest {

    /**
     * Kept in a field so tearDown can destroy the service even when the test stops part way; it is
     * null until the test builds it.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    /**
     * Port 0 lets the system pick a free port, which is read back through address.port when the
     * host preference is written. The server starts while the instance is built, so each test
     * instance has its own.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            // The play options and the video's info: no origin type (not the platform's own), offline allowed by its author.
            val path = exchange.requestURI.path
            // Paths are matched by prefix and by suffix, so play options for any id, and any API
            // prefix before /video/<id>, get these bodies. Every other path gets an empty JSON
            // object.
            val body = when {
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"$VIDEO","title":"Forest walk","description":"","thumbnail_url":"","is_adult":false,"duration":1,"has_video":false,""" +
                    """"video_balancer":{},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""").toByteArray()
                path.endsWith("/video/$VIDEO") -> ("""{"result":{"video":{"id":"$VIDEO","title":"Forest walk","duration":1,""" +
                    """"author":{"id":10,"name":"Forest","is_allowed_offline":true}}}}""").toByteArray()
                else -> "{}".toByteArray()
            }
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The exact byte count is sent as the length before the body is written, and use
            // closes the stream, which ends the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        // The callback is static, so clearing it stops roots created after this test from being
        // added to this instance's list.
        ViewRootForTest.onViewCreatedCallback = null
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun hiddenButtonShowsNoTooltip() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the host is in place before the module is reloaded on
        // the next line.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Unloading and then loading the module makes its definitions be created anew, so clients
        // built from here on use the local server's host.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        (GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager)
            .setAuthorizedUser(AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ann"))
        // The mediasession playback service the phone's session player binds to.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        // Registers the binder from the service's own onBind under its component, so a bindService
        // for that component gets this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // Every compose root, the tooltip's popup window among them.
        val roots = mutableListOf<ViewRootForTest>()
        // Runs for each compose root view as it is created, including roots in separate windows
        // such as popups, which the activity's view tree does not hold.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // Twenty rounds of idling with short real sleeps let startup work posted from other
        // threads reach the main looper.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // Opening the video makes the app request its play options and info from the local server.
        activity.presenter.showVideo(listOf(RtVideo(videoHash = VIDEO)))
        val controller = GlobalContext.get().get<PlayerController>()
        // Polls until the plugin is attached. Nothing fails here if it never is, but the cast on
        // the next line then throws.
        idleUntil { controller.descriptionPlugin() != null }
        val description = controller.descriptionPlugin() as RenritecDescriptionPluginForClient
        idleUntil { description.controller.descriptionState.value == DescriptionState.Available }
        // single() fails unless exactly one download feature is present.
        val download = description.controller.features.filterIsInstance<DescriptionFeatureActionButtonDownload>().single()
        // Lets the description's first state and composition finish before the event, so the later
        // checks see only the event's effect.
        settle()

        // The video played to its end: the first player event lets a first-time tooltip show, but not over a hidden button.
        // Frames only as the clock moves, so a tooltip popup's endless frames would fail the checks rather than hang them.
        ShadowChoreographer.setPaused(true)
        // Sent only after the feature is found, so its state afterwards is its reaction to this
        // event.
        GlobalContext.get().get<RenritecPlayerEventsHolder>().sendEventToPlayer(RenritecPlayerEvent.VideoWatchedTillEnd)
        // With no duration, only tasks due now run, so the state is read before the paused clock
        // moves.
        ShadowLooper.idleMainLooper()
        // The button is hidden because the play options carry no origin type, and the tooltip flag
        // has to stay off along with it.
        assertFalse(download.featureState.value.buttonState.isVisible)
        assertFalse(download.featureState.value.isNeedShowTooltip)
        settle()
        // Walks the unmerged semantics tree of every captured root, popups included, looking for
        // the tooltip's test tag; any match fails the test.
        assertTrue(roots.none { root -> root.semanticsOwner.unmergedRootSemanticsNode.all().any { it.config.getOrNull(SemanticsProperties.TestTag) == "download_button_tooltip" } })
        // Also checks visible text, so a tooltip drawn without its tag is still caught.
        assertTrue(roots.none { "Download" in it.texts() })
    }

    /**
     * Depth-first list of a node and all its descendants, with the node itself first.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Gathers every Text value of every node; a node without the property adds nothing.
     */
    private fun ViewRootForTest.texts(): List<String> =
        semanticsOwner.unmergedRootSemanticsNode.all().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Ten rounds of a 50 ms clock advance plus a 25 ms real sleep, which is 500 ms of looper time
     * with room for other threads to post.
     */
    private fun settle() = repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) }

    private fun idleUntil(condition: () -> Boolean) {
        // At most 200 rounds of 50 ms, about 10 s of looper time. Once the condition holds, the
        // remaining rounds do nothing; if it never holds, the method returns without error and the
        // caller's next step carries the check.
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        /**
         * A 32-character video hash, used both in the paths the server matches and in the video
         * the test opens.
         */
        const val VIDEO = "0123456789abcdef0123456789abcdef"
    }
}
