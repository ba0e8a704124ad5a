package ru.renritec.app.launch.tapipop

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import apiserver.ApiServer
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
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** A TV communication popup from the stand-in: the playlist screen shows the popup its data has for the playlist slug; the search screen, with none for its slug, shows none. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.tapipop"])
class TvPopupFromApiServerTest {

    private val server = ApiServer(Json.parseToJsonElement("""{"popups": [{"onboardingId": 5, "type": "popup", "slug": ["/plst/"], "target": "tv",
        "campaign": {"campaignName": "tv-news", "campaignId": 3, "campaignMarks": []},
        "elements": [{"elementId": 9, "title": "Новое на TV", "subtitle": "Плейлисты теперь на главной",
        "actions": [{"actionId": 1, "type": "cancel_button", "title": "Понятно", "sortOrder": 0}]}]}]}""").jsonObject).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun playlistShowsItsSlugsPopupAndSearchNone() {
        val app = RuntimeEnvironment.getApplication()
        // The installed app has an install source (the search's speech recognizer reads it).
        Shadows.shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        fun popups() = all(activity.supportFragmentManager.fragments).filter { it.javaClass.simpleName == "UserCommunicationFragment" }

        // The search's slug has no popup in the data: none is shown.
        GlobalContext.get().get<Router>().toSearch("")
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertTrue(popups().toString(), popups().isEmpty())

        GlobalContext.get().get<Router>().toPlaylist("42")
        repeat(100) { if (popups().isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        val shown = popups().single()
        repeat(10) { ShadowLooper.idleMainLooper(); ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS) }
        val nodes = ((shown.requireView() as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(texts.toString(), "Новое на TV" in texts)
    }
}
