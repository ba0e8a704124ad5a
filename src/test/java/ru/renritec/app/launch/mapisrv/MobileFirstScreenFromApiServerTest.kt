package ru.renritec.app.launch.mapisrv

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.annotation.Config
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment

/** The phone's main feed from the app's start draws the stand-in's videos (its showcase's tag list); its search draws the matching ones. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mapisrv"])
class MobileFirstScreenFromApiServerTest {

    // On the default host (127.0.0.1:8080), which the start's search endpoint is built with.
    private val server = ApiServer(Json.parseToJsonElement("""{"videos": [{"id": "v1", "title": "Kitten plays"}, {"id": "v2", "title": "Forest walk"}]}""").jsonObject, 8080).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun mainFeedShowsTheStandInsVideos() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        fun runUntil(done: () -> Boolean) = repeat(100) { if (!done()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        // The titles the shown feed's list draws (laid out, searched through any nested row).
        fun titles(): List<String> {
            val feed = all(activity.supportFragmentManager.fragments).filterIsInstance<CoreFeedFragment>().lastOrNull { it.isResumed }
            val list = feed?.view?.findViewById<RecyclerView>(ru.renritec.rutubecore.R.id.ffRecycler) ?: return emptyList()
            val exactly = View.MeasureSpec.EXACTLY
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly))
            list.layout(0, 0, 1080, 4000)
            fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
            return walk(list).mapNotNull { it.findViewById<TextView>(R.id.cvfTitle)?.text?.toString() }.distinct()
        }
        runUntil { titles().size == 2 }
        assertEquals(listOf("Kitten plays", "Forest walk"), titles())

        // The search's results page draws the videos whose title has the query; one that matches nothing draws none.
        // The main thread runs a task at a time (the search answers, then the suggestions come and the state renders again).
        fun search(query: String) {
            activity.presenter.openSearchWithQuery(query)
            repeat(600) { shadowOf(Looper.getMainLooper()).runOneTask(); Thread.sleep(10) }
        }
        search("KITTEN")
        assertEquals(listOf("Kitten plays"), titles())
        search("volcano")
        assertEquals(all(activity.supportFragmentManager.fragments).map { it.javaClass.simpleName + it.lifecycle.currentState }.toString(), emptyList<String>(), titles())
    }
}

