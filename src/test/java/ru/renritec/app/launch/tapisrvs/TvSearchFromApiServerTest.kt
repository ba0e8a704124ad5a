package ru.renritec.app.launch.tapisrvs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import apiserver.ApiServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsFragment
import ru.renritec.app.ui.fragment.search.start.SearchFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import unnamed.TabTag

/** The TV search from the app's start against the stand-in: the found-videos row draws the video whose title has the query; a query that matches nothing draws none. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.tapisrvs"])
class TvSearchFromApiServerTest {

    private val server = ApiServer(Json.parseToJsonElement("""{"videos": [{"id": "v1", "title": "Kitten plays"}, {"id": "v2", "title": "Forest walk"}]}""").jsonObject).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) = repeat(100) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

    @Test
    fun searchDrawsOnlyTheMatchingVideo() {
        val app = RuntimeEnvironment.getApplication()
        // The installed app has an install source (the speech recognizer's platform services read it).
        Shadows.shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        GlobalContext.get().get<Router>().selectTab(TabTag.SEARCH.tag())
        ShadowLooper.idleMainLooper()

        // The search tab's on-screen keyboard types the query and its find key opens the results.
        val keys = all(activity.supportFragmentManager.fragments).filterIsInstance<SearchFragment>().first().binding.keyboard.keyListener!!
        "kitten".forEach { keys.onKeyInput(it.toString()) }
        keys.onFind()
        val frame = Canvas(Bitmap.createBitmap(480, 270, Bitmap.Config.ARGB_8888))
        fun results() = all(activity.supportFragmentManager.fragments).filterIsInstance<TvSearchResultsFragment>().last { it.isResumed }
        fun titles(): List<String> {
            val row = results().binding.pagedFeed
            if (row.isLaidOut) row.rootView.draw(frame)
            return (0 until row.childCount).mapNotNull { row.getChildAt(it).findViewById<TextView>(R.id.cvTitle)?.text?.toString() }
        }
        idleUntil { runCatching { titles().isNotEmpty() }.getOrDefault(false) }
        // The row holds only the matching video (its full-width cell is the one drawn).
        assertEquals(listOf("Kitten plays"), results().viewModel.getViewState().value.videosAndPlaylists.map { (it as DefaultFeedItem).resource.title })
        assertEquals(listOf("Kitten plays"), titles())

        // A query that matches nothing (opened as the search with a query): the search resolves with no video and the row is hidden.
        GlobalContext.get().get<Router>().toSearch("volcano")
        idleUntil { runCatching { results().viewModel.searchQuery == "volcano" && !results().viewModel.getViewState().value.isGeneralLoading }.getOrDefault(false) }
        // The search has resolved (its rows loaded) with no video.
        assertEquals(false, results().viewModel.getViewState().value.isGeneralLoading)
        assertEquals(emptyList<Any>(), results().viewModel.getViewState().value.videosAndPlaylists)
        assertEquals(emptyList<String>(), titles())
        assertEquals(View.GONE, results().binding.pagedFeed.visibility)
    }
}
