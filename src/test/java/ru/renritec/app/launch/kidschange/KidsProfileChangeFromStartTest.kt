package ru.renritec.app.launch.kidschange

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import kotlin.concurrent.thread
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.ComposeSemantics
import ru.renritec.app.RtApp
import ru.renritec.kidsprofile.changescreen.analytics.ProfileChangeScreenEventsHandler
import ru.renritec.kidsprofile.changescreen.presentation.KidsProfileChangeScreenDependepcies
import ru.renritec.kidsprofile.changescreen.presentation.fragment.KidsProfileChangeScreenFragment
import ru.renritec.kidsprofile.changescreen.presentation.fragment.KidsProfileChangeScreenInterface
import ru.renritec.kidsprofile.common.domain.repository.KidsProfileRepository
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager

/** The kids app's host activity (no file holds it): it records the profile change screen's calls. */
class KidsChangeHostActivity : FragmentActivity(), KidsProfileChangeScreenInterface {
    val calls = mutableListOf<String>()
    override fun onChildLoggedIn() { calls += "logged in" }
    override fun onBackClickedFromProfileChangeScreen() { calls += "back" }
}

/** The kids profile change screen under the phone app's start: the parent's children from the host, one chosen and logged in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.kidschange"])
class KidsProfileChangeFromStartTest {

    private val server = ApiServer(Json.parseToJsonElement(
        """{"users":[{"id":"2","login":"two@example.org","password":"p2","children":[
            {"child_id":8,"name":"Petya","birth_date":"2019-11-01"},{"child_id":9,"name":"Olya","birth_date":"2021-01-20"}]}]}"""
    ).jsonObject).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    private lateinit var host: KidsChangeHostActivity

    /** Runs the main looper; Compose lays its tree out again only on a draw, which the test stands in for. */
    private fun idle(times: Int = 10) = repeat(times) {
        ShadowLooper.idleMainLooper()
        ((host.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest).measureAndLayoutForTest()
        Thread.sleep(20)
    }

    @Test
    fun aChosenChildIsLoggedInAndTheHostIsTold() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        val koin = GlobalContext.get().apply { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/")
            .post(FormBody.Builder().add("username", "two@example.org").add("password", "p2").build()).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"].toString().trim('"') }
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(
            AuthorizedUser(userId = 2L, token = token, email = "two@example.org", userName = "Two", linkedPhone = "")
        )
        val selected = mutableListOf<String>()
        // The kids app's start fills the screen's dependency object; here the test does it as that host would.
        KidsProfileChangeScreenDependepcies.apply {
            application = app
            kidsProfileRepository = koin.get()
            profileChangeScreenEventsHandler = object : ProfileChangeScreenEventsHandler {
                override fun onSelectProfileClick(childId: String) { selected += childId }
            }
        }
        host = Robolectric.buildActivity(KidsChangeHostActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, KidsProfileChangeScreenFragment()).commitNow()
        // The loading spinner animates without end, so the looper never idles while the screen waits: a minute on, the test fails.
        val watchdog = thread(isDaemon = true) { runCatching { Thread.sleep(60_000); Handler(Looper.getMainLooper()).post { throw AssertionError("no profiles shown") } } }
        repeat(100) { if ("Petya" !in ComposeSemantics.texts(host)) idle(1) }
        watchdog.interrupt()

        // The parent has two children, so none is logged in yet: the screen offers them under its title.
        val texts = ComposeSemantics.texts(host)
        assertTrue(texts.toString(), listOf("Kids profile change accept title", "Petya").all { it in texts })
        assertEquals(emptyList<String>(), host.calls)
        ComposeSemantics.click(host, "KIDS PROFILE CHANGE ACCEPT BUTTON TEXT")
        // The screen spins until the host answers, so the looper runs task by task, not until idle.
        repeat(3000) { if (host.calls.isEmpty()) { shadowOf(Looper.getMainLooper()).runOneTask(); Thread.sleep(2) } }

        assertEquals(listOf("logged in"), host.calls)
        assertEquals(listOf("8"), selected)
        val child = koin.get<KidsProfileRepository>().kidsChildProfileFlow.value
        assertEquals(8L to "Petya", child?.childId to child?.name)
    }
}
