/*
 * Boots the phone root activity against a local server and a playback service bound through
 * Robolectric, opens a live video, and follows its description to the TV program list and then to
 * one program's description dialog. The server answers the play options, the video info and the TV
 * program for one video id, and every other path gets an empty object. Private extensions walk the
 * Compose semantics trees under a view to collect texts and to click the innermost clickable node
 * holding a text, while idleUntil polls the looper. The service controller is kept in a field so
 * tearDown can destroy it.
 */
package ru.renritec.app.launch.tvprogram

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
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.main.PlayerController
import ru.renritec.player.main.ui.fragment.NewPlayerFragment
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController.DescriptionState
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionPluginForClient
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.plugin.renritec.description.feature.tvprogram.ui.TvProgramDescriptionDialog
import ru.renritec.rutubeplayer.model.RtVideo

/** A live video's description under the phone player shows the TV program button; it opens the program the host gives, whose program opens its description dialog. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.tvprogram"])
class MobileTvProgramTest {

    /**
     * Null until the test builds the service. tearDown destroys it only when it was created.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            // The play options, the live video's info and its TV program; every other answer is empty.
            val path = exchange.requestURI.path
            // The routes are checked in order, so a play options path that also ends in the video
            // id still gets the play options body.
            val body = when {
                // Every body uses the same VIDEO constant as its id, which ties the three answers
                // to the one video the test opens.
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"$VIDEO","title":"Channel One","description":"","thumbnail_url":"","is_adult":false,"duration":1,"has_video":false,""" +
                    """"video_balancer":{},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"One","avatar_url":""}}""")
                path.endsWith("/video/$VIDEO") -> """{"result":{"video":{"id":"$VIDEO","title":"Channel One","is_livestream":true,"author":{"id":10,"name":"One"}}}}"""
                // An exact path match. The schedule has one day with one item, whose title is the
                // text the test waits for and clicks.
                path == "/pangolin/api/tv/tvprogram/$VIDEO" -> """{"id":"$VIDEO","title":"Channel One","thumbnail_url":"","video_url":"","is_livestream":true,"action_reason":{"name":""},""" +
                    """"schedule":[{"program_date":"2026-12-20","items":[""" +
                    """{"title":"Morning news","start":"2026-12-20T07:00:00+03:00","stop":"2026-12-20T08:00:00+03:00","description":"","age_rating":"16+","ext_categories":[]}]}]}"""
                else -> "{}"
            }.toByteArray()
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
    fun liveVideoDescriptionOpensTheTvProgram() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The mediasession playback service the phone's session player binds to.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        // Only create is called; the binder used for binding comes from onBind below.
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        // Robolectric does not perform real binds. Registering this binder for the component makes
        // a bindService call to it receive the service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // Twenty looper passes with short sleeps let the start's background work settle.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // Opens the player on a list holding one video built from the hash alone; its details come
        // from the server.
        activity.presenter.showVideo(listOf(RtVideo(videoHash = VIDEO)))
        val controller = GlobalContext.get().get<PlayerController>()
        // The description plugin exists only once the player is set up, so the test polls for it
        // instead of reading it at once.
        idleUntil { controller.descriptionPlugin() != null }
        val description = controller.descriptionPlugin() as RenritecDescriptionPluginForClient
        idleUntil { description.controller.descriptionState.value == DescriptionState.Available }

        // The live video's description shows the TV program button; it opens the host's program (a day over its programs).
        val player = activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment") as NewPlayerFragment
        idleUntil { "Телепрограмма" in player.requireView().composedTexts() }
        player.requireView().clickNodeWith("Телепрограмма")
        idleUntil { "Morning news" in player.requireView().composedTexts() }
        val texts = player.requireView().composedTexts()
        // containsAll checks each text as a node text of its own: the day heading, the start time
        // as the screen formats it, and the program title.
        assertTrue(texts.toString(), texts.containsAll(listOf("2026-12-20", "07:00", "Morning news")))

        // A program, tapped, opens its description dialog over the root.
        player.requireView().clickNodeWith("Morning news")
        // Looked up among the activity's top-level fragments, since the dialog opens over the
        // root.
        fun dialog() = activity.supportFragmentManager.fragments.firstOrNull { it is TvProgramDescriptionDialog }
        idleUntil { dialog()?.isResumed == true }
        assertTrue(activity.supportFragmentManager.fragments.toString(), dialog()?.isResumed == true)
    }

    /**
     * Collects the unmerged root semantics node of every Compose root under this view. Children
     * are searched only when the view is not itself a root.
     */
    private fun View.roots(): List<SemanticsNode> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { listOf(it) }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).roots() } }.orEmpty()

    /**
     * Depth-first, so each parent comes before its descendants.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** Clicks the innermost clickable node whose texts hold [text]. */
    private fun View.clickNodeWith(text: String) {
        // Descendants follow their ancestors in this list, so last picks a clickable descendant
        // over a matching ancestor. last throws when no clickable node holds the text.
        val node = roots().flatMap { it.all() }.last { SemanticsActions.OnClick in it.config && text in it.allTexts() }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Texts of the Compose roots under this view, read unmerged so each text entry stays a
     * separate string. An empty list means no root was found.
     */
    private fun View.composedTexts(): List<String> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.allTexts()
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).composedTexts() } }.orEmpty()

    /**
     * The node's own texts come first, then its descendants' texts in depth-first order.
     */
    private fun SemanticsNode.allTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.allTexts() }

    /**
     * Makes at most 200 passes of 50 ms clock and 25 ms sleep, so about 15 seconds in all. It
     * returns silently, so the following cast or assertion reports the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        /**
         * The 32-character video id shared by the opened video and every server route.
         */
        const val VIDEO = "0123456789abcdef0123456789abcdef"
    }
}
