/*
 * Drives the whole phone flow against a local HTTP server that stands in for the host: it points
 * the network client at the server, binds the playback service, opens a live video, waits for its
 * description, signs a user in, then walks the chat's Compose semantics tree to open the input
 * dialog, type and send. The server records every POST body in posted, and the test ends by
 * checking that list holds exactly one chat post and that the dialog is gone. Waits go through
 * idleUntil, which idles the main looper between checks, because loading and composition finish
 * over several looper turns.
 */
package ru.renritec.app.launch.mchatinput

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
import androidx.media3.session.MediaSessionService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.renritec.player.main.ui.fragment.NewPlayerFragment
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController.DescriptionState
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionPluginForClient
import ru.renritec.player.plugin.renritec.description.feature.chat.ui.input.BroadcastChatInputDialogFragment
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubeplayer.model.RtVideo

/** A signed-in viewer opens a live video's chat in the phone description, taps its input, types a message and sends it to the host. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mchatinput"])
class MobileDescriptionChatInputTest {

    /**
     * Kept so tearDown can destroy the service built inside the test; it stays null if the test
     * fails before building it.
     */
    private var service: ServiceController<TvPlaybackService>? = null
    /**
     * Written from the server's thread and read from the test's thread, hence a copy-on-write
     * list.
     */
    private val posted = CopyOnWriteArrayList<String>()

    /**
     * Port 0 lets the system pick a free port; the test reads it back from server.address.port
     * when it writes the host setting.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            // The play options and info of a live video, its chat (no messages yet) and the chat's answer to a post.
            val path = exchange.requestURI.path
            val post = exchange.requestMethod == "POST"
            // Each POST is stored as its path, a space and its body, the form the final assertion
            // compares against.
            if (post) posted += path + " " + exchange.requestBody.readBytes().decodeToString()
            // The branches are tried in order and the first match wins, so the chat POST branch
            // must stay above the chat GET branch, which would otherwise answer posts with a
            // message list.
            val body = when {
                // Play options for a live video with no streams and no video, enough for the
                // player to open and the description to load.
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"$VIDEO","title":"Channel One","description":"","thumbnail_url":"","is_adult":false,"duration":1,"has_video":false,""" +
                    """"video_balancer":{},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"One","avatar_url":""}}""")
                // The video's info marks it as a livestream, which is what makes the description
                // offer the chat.
                path.endsWith("/video/$VIDEO") -> """{"result":{"video":{"id":"$VIDEO","title":"Channel One","is_livestream":true,"author":{"id":10,"name":"One"}}}}"""
                path.startsWith("/api/chat/") && post -> MESSAGE
                // An empty first and only page of chat messages.
                path.startsWith("/api/chat/") -> """{"has_next":false,"num_pages":1,"page":1,"results":[],"views_online":3}"""
                else -> "{}"
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // Posts are answered with 201 and everything else with 200, each with the exact byte
            // length of the body.
            exchange.sendResponseHeaders(if (post) 201 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        // The service goes first, then the server, then Koin, so nothing still bound to the
        // service calls the host after it stops.
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun aMessageTypedInTheDescriptionChatReachesTheHost() {
        val app = RuntimeEnvironment.getApplication()
        // The host setting is committed synchronously so the module reload on the next line
        // already reads it.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Reloading the network client module makes Koin build a new client from the new host
        // setting instead of reusing the one made at app start.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The mediasession playback service the phone's session player binds to.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // The controller is saved to the field right away so tearDown can destroy the service even
        // if a later step throws.
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        // Binding to this component returns the service's own binder, so the session player in the
        // activity reaches the service built here.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // Gives the activity's start-up work twenty looper turns, with short real sleeps for work
        // on other threads.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        activity.presenter.showVideo(listOf(RtVideo(videoHash = VIDEO)))
        val controller = GlobalContext.get().get<PlayerController>()
        idleUntil { controller.descriptionPlugin() != null }
        val description = controller.descriptionPlugin() as RenritecDescriptionPluginForClient
        // The chat and input nodes below appear only once the description has loaded.
        idleUntil { description.controller.descriptionState.value == DescriptionState.Available }

        // A signed-in viewer: the live video's chat button opens the chat under the player; its input field opens the input dialog.
        (GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager)
            .setAuthorizedUser(AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ann"))
        // The player fragment is found by its tag; the cast fails if the fragment under that tag
        // is of another type.
        val player = activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment") as NewPlayerFragment
        idleUntil { "Чат" in player.requireView().composedTexts() }
        player.requireView().clickNodeWith("Чат")
        idleUntil { INPUT in player.requireView().composedTexts() }
        player.requireView().clickNodeWith(INPUT)
        // Gives null both when no input dialog is added and when more than one is.
        fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<BroadcastChatInputDialogFragment>().singleOrNull()
        // Waiting for a node with the SetText action as well as for the dialog showing makes sure
        // the text field has composed before it is used.
        idleUntil { dialog()?.dialog?.isShowing == true && dialog()!!.dialog!!.window!!.decorView.nodes().any { SemanticsActions.SetText in it.config } }

        val field = dialog()!!.dialog!!.window!!.decorView
        // The field's SetText action is called directly, which types the text without a keyboard.
        field.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Hello"))
        // The send control is clicked only once it is clickable, carries the send text and is no
        // longer disabled, that is once the typed text has reached its state.
        idleUntil { field.nodes().any { SemanticsActions.OnClick in it.config && SEND in it.allTexts() && SemanticsProperties.Disabled !in it.config } }
        field.clickNodeWith(SEND)
        // Stops waiting only once the host has a post and the dialog has been removed from the
        // fragment manager.
        idleUntil { posted.isNotEmpty() && dialog() == null }

        // The post goes to the video's chat path with its trailing slash, and its body holds only
        // the text field.
        assertEquals(listOf("""/api/chat/$VIDEO/ {"text":"Hello"}"""), posted.toList())
        assertEquals(null, dialog())
    }

    /**
     * A Compose root yields its unmerged semantics root; any other view group is searched child by
     * child, and a plain view yields nothing.
     */
    private fun View.roots(): List<SemanticsNode> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { listOf(it) }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).roots() } }.orEmpty()

    /**
     * Pre-order: each node comes before its descendants.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun View.nodes(): List<SemanticsNode> = roots().flatMap { it.all() }

    /** Clicks the innermost clickable node whose texts hold [text]. */
    private fun View.clickNodeWith(text: String) {
        // Because of that order a matching child follows its matching parent, so last picks the
        // deeper one; it throws when no node matches.
        val node = nodes().last { SemanticsActions.OnClick in it.config && text in it.allTexts() }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun View.composedTexts(): List<String> = roots().flatMap { it.allTexts() }

    private fun SemanticsNode.allTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.allTexts() }

    private fun idleUntil(condition: () -> Boolean) {
        // Stops idling once the condition holds but never fails by itself; after up to 200 rounds
        // of 50 ms looper time and 25 ms of sleep, the test's assertions decide.
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        const val VIDEO = "0123456789abcdef0123456789abcdef"
        const val INPUT = "live_streaming_chat_input_title"
        const val SEND = "live_streaming_chat_send"
        /**
         * The chat's answer to the post, a message whose text matches the one typed.
         */
        const val MESSAGE = """{"id":"m1","text":"Hello","created_ts":"2026-12-18T10:00:00","created_ts_real":1,"updated_ts_real":1,
            "replies_number":0,"likes_number":0,"dislikes_number":0,"author_replied":false,"current_user_liked":false,
            "current_user_disliked":false,"user":{"id":"7","name":"Ann","site_url":"","avatar_url":null,"is_official":false}}"""
    }
}
