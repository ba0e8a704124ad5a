/*
 * Points the app at a local HTTP server, signs a user in, binds the playback service and opens one
 * video on the phone's root screen. It then taps the description's favourite button through
 * Compose semantics and checks both the POST the server logged and the favourites state. The
 * server handler runs on the server's thread and appends to requests, which the test thread reads.
 * The host preference and the module reload come before the service and the activity are built.
 * Each wait idles the main looper in steps with real sleeps, so answers from other threads can
 * land.
 */
package ru.renritec.app.launch.mabfav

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
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.player.main.PlayerController
import ru.renritec.player.main.ui.fragment.NewPlayerFragment
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController.DescriptionState
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionPluginForClient
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * The phone description's favourite button: a signed-in user's tap adds the video to the host's watch-later list,
 * and the button then shows the saved state.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mabfav"])
class DescriptionFavouriteButtonTest {

    /**
     * Kept so tearDown can destroy it; it stays null if the test fails before the service is
     * built, hence the safe call there.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    /** The requests the host got, as "METHOD path". */
    private val requests = CopyOnWriteArrayList<String>()

    /**
     * Port 0 lets the OS pick a free port, read back later through server.address.port; apply
     * starts the server, so each test instance gets its own.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // Only the path is logged, without the query, so the POST check compares against a
            // plain path.
            requests += "${exchange.requestMethod} $path"
            // The first matching branch wins. The favourite POST goes to
            // /api/playlist/future/video/<VIDEO>/, whose trailing slash misses the /video/$VIDEO
            // branch, so it gets {}.
            val body = when {
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"$VIDEO","title":"Forest walk","description":"","thumbnail_url":"","is_adult":false,"duration":1,"has_video":false,""" +
                    """"video_balancer":{},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""").toByteArray()
                path.endsWith("/video/$VIDEO") -> ("""{"result":{"video":{"id":"$VIDEO","title":"Forest walk","duration":1,"publication_ts":"2024-05-01T10:00:00",""" +
                    """"pg_rating":{"age":0},"author":{"id":10,"name":"Forest"}}}}""").toByteArray()
                // The signed-in user's watch-later list is empty.
                path == "/api/playlist/future/list/" -> """{"results":[],"has_next":false}""".toByteArray()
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
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun signedInUsersTapSavesTheVideoToWatchLater() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the host is stored before the module reload below.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Drops and reloads networkClientModule in the Koin context the app's start created, so
        // its instances are made again after the host is written.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        (GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager)
            .setAuthorizedUser(AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ann"))
        // The mediasession playback service the phone's session player binds to.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // The created service's binder from onBind is registered on the shadow application, so a
        // bindService call for this component receives it.
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // Idles the looper 20 times with 20 ms sleeps, about 400 ms of real time, so start-up work
        // after setup can run.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        activity.presenter.showVideo(listOf(RtVideo(videoHash = VIDEO)))
        val controller = GlobalContext.get().get<PlayerController>()
        // Waits for the plugin to exist before the cast below, which throws if it is of another
        // type.
        idleUntil { controller.descriptionPlugin() != null }
        val description = controller.descriptionPlugin() as RenritecDescriptionPluginForClient
        idleUntil { description.controller.descriptionState.value == DescriptionState.Available }

        // The description shows the favourite button; the tap adds the video on the host.
        val player = activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment") as NewPlayerFragment
        // Waits for the label before reading the state, so the false check below is made with the
        // button already on screen.
        idleUntil { "Watch later" in player.requireView().composedTexts() }
        val favourite = GlobalContext.get().get<FavouritesManager>().getVideoFavouriteInfoAsStateFlow(VIDEO)
        assertEquals(false, favourite.value.isFavourite)
        player.requireView().clickNodeWith("Watch later")
        // Waits until the flow reports saved with no update in flight; only then is the logged
        // list checked, and it is printed as the failure message.
        idleUntil { favourite.value.isFavourite && !favourite.value.isUpdatingInfo }
        assertTrue(requests.toString(), "POST /api/playlist/future/video/$VIDEO/" in requests)
        // The button reads that state: saved, and enabled again.
        assertTrue(favourite.value.isFavourite)
        // A node with no Disabled property is enabled; the node is looked up again from the
        // current tree.
        assertTrue(player.requireView().nodeWith("Watch later").config.getOrNull(SemanticsProperties.Disabled) == null)
    }

    /**
     * A ViewRootForTest, as a Compose view is, yields its unmerged root and is not searched
     * further; a ViewGroup yields its children's roots; any other view yields none.
     */
    private fun View.roots(): List<SemanticsNode> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { listOf(it) }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).roots() } }.orEmpty()

    /**
     * Pre-order: each parent comes before its descendants, which is why nodeWith's last match is
     * the innermost one.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The innermost clickable node whose texts hold [text]. */
    private fun View.nodeWith(text: String): SemanticsNode =
        roots().flatMap { it.all() }.last { SemanticsActions.OnClick in it.config && text in it.allTexts() }

    private fun View.clickNodeWith(text: String) {
        // nodeWith has already checked that OnClick is present, so this lookup cannot miss;
        // nodeWith itself throws NoSuchElementException when nothing matches.
        nodeWith(text).config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun View.composedTexts(): List<String> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.allTexts()
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).composedTexts() } }.orEmpty()

    /**
     * A node's own Text values followed by those of all its descendants, so a clickable container
     * matches any child's label.
     */
    private fun SemanticsNode.allTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.allTexts() }

    private fun idleUntil(condition: () -> Boolean) {
        // Up to 200 rounds: while the condition is false, each round advances the looper 50 ms,
        // running the tasks due, and sleeps 25 ms. It never fails by itself; the caller's
        // assertion reports a timeout.
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        /**
         * The video hash used in the request paths and in the favourites lookup.
         */
        const val VIDEO = "0123456789abcdef0123456789abcdef"
    }
}
