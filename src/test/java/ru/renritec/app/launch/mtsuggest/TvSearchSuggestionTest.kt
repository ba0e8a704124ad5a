/*
 * Runs the app from its start under Robolectric against a local HTTP server that answers the
 * autocomplete path with two fixed suggestions and every other path with an empty JSON object,
 * recording each request line. The test points the host at the server, reloads the network module
 * and opens the search tab. It types three letters and waits until the suggestions list draws
 * them. It then checks the list's title and hidden history hint, clicks one suggestion, and checks
 * that a combined search request for that suggestion's text was sent.
 */
package ru.renritec.app.launch.mtsuggest

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.MainActivity
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsFragment
import ru.renritec.app.ui.fragment.search.start.SearchFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import unnamed.TabTag

/** From the app's start: letters typed on the TV search keyboard bring the host's suggestions into the list beside it, and choosing one opens the results for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mtsuggest"])
class TvSearchSuggestionTest {

    /**
     * Method and URI with query string, appended from the server's threads while the test reads
     * them, hence a copy-on-write list.
     */
    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            // A substring match on the path, so any prefix before the autocomplete segment still
            // matches. The query string is not part of the path, so every query gets the same two
            // suggestions.
            val body = (if ("search/autocomplete/video" in exchange.requestURI.path)
                """{"results":[{"value":"cat songs"},{"value":"cat videos"}],"next":null}""" else "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The declared length is the encoded body's byte count, always at least two here.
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

    /**
     * At most 100 rounds of 50 ms of looper clock and 50 ms of sleep while done() is false, ending
     * silently after about 5 s.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(100) { if (!done()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }

    @Test
    fun typedLettersShowSuggestionsAndAChosenOneOpensItsResults() {
        RuntimeEnvironment.getApplication().let { Shadows.shadowOf(it.packageManager).setInstallSourceInfo(it.packageName, null, null) }
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Only the network module is rebuilt here, so it can read the host written just above, and
        // no replacement modules are added.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // A depth-first list of each fragment followed by its children.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

        GlobalContext.get().get<Router>().selectTab(TabTag.SEARCH.tag())
        ShadowLooper.idleMainLooper()
        val search = all(activity.supportFragmentManager.fragments).filterIsInstance<SearchFragment>().single()
        "cat".forEach { search.binding.keyboard.keyListener!!.onKeyInput(it.toString()) }
        val list = search.binding.suggestionsList
        // The root is drawn into this 960 by 540 offscreen bitmap on each poll once the list is
        // laid out.
        val frame = Canvas(Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888))
        fun shown() = texts(list)
        idleUntil { if (list.isLaidOut) list.rootView.draw(frame); "Cat songs" in shown() }
        // The URI ends with query=cat, so the request carried the complete typed word. The message
        // lists all recorded requests.
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && it.endsWith("search/autocomplete/video/?query=cat") })
        // The list shows the host's suggestions (capitalised, as the row draws them).
        assertEquals(listOf("Cat songs", "Cat videos"), shown())
        // They are the host's suggestions, not the history: so titled, without the clear-history hint.
        assertEquals(search.getString(R.string.search_suggestion), search.binding.fsSuggestionsTitle.text.toString())
        assertEquals(View.GONE, search.binding.clearSearchHistoryHint.visibility)

        // first() throws if no child row holds a Cat songs text.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Cat songs" in texts(it) }
        assertTrue(row.performClick())
        // Clicking the suggestion starts the combined search, and the wait ends when that request
        // reaches the server.
        idleUntil { asked.any { "search/combined/video_playlist" in it } }
        assertTrue(all(activity.supportFragmentManager.fragments).any { it is TvSearchResultsFragment })
        // The chosen text cat songs arrives with its space encoded as a plus, and further
        // parameters follow after the ampersand.
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "search/combined/video_playlist?query=cat+songs&" in it })
    }

    /**
     * Collects TextView texts depth-first through nested ViewGroups. Any other view adds nothing,
     * so a group holding no TextView gives an empty list.
     */
    private fun texts(v: android.view.View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
