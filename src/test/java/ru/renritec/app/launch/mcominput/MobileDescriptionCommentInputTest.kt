/*
 * Plays a short local HLS audio video, opens its phone description, signs a user in, taps the
 * description's comment hint and types and sends a comment through the input dialog's Compose
 * semantics. A local HTTP server answers play options, video info, subscription, an empty comment
 * list, the comment post and the media files, and records every POST. The test finishes once the
 * host has a post to the video's comments and the dialog has left the fragment manager. Every wait
 * idles the main looper, since loading, playback and composition finish over many looper turns.
 */
package ru.renritec.app.launch.mcominput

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
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.media3.session.MediaSessionService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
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
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.main.PlayerController
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController.DescriptionState
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionPluginForClient
import ru.renritec.player.plugin.renritec.description.feature.comments.ui.CommentsInputDialogFragment
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubeplayer.model.RtVideo

/** A signed-in user taps the comment input of a video's phone description, types a comment and sends it: the host gets it and the dialog closes. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mcominput"])
class MobileDescriptionCommentInputTest {

    /**
     * Kept so tearDown can destroy the service; null if the test fails before creating it.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    /**
     * Holds each POST as its path, a space and its body; written on the server's thread, read on
     * the test's.
     */
    private val posted = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system choose a free port, read back both by the handler and by the test's
     * host setting.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // Only POSTs are recorded; GET bodies are never read.
            if (exchange.requestMethod == "POST") posted += path + " " + exchange.requestBody.readBytes().decodeToString()
            // The handler's own port, so the play options and video info point the player back at
            // this server.
            val host = "http://127.0.0.1:${address.port}"
            // Branches run in order and the first match wins; the comments GET must come before
            // the non-GET branch on the same path.
            val body = when {
                // The balancer's m3u8 points at this server's playlist, so the player has media to
                // load.
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"$VIDEO","title":"Forest walk","description":"","thumbnail_url":"","is_adult":false,"duration":1,"has_video":false,""" +
                    """"video_balancer":{"m3u8":"$host/media/index.m3u8"},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""").toByteArray()
                // No comments yet: the description's widget shows its input hint.
                path == "/api/comments/video/$VIDEO" && exchange.requestMethod == "GET" ->
                    """{"has_next":false,"comments_count":0,"next":null,"page":1,"per_page":20,"num_pages":1,"results":[]}""".toByteArray()
                // Any other method on the comments path, which is how the comment post is answered
                // with the created comment.
                path == "/api/comments/video/$VIDEO" -> ("""{"id":"c9","text":"Hello","created_ts":"2024-05-01T10:00:00","user":{"id":7,"name":"Ann","site_url":"","avatar_url":"","is_official":false},""" +
                    """"replies_number":0,"likes_number":0,"dislikes_number":0,"author_replied":false,"current_user_liked":false,"current_user_disliked":false}""").toByteArray()
                // The video info's subscription link points at this server's subscription path,
                // answered two lines below.
                path.endsWith("/video/$VIDEO") -> ("""{"result":{"video":{"id":"$VIDEO","title":"Forest walk","hits":12,"author":{"id":10,"name":"Forest"},""" +
                    """"feed_name":"Forest channel","feed_subscribers_count":1500,"feed_subscription_url":"$host/api/subscription/10/"}}}""").toByteArray()
                path == "/api/subscription/10/" -> """{"id":"10","subscription_type":"markers"}""".toByteArray()
                // A finished playlist with one one-second segment, whose relative name resolves to
                // /media/seg0.aac on this server.
                path == "/media/index.m3u8" -> "#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n".toByteArray()
                // The segment is the frames built by adts().
                path == "/media/seg0.aac" -> adts()
                else -> "{}".toByteArray()
            }
            // Media files are sent as binary and everything else as JSON.
            exchange.responseHeaders.add("Content-Type", if (path.startsWith("/media/")) "application/octet-stream" else "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames. */
    private fun adts(): ByteArray {
        // The same fixed payload is used in every frame.
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // The header's 7 bytes plus the 6 payload bytes give a frame length of 13.
        val len = 7 + payload.size
        // The frame length is packed across the fourth to sixth header bytes: for 13 these become
        // 0x40, 0x01 and 0xBF.
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        val frame = header + payload
        // 43 copies of the 13-byte frame give a 559-byte segment, each byte taken from the frame
        // at its index modulo 13.
        return ByteArray(frame.size * 43) { frame[it % frame.size] }
    }

    @After
    fun tearDown() {
        // The service is destroyed before the server and Koin stop, so playback is not left
        // calling the host.
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun theDescriptionsCommentInputSendsTheTypedCommentToTheHost() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // The client is rebuilt so it reads the local host just committed.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // Saved to the field at once so tearDown can destroy it if a later step throws.
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        // Binding to this component returns the service's own binder, so the activity's session
        // player reaches the service built here.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // Twenty looper turns with short real sleeps for the activity's start-up work.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        activity.presenter.showVideo(listOf(RtVideo(videoHash = VIDEO)))
        val controller = GlobalContext.get().get<PlayerController>()
        idleUntil { controller.descriptionPlugin() != null }
        val description = controller.descriptionPlugin() as RenritecDescriptionPluginForClient
        // The comment hint below is composed only once the description has loaded.
        idleUntil { description.controller.descriptionState.value == DescriptionState.Available }
        val player = activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment")!!
        // The sign-in that follows happens only once the hint is on screen.
        idleUntil { player.requireView().lastNode(::isInput) != null }
        (GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager)
            .setAuthorizedUser(AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ann"))

        // A tap on the description's comment input opens the input dialog on the root.
        player.requireView().lastNode(::isInput)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The dialog is used only once it is resumed, not just added.
        idleUntil { input(activity)?.isResumed == true }
        val dialog = input(activity)!!
        // Falls back to the fragment's own view when it has no dialog window.
        val inputView = dialog.dialog?.window?.decorView ?: dialog.requireView()
        // Typing waits until the text field has composed.
        idleUntil { inputView.lastNode { SemanticsActions.SetText in it.config } != null }

        // The typed comment is sent: the host gets it, and the dialog closes.
        inputView.lastNode { SemanticsActions.SetText in it.config }!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Hello"))
        // The field shows the store's text, so the send below carries it.
        idleUntil { inputView.lastNode { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Hello" } != null }
        // Waits until some clickable node in the dialog is no longer disabled.
        idleUntil { inputView.lastNode { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Disabled) == null } != null }
        // The last clickable node in the dialog's pre-order tree is the one clicked.
        inputView.lastNode { SemanticsActions.OnClick in it.config }!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Stops waiting only once the host has a post and the dialog is no longer in the fragment
        // manager.
        idleUntil { posted.isNotEmpty() && input(activity) == null }
        // The failure message lists every recorded post.
        assertTrue(posted.toString(), posted.any { it.startsWith("/api/comments/video/$VIDEO ") && "Hello" in it })
        // Passes both when the dialog is gone and when it is still found but no longer added.
        assertFalse(input(activity)?.isAdded == true)
    }

    private fun isInput(node: SemanticsNode) =
        SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.TestTag)?.endsWith("/comments_hint") == true

    private fun input(activity: RootActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<CommentsInputDialogFragment>().firstOrNull()

    private fun View.roots(): List<SemanticsNode> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { listOf(it) }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).roots() } }.orEmpty()

    /**
     * Pre-order: each node precedes its descendants, so lastNode prefers a deeper match over its
     * matching parent.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun View.lastNode(predicate: (SemanticsNode) -> Boolean): SemanticsNode? = roots().flatMap { it.all() }.lastOrNull(predicate)

    private fun idleUntil(condition: () -> Boolean) {
        // Stops idling once the condition holds but never fails by itself; after up to 200 rounds
        // of 50 ms looper time and 25 ms of sleep, the assertions decide.
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        /**
         * Used in the play options, video info and comment paths alike, so all three must match
         * it.
         */
        const val VIDEO = "0123456789abcdef0123456789abcdef"
    }
}
