/*
 * Opens a video in the phone app's root activity for a signed-in user and checks that tapping like
 * in the description sends a reaction and raises the count. A local server answers play options,
 * video details, reaction emojis and vote counts, and "{}" for all else; it records each request.
 * Before the activity starts, the test sets the host, reloads the network module, installs a
 * Dagger component, gives the executor the OAuth manager as auth delegate, signs in and binds the
 * playback service. The test then waits for the player's description plugin and its Available
 * state. It reads and taps the likes button through Compose semantics nodes.
 */
package ru.renritec.app.launch.mlikes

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
import org.robolectric.util.ReflectionHelpers
import ru.renritec.app.RtApp
import ru.renritec.app.di.AppModule
import ru.renritec.app.di.DaggerAppComponent
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.main.PlayerController
import ru.renritec.player.main.ui.fragment.NewPlayerFragment
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController.DescriptionState
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionPluginForClient
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubeapi.network.executor.RtAuthDelegate
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * The phone description's likes button: a signed-in user's tap on like sends the reaction to the host, and the button
 * then shows the video's like count with that like.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mlikes"])
class DescriptionLikesButtonTest {

    /**
     * Kept so tearDown can destroy the service; it stays null if the test stops before building
     * it.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    /** The requests the host got, as "METHOD path". */
    private val requests = CopyOnWriteArrayList<String>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // Only the path is recorded, without the query, so the checks match on method and path
            // alone.
            requests += "${exchange.requestMethod} $path"
            val body = when {
                // The play options carry has_video false and an empty HLS list, with the same
                // title and author as the video details below.
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"$VIDEO","title":"Forest walk","description":"","thumbnail_url":"","is_adult":false,"duration":1,"has_video":false,""" +
                    """"video_balancer":{},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""").toByteArray()
                path.endsWith("/video/$VIDEO") -> ("""{"result":{"video":{"id":"$VIDEO","title":"Forest walk","duration":1,"publication_ts":"2024-05-01T10:00:00",""" +
                    """"pg_rating":{"age":0},"author":{"id":10,"name":"Forest"}}}}""").toByteArray()
                // Reaction ids: 1 is the positive default and 3 the negative.
                path.endsWith("/v2/reactions/emojis") ->
                    """{"defaultPositiveId":1,"defaultNegativeId":3,"positive":[{"id":1,"name":"like"}],"negative":[{"id":3,"name":"dislike"}]}""".toByteArray()
                // The video has 10 likes; the user has no reaction yet.
                path.endsWith("/numerator/video/$VIDEO/vote") -> """{"positive":10,"negative":2}""".toByteArray()
                else -> "{}".toByteArray()
            }
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        // The service is destroyed first, then the server stops and Koin is cleared.
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun signedInUsersLikeReachesTheHostAndCounts() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = GlobalContext.get()
        koin.unloadModules(listOf(networkClientModule)); koin.loadModules(listOf(networkClientModule))
        // Sets RtApp's static component field, through reflection, to a newly built Dagger
        // component.
        ReflectionHelpers.setStaticField(RtApp::class.java, "component", DaggerAppComponent.builder().appModule(AppModule()).build())
        val authorization = koin.get<AuthorizationManager>() as OAuthAuthorizationManager
        // The cast throws ClassCastException unless the OAuth manager also implements
        // RtAuthDelegate.
        koin.get<RtNetworkExecutor>().setAuthDelegate(authorization as RtAuthDelegate)
        authorization.setAuthorizedUser(AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ann"))
        // The mediasession playback service the phone's session player binds to.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // The controller is stored in the field before create(), so tearDown can destroy it even
        // if a later step fails.
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        // Robolectric then answers bindService for this component with the binder the service
        // returns for the media session action.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // The hash is the same VIDEO value that the server's path matching uses.
        activity.presenter.showVideo(listOf(RtVideo(videoHash = VIDEO)))
        val controller = GlobalContext.get().get<PlayerController>()
        idleUntil { controller.descriptionPlugin() != null }
        // The cast throws unless the plugin is the phone client's description plugin.
        val description = controller.descriptionPlugin() as RenritecDescriptionPluginForClient
        idleUntil { description.controller.descriptionState.value == DescriptionState.Available }

        // The description's likes button shows the host's count; a tap on like sends the reaction.
        val player = activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment") as NewPlayerFragment
        // "10" comes from the vote endpoint's positive count.
        idleUntil { "10" in player.requireView().texts() }
        assertTrue(player.requireView().texts().toString(), "10" in player.requireView().texts())
        // Takes the last node in pre-order whose test tag ends in "/button_like" and calls its
        // click action directly; last() throws if no node matches.
        player.requireView().node { it.config.getOrNull(SemanticsProperties.TestTag)?.endsWith("/button_like") == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for both the POST and the raised count, since the request and the redraw may
        // finish in either order.
        idleUntil { "POST /api/v2/reactions/videos/$VIDEO" in requests && "11" in player.requireView().texts() }
        assertTrue(requests.toString(), "POST /api/v2/reactions/videos/$VIDEO" in requests)
        // The button counts the user's like.
        assertTrue(player.requireView().texts().toString(), "11" in player.requireView().texts())
    }

    /**
     * Collects one unmerged root per Compose view in the tree and does not descend below a Compose
     * view; any other non-group view yields nothing.
     */
    private fun View.roots(): List<SemanticsNode> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { listOf(it) }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).roots() } }.orEmpty()

    /**
     * Flattens a node and its descendants in pre-order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun View.node(match: (SemanticsNode) -> Boolean): SemanticsNode = roots().flatMap { it.all() }.last(match)

    /**
     * Every Text entry of every node, so a node with several text parts adds each of them.
     */
    private fun View.texts(): List<String> =
        roots().flatMap { it.all() }.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Up to 200 rounds, each moving the main looper 50 ms and sleeping 25 ms while the condition
     * is false; it returns quietly on timeout and leaves the next assertion to fail.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        /**
         * Used both in the server's path matching and in the opened video, so the two must stay
         * equal.
         */
        const val VIDEO = "0123456789abcdef0123456789abcdef"
    }
}
