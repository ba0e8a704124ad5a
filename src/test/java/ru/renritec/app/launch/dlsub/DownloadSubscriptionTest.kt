/*
 * Checks that the phone description's download button downloads nothing when the host's download
 * check answers 404 with a subscription offer. A local HTTP server serves the play options, the
 * video info and that 404. The test sets the host, an online network, free storage and a signed-in
 * user, then binds the playback service and starts the root activity. After showing the video and
 * waiting until the description is available, it clicks Download. It then waits for the
 * required-subscription fragment to show the offer's three texts in order. After a further idle
 * period it asserts that no download service was started and the download list is empty.
 */
package ru.renritec.app.launch.dlsub

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import java.io.File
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.main.PlayerController
import ru.renritec.player.main.ui.fragment.NewPlayerFragment
import ru.renritec.player.offline.core.PlayerDownloadManager
import ru.renritec.player.offline.impls.service.ExoPlayerDownloadService
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController.DescriptionState
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionPluginForClient
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui.subscription.RequiredSubscriptionScreen
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * The phone description's download button with its subscription check: the host asks a subscription for the video, so a
 * signed-in user's tap shows the host's offer on the required-subscription screen and downloads nothing.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.dlsub"])
class DownloadSubscriptionTest {

    /**
     * Kept in a field so tearDown can destroy it; it stays null if the test fails before the
     * service is built.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    /**
     * Port 0 lets the system pick a free port, read back through address.port. The server runs as
     * soon as the field is built, and every path goes to the one root context.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            // The play options, the video's info (the platform's own, offline allowed by its author) and the
            // download check, which asks a subscription (404 with the offer).
            val path = exchange.requestURI.path
            // Only the exact check path, trailing slash included, gets 404; every other path gets
            // 200.
            val status = if (path == "/pangolin/api/tv/v1/offline-download/video/$VIDEO/") 404 else 200
            // Built per request from the bound port, so video_url points back at this server.
            val host = "http://127.0.0.1:${address.port}"
            val body = when {
                // video_balancer is empty, so the video info's video_url is the only stream URL
                // the app receives.
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"$VIDEO","title":"Forest walk","description":"","thumbnail_url":"","is_adult":false,"duration":1,"has_video":false,""" +
                    """"video_balancer":{},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""").toByteArray()
                // The check path ends with "/" and so misses this endsWith. It reaches the status
                // == 404 branch below.
                path.endsWith("/video/$VIDEO") -> ("""{"result":{"video":{"id":"$VIDEO","title":"Forest walk","origin_type":"rtb","duration":1,"publication_ts":"2024-05-01T10:00:00",""" +
                    """"video_url":"$host/media/index.m3u8","pg_rating":{"age":0},"author":{"id":10,"name":"Forest","is_allowed_offline":true}}}}""").toByteArray()
                // This branch only catches the check path, because the earlier branches have
                // already taken the play options and the video info.
                status == 404 -> """{"message":{"title":"Offline with Premium","description":"Save videos to watch offline","url_title":"Subscribe"}}""".toByteArray()
                else -> "{}".toByteArray()
            }
            // Every answer, the 404 included, is labelled JSON.
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The status and the declared length are sent before the body; use closes the stream.
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        // Only the playback service needs destroying; this test never builds a download service.
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun tapOnAVideoThatNeedsASubscriptionShowsTheOfferAndDownloadsNothing() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the host is stored before the module reload below.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Unloading and loading networkClientModule again makes Koin build its definitions anew
        // after the host change.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The device is online (the download service's network requirement) and has room for the video.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Starts from capabilities with none set and adds only VALIDATED.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Attaches those capabilities to the network the shadow reports as active.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Registers total, free and available block counts for the root path, so storage is not
        // what blocks the download.
        ShadowStatFs.registerStats(File("/"), 100_000, 100_000, 100_000)
        (GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager)
            .setAuthorizedUser(AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ann"))
        // The mediasession playback service the phone's session player binds to.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        // Any bindService call for this component now receives the binder of the service built
        // above.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // About 400 ms of wall time in 20 rounds, letting work from launch post back to the main
        // looper.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // Frames only as the clock moves: a first-time user's download tooltip (a Popup polling its place every frame)
        // shows over the button once the playing video's UI mode changes, and the tapped button runs an endless progress.
        ShadowChoreographer.setPaused(true)
        // Shows one video given only by its hash.
        activity.presenter.showVideo(listOf(RtVideo(videoHash = VIDEO)))
        val controller = GlobalContext.get().get<PlayerController>()
        // idleUntil returns silently after 200 rounds, so a condition that never holds shows up at
        // the next cast or assertion.
        idleUntil { controller.descriptionPlugin() != null }
        val description = controller.descriptionPlugin() as RenritecDescriptionPluginForClient
        idleUntil { description.controller.descriptionState.value == DescriptionState.Available }

        // The description shows the download button; the tap asks the host, whose offer the required-subscription screen shows.
        val player = activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment") as NewPlayerFragment
        // Waits until a "Download" text has been composed in the player's views.
        idleUntil { "Download" in player.requireView().composedTexts() }
        // Clicks the deepest clickable node whose texts contain "Download".
        player.requireView().clickNodeWith("Download")
        // A lambda, so each call looks the fragment up again by its class-name tag; it is null
        // until the screen is added.
        val screen = { activity.supportFragmentManager.findFragmentByTag(RequiredSubscriptionScreen::class.java.name) }
        // The safe calls keep the condition false until both the fragment and its view exist.
        idleUntil { screen()?.view?.composedTexts()?.contains("Offline with Premium") == true }
        // An exact match: title, description and button text, in tree order.
        assertEquals(listOf("Offline with Premium", "Save videos to watch offline", "Subscribe"), screen()!!.requireView().composedTexts())
        // Nothing is downloaded: no download service start, an empty media3 index.
        repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) }
        // No recorded service start names the download service class.
        assertTrue(shadowOf(app).allStartedServices.none { it.component?.className == ExoPlayerDownloadService::class.java.name })
        // The download manager lists no content at all.
        assertTrue(GlobalContext.get().get<PlayerDownloadManager>().downloadContentList.value.isEmpty())
    }

    /**
     * Depth-first over the view tree. A Compose root yields its unmerged root node, a ViewGroup
     * recurses into its children, and any other view yields nothing.
     */
    private fun View.roots(): List<SemanticsNode> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { listOf(it) }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).roots() } }.orEmpty()

    /**
     * Pre-order: each node comes before its descendants.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** Clicks the innermost clickable node whose texts hold [text]. */
    private fun View.clickNodeWith(text: String) {
        // Pre-order puts a clickable ancestor before a clickable descendant with the same text, so
        // last picks the deeper node. It throws NoSuchElementException when none matches.
        val node = roots().flatMap { it.all() }.last { SemanticsActions.OnClick in it.config && text in it.allTexts() }
        // The !! throws if the click action carries no lambda.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * The same walk as roots, collecting texts in tree order, which gives the three texts asserted
     * above.
     */
    private fun View.composedTexts(): List<String> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.allTexts()
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).composedTexts() } }.orEmpty()

    /**
     * Each text appears once, at its own node in the unmerged tree, with the node's own texts
     * before its children's.
     */
    private fun SemanticsNode.allTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.allTexts() }

    /**
     * At most 200 rounds of 50 ms looper time plus a 25 ms sleep; once the condition holds, later
     * rounds only re-check it.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        /**
         * A 32-character hash used in the server's paths and in the RtVideo.
         */
        const val VIDEO = "0123456789abcdef0123456789abcdef"
    }
}
