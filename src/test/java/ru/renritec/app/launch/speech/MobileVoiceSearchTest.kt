/*
 * Runs the phone app against a local server that logs each request as method plus URI and answers
 * every one with an empty JSON object. It points the network client and a new Endpoint at that
 * server, replaces the platform services instance, grants the microphone and opens search with a
 * first query. It then presses the voice button, delivers a result to Robolectric's latest
 * SpeechRecognizer and checks that the phrase fills the search field and is searched. Progress
 * comes from runUntil, which runs one main-looper task at a time, and from clock jumps that get
 * past the delays noted inline.
 */
package ru.renritec.app.launch.speech

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowSystemClock
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.search.SearchFragment
import ru.renritec.common.platformservices.core.PlatformServicesInfo
import ru.renritec.common.platformservices.environment.api.ConnectionResult
import ru.renritec.common.platformservices.environment.api.PlatformServices
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.speechrecognition.main.internal.SpeechRecognitionFragment

/** The phone search's voice button: it opens the speech recognition screen, and the phrase recognised there is searched. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.speech"])
class MobileVoiceSearchTest {

    /**
     * The server thread writes the list while the test thread reads it, so it uses a copy-on-write
     * list.
     */
    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            val body = "{}".toByteArray()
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
    fun recognisedPhraseBecomesTheSearchQuery() {
        val app = RuntimeEnvironment.getApplication()
        // host has no scheme because it serves both the preference URL and the Endpoint, which
        // takes its scheme separately.
        val host = "127.0.0.1:${server.address.port}"
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", "http://$host/").commit()
        GlobalContext.get().run {
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
            // An Endpoint factory for this host, with the "api/" prefix and plain HTTP, is
            // registered after the network module is reloaded. The asserted search path starts
            // with /api/ accordingly.
            loadModules(listOf(module { factory<Endpoint> { Endpoint(host, "api/", SCHEME.HTTP) } }))
        }
        // A device with Google services (the start's platform services ask Play services, which Robolectric lacks), whose
        // recognizer is Robolectric's SpeechRecognizer; the microphone may be used.
        PlatformServices.Companion::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, object : PlatformServices {
            override val applicationContext = app
            // Google services are reported as available with SUCCESS and as the preferred
            // services.
            override fun isServicesAvailable() = mapOf<PlatformServicesInfo, ConnectionResult>(PlatformServicesInfo.Google to ConnectionResult.SUCCESS)
            override fun getPreferredServices() = PlatformServicesInfo.Google
        })
        // The permission is granted up front, so the voice button finds the microphone allowed.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        // The search is first opened with its own query, so SearchFragment exists and has already
        // asked the server once.
        activity.presenter.openSearchWithQuery("kittens")
        val looper = shadowOf(Looper.getMainLooper())
        // runUntil runs at most 600 single tasks with a 5 ms sleep after each. It stops running
        // tasks once done holds, and it returns without failing if it never does.
        fun runUntil(done: () -> Boolean) = repeat(600) { if (!done()) { looper.runOneTask(); Thread.sleep(5) } }
        runUntil { asked.any { "query=kittens" in it } }
        // single() fails if there is no SearchFragment or more than one, anywhere in the fragment
        // tree.
        val search = fragments(activity).filterIsInstance<SearchFragment>().single()

        // The voice button (it drops a click within 600 ms of the last one) asks for the microphone and opens the speech screen.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // The click is made only after the clock jump above, so the button does not drop it.
        search.requireView().findViewById<android.view.View>(R.id.fsSpeechRecognition).performClick()
        // The speech screen counts only once it is resumed, not merely added.
        runUntil { fragments(activity).any { it is SpeechRecognitionFragment && it.isResumed } }
        // It starts listening half a second after it shows.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // lastRecognizerIntent is set once the recognizer has been told to listen, so results are
        // delivered only after that.
        runUntil { ShadowSpeechRecognizer.getLatestSpeechRecognizer()?.let { shadowOf(it).lastRecognizerIntent } != null }
        // A single candidate, "night tram", is delivered as the recognition results.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(
            Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("night tram")) }
        )
        // The wait covers both effects: the phrase being searched and the speech screen closing.
        runUntil { asked.any { "search/video/?query=night" in it } && fragments(activity).none { it is SpeechRecognitionFragment } }

        assertTrue("speech screen closed", fragments(activity).none { it is SpeechRecognitionFragment })
        assertEquals("night tram", search.requireView().findViewById<TextView>(R.id.fsSearchTV).text.toString())
        // The space is sent as '+', and no_adult=true follows the query.
        assertTrue(asked.toString(), asked.any { it.startsWith("GET /api/search/video/?query=night+tram&no_adult=true") })
    }

    /**
     * Collects every fragment in the activity, including nested child fragments.
     */
    private fun fragments(activity: RootActivity): List<Fragment> = activity.supportFragmentManager.fragments.flatMap(::allOf)

    /**
     * Lists the fragment first, then its children's trees in order.
     */
    private fun allOf(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap(::allOf)
}
