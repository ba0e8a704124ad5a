package ru.renritec.app.launch.tapisrv

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import apiserver.ApiServer
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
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
import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** The TV main screen from the app's start draws the stand-in's videos (its showcase's first tab). */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.tapisrv"])
class TvFirstScreenFromApiServerTest {

    private val server = ApiServer(Json.parseToJsonElement("""{"videos": [{"id": "v1", "title": "Kitten plays"}, {"id": "v2", "title": "Forest walk"}]}""").jsonObject).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun mainShowsTheStandInsVideos() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", server.baseUrl).commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        // The texts the shown showcase draws, laid out at a TV's size.
        fun texts(): List<String> {
            val showcase = all(activity.supportFragmentManager.fragments).filterIsInstance<ShowcaseFragment>().firstOrNull()
            val view = showcase?.view ?: return emptyList()
            val exactly = View.MeasureSpec.EXACTLY
            view.measure(View.MeasureSpec.makeMeasureSpec(1920, exactly), View.MeasureSpec.makeMeasureSpec(1080, exactly))
            view.layout(0, 0, 1920, 1080)
            return walk(view).mapNotNull { (it as? TextView)?.text?.toString() }
        }
        repeat(100) { if ("Forest walk" !in texts()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
        // The showcase's one tab (the stand-in's tag list of all videos) draws both videos' titles in the feed grid.
        assertTrue(texts().toString(), texts().containsAll(listOf("Kitten plays", "Forest walk")))
    }
}
