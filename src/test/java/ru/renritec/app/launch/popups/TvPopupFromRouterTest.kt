/*
 * Checks that opening a playlist through the TV Router shows a communication popup the host serves
 * for the playlist slug, and that the popup's button closes it. A local server logs each request
 * with its query and returns POPUP only for onboarding config requests whose query carries
 * slug=/plst/. The test starts MainActivity against that server, calls toPlaylist and searches the
 * whole fragment tree for the popup fragment by class name. It reads texts from the popup's
 * Compose semantics, invokes the first clickable node and waits for the fragment to leave and the
 * count POST to arrive.
 */
package ru.renritec.app.launch.popups

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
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
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** A TV communication popup: the Router asks the host for the playlist slug's popups as it opens a playlist, and shows the first. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.popups"])
class TvPopupFromRouterTest {

    /**
     * Method, path and query of every request; the server thread appends while the test reads,
     * hence a copy-on-write list.
     */
    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI.path + "?" + exchange.requestURI.query
            // orEmpty keeps the check from throwing on requests without a query; the popup needs
            // both the config path and the slug.
            val popup = "onboardings/config" in exchange.requestURI.path && "slug=/plst/" in exchange.requestURI.query.orEmpty()
            // Every other request, the count POST included, gets an empty JSON object.
            val body = (if (popup) POPUP else "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun playlistOpensThePopupTheHostGivesForItsSlugAndItsButtonClosesIt() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Rebuilds the network module so it reads the host committed just above.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // Recursive, so fragments nested in child fragment managers are found too.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        // singleOrNull yields null both when no such fragment exists and when there is more than
        // one.
        fun popup() = all(activity.supportFragmentManager.fragments).singleOrNull { it.javaClass.simpleName == "UserCommunicationFragment" }

        GlobalContext.get().get<Router>().toPlaylist("42")
        // Up to 100 rounds of running the looper and sleeping 50 ms while the popup is absent.
        repeat(100) { if (popup() == null) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        // The config request must carry the playlist slug in its query.
        assertTrue(asked.toString(), asked.any { it.startsWith("GET /pangolin/api/tv/v1/onboardings/config?") && "slug=/plst/" in it })
        val shown = popup()
        assertTrue(all(activity.supportFragmentManager.fragments).map { it.javaClass.simpleName }.toString(), shown != null)
        // Extra looper passes, half of them advancing the clock by 20 ms, let the popup's
        // composition settle before its semantics are read.
        repeat(10) { ShadowLooper.idleMainLooper(); ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS) }
        // Takes the fragment's view as a ComposeView whose first child is its Compose root; with
        // merging off, every node is listed separately.
        val nodes = ((shown!!.requireView() as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // The popup shows its title and its button's label.
        assertTrue(texts.toString(), "Новое на TV" in texts && "Понятно" in texts)

        // Its cancel button reports what was shown and pressed, and closes it.
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits while the popup fragment is still in the tree after the tap.
        repeat(100) { if (popup() != null) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(popup() == null)
        // Matched by prefix, so whatever follows the path, a query included, still counts.
        assertTrue(asked.toString(), asked.any { it.startsWith("POST /api/premier/app/v1/onboardings/count/renritec") })
    }

    private companion object {
        /**
         * One popup-type onboarding for slug /plst/ aimed at tv, with one element whose only
         * action is a cancel button, the node the test taps.
         */
        val POPUP = """{"result":[{"onboardingId":5,"type":"popup","slug":["/plst/"],"target":"tv",
            "campaign":{"campaignName":"tv-news","campaignId":3,"campaignMarks":[]},
            "elements":[{"elementId":9,"title":"Новое на TV","subtitle":"Плейлисты теперь на главной",
            "actions":[{"actionId":1,"type":"cancel_button","title":"Понятно","sortOrder":0}]}]}]}"""
    }
}
