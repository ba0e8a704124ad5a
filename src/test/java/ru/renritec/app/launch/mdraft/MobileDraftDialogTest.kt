/*
 * Drives the phone app in Robolectric against a local HTTP server that stands in for the host,
 * serving play options with a one-segment HLS stream, the video's info, a subscription and two
 * pages of comments. The test points the app's host preference at that server, reloads the network
 * client module, registers the created TV playback service's binder for binding, and starts the
 * root activity. It then waits for the description plugin and its comments widget store, clicks
 * the widget's first comment to open the comments screen, types a draft through the store and
 * dispatches a resource click. It invokes the draft dialog's last clickable node and checks that
 * the dialog is gone and the input is empty. Helpers walk Compose semantics trees found under
 * plain views, and idleUntil drives the main looper until a condition holds.
 */
package ru.renritec.app.launch.mdraft

import android.content.ComponentName
import android.provider.Settings
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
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
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.main.PlayerController
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController.DescriptionState
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionPluginForClient
import ru.renritec.player.plugin.renritec.description.feature.comments.DescriptionFeatureCommentsWidget
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubeplayer.model.RtVideo

/** On the phone's comments screen, a resource click with an unsent comment asks in the draft dialog; confirmed, the draft is dropped. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mdraft"])
class MobileDraftDialogTest {

    /**
     * Kept so tearDown can destroy the service the test created; it stays null if the test fails
     * before building it.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    /**
     * Written from the server's handler thread while the test thread runs, hence a copy-on-write
     * list; each entry is the method, a space and the request URI with its query.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, which the handler and the test read back from
     * address.port; the server starts as the test instance is built, before any test method runs.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            // The play options (with an HLS of one ADTS segment) and the video's info; every other answer is empty.
            val path = exchange.requestURI.path
            // Built on each request from the bound port, so the URLs in the answers (the m3u8, the
            // next comments page, the subscription) lead back to this same server.
            val host = "http://127.0.0.1:${address.port}"
            // The first matching branch wins, and the order matters: the comments path
            // "/api/comments/video/<id>" also ends with "/video/<id>", so the two comments
            // branches must come before the video info branch.
            val body = when {
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"$VIDEO","title":"Forest walk","description":"","thumbnail_url":"","is_adult":false,"duration":1,"has_video":false,""" +
                    """"video_balancer":{"m3u8":"$host/media/index.m3u8"},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""").toByteArray()
                // The first page names the next one (the host's paging); each page holds one comment.
                path == "/api/comments/video/$VIDEO" && exchange.requestURI.query == null -> comments("c1", "First!", "$host/api/comments/video/$VIDEO?page=2")
                // A request with any query, such as "?page=2", gets the second page; its next is
                // null, so has_next is false and paging stops there.
                path == "/api/comments/video/$VIDEO" -> comments("c2", "Second", null)
                // Any path ending in "/video/<id>" that is not the comments path gets the video's
                // info, whose subscription URL leads to the branch below.
                path.endsWith("/video/$VIDEO") -> ("""{"result":{"video":{"id":"$VIDEO","title":"Forest walk in &laquo;May&raquo;","hits":1234,"author":{"id":10,"name":"Forest"},""" +
                    """"feed_name":"Forest channel","feed_subscribers_count":1500,"feed_subscription_url":"$host/api/subscription/10/"}}}""").toByteArray()
                // Answers the subscription URL named in the video's info.
                path == "/api/subscription/10/" -> """{"id":"10","subscription_type":"markers"}""".toByteArray()
                // A one-segment media playlist whose segment name is relative, so the player asks
                // for "/media/seg0.aac" on the same server.
                path == "/media/index.m3u8" -> "#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n".toByteArray()
                path == "/media/seg0.aac" -> adts()
                else -> "{}".toByteArray()
            }
            // Only the media paths are sent as binary; all other answers, including the empty "{}"
            // fallback, are labelled JSON.
            exchange.responseHeaders.add("Content-Type", if (path.startsWith("/media/")) "application/octet-stream" else "application/json")
            // The exact body length is sent before the body; closing the response stream through
            // use ends the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * Builds one comments page holding a single comment. With next null, the safe call yields null
     * and the template prints it bare, giving "has_next":false and "next":null; with a URL it is
     * quoted, giving "has_next":true and "next":"<url>".
     */
    private fun comments(id: String, text: String, next: String?): ByteArray =
        ("""{"has_next":${next != null},"comments_count":2,"next":${next?.let { "\"$it\"" }},"page":1,"per_page":1,"num_pages":2,"results":[""" +
            """{"id":"$id","text":"$text","created_ts":"2024-05-01T10:00:00","user":{"id":7,"name":"Ann","site_url":"","avatar_url":"","is_official":false},""" +
            """"replies_number":0,"likes_number":0,"dislikes_number":0,"author_replied":false,"current_user_liked":false,"current_user_disliked":false}]}""").toByteArray()

    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames. */
    private fun adts(): ByteArray {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // The frame length counts the 7-byte header plus the 6 payload bytes, 13 in all.
        val len = 7 + payload.size
        // The frame length is split across three header bytes: its bits from 11 up go into the
        // fourth byte, bits 3 to 10 into the fifth, and the low 3 bits into the top of the sixth.
        // For 13 that gives 0 in the fourth byte's low bits, 1 in the fifth, and 5 shifted to 160
        // in the sixth.
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        val frame = header + payload
        // Repeats the 13-byte frame 43 times back to back; index it takes frame[it % 13], so the
        // result is 559 bytes.
        return ByteArray(frame.size * 43) { frame[it % frame.size] }
    }

    @After
    fun tearDown() {
        // The service is destroyed before the server stops and Koin stops, so its teardown still
        // finds the server and the dependency graph.
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun draftDialogConfirmedDropsTheUnsentComment() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes the preference at once, before the network client module is rebuilt on the
        // next line.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Unloading the module drops the instances Koin already built from it, and loading it
        // again makes later lookups build them anew, after the host above was stored.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // Puts a fixed ANDROID_ID into Robolectric's secure settings before the activity starts.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // Stored in the field first, so tearDown destroys it even if a later step throws.
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        // Robolectric answers any bindService for this component with the binder from the created
        // service's onBind, called with the media session service action.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // setup drives the activity through create, start and resume.
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // About 400 ms of wall time in which the main looper runs what the start posted, while
        // background threads get time to finish.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // Opens the player for a video that has only its hash set, which is the id the server
        // answers for.
        activity.presenter.showVideo(listOf(RtVideo(videoHash = VIDEO)))
        val controller = GlobalContext.get().get<PlayerController>()
        // The description plugin exists only after the player has loaded the video, so the test
        // waits before it casts.
        idleUntil { controller.descriptionPlugin() != null }
        val description = controller.descriptionPlugin() as RenritecDescriptionPluginForClient
        // The features, and with them the comments widget, are read only once the description
        // reports Available.
        idleUntil { description.controller.descriptionState.value == DescriptionState.Available }
        // single throws if there is no comments widget feature or more than one.
        val store = description.controller.features.filterIsInstance<DescriptionFeatureCommentsWidget>().single().store
        val player = activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment")!!
        // The widget shows the first comment only after the first page has come back from the
        // server.
        idleUntil { "First!" in player.requireView().composedTexts() }

        // A tap on the widget opens the comments screen on the root; it shows the host's first page.
        player.requireView().clickNodeWith("First!")
        // comments() counts the screen only once it is resumed.
        idleUntil { comments(activity) != null }
        val screen = comments(activity)!!
        idleUntil { "First!" in screen.requireView().composedTexts() }
        // The store tracks the screen as opened, so the widget's store is the one the comments
        // screen uses.
        assertTrue(store.observeState().value.isOpened)

        // A resource click with a typed, unsent comment opens the draft dialog over the screen.
        store.dispatch(CommentsAction.InputComment("Draft"))
        // Waits until the typed text has reached the store's input state before the resource
        // click, which is what makes the comment unsent.
        idleUntil { store.observeState().value.inputState.text == "Draft" }
        store.dispatch(CommentsAction.ResourceClick)
        // The dialog is found by its simple class name; this returns null when no such fragment is
        // attached, and the cast throws if a fragment of that name is not a DialogFragment.
        fun draft() = activity.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "DraftDialog" } as DialogFragment?
        idleUntil { draft()?.isResumed == true }
        // The dialog's content sits in its own window, so its decor view is searched; the
        // fragment's view is used only when there is no dialog window.
        val dialogView = draft()!!.dialog?.window?.decorView ?: draft()!!.requireView()
        // Waits until the dialog's buttons have been composed and carry click actions.
        idleUntil { dialogView.lastNode { SemanticsActions.OnClick in it.config } != null }

        // Its confirm button (the last of the two) closes it, and the view model clears the input.
        dialogView.lastNode { SemanticsActions.OnClick in it.config }!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Both the dialog's removal and the cleared input must hold before the checks below, since
        // either can land a looper turn after the other.
        idleUntil { draft() == null && store.observeState().value.inputState.text.isEmpty() }
        assertTrue(draft() == null)
        assertEquals("", store.observeState().value.inputState.text)
    }

    /**
     * Finds the comments screen by its simple class name and only when it is resumed, so a screen
     * still starting or already leaving gives null.
     */
    private fun comments(activity: RootActivity): Fragment? =
        activity.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "CommentsFragment" && it.isResumed }

    /**
     * A view that is a Compose test root yields its unmerged root semantics node; any other view
     * group is searched through all its children; any other view adds nothing. Views under a
     * Compose root are not searched further.
     */
    private fun View.roots(): List<SemanticsNode> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { listOf(it) }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).roots() } }.orEmpty()

    /**
     * Depth first, each node before its children, so a child always comes after its parent in the
     * list.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Returns the last matching node in that order, or null if none matches; of a clickable parent
     * and a clickable child that both match, the child comes later and is the one returned.
     */
    private fun View.lastNode(predicate: (SemanticsNode) -> Boolean): SemanticsNode? = roots().flatMap { it.all() }.lastOrNull(predicate)

    /** Clicks the innermost clickable node whose texts hold [text]. */
    private fun View.clickNodeWith(text: String) {
        // allTexts includes the children's texts, so a clickable ancestor also holds the text;
        // lastNode picks the innermost one, and the double bang throws when no clickable node
        // holds it.
        val node = lastNode { SemanticsActions.OnClick in it.config && text in it.allTexts() }!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Same walk as roots, but it collects every text of each Compose root's unmerged tree, so a
     * text split across nodes shows up as separate entries.
     */
    private fun View.composedTexts(): List<String> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.allTexts()
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).composedTexts() } }.orEmpty()

    /**
     * A node's own text values, then its children's in the same depth-first order.
     */
    private fun SemanticsNode.allTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.allTexts() }

    private fun settle() = repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) }

    /**
     * Up to 200 rounds, each advancing the main looper 50 ms and sleeping 25 ms; once the
     * condition holds the remaining rounds do nothing. It never fails on its own, so an unmet
     * condition shows up at the next assertion, cast or double bang.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        /**
         * The video hash used both in the requests the server matches and in the video the test
         * opens.
         */
        const val VIDEO = "0123456789abcdef0123456789abcdef"
    }
}
