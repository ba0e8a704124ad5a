/*
 * Starts the app through RtApp and points its network client at a local server. It writes the host
 * into the network_settings preferences and reloads networkClientModule, then fetches the /search
 * popups through the app's UserCommunicationManager. Koin also gets a router that counts closes
 * and an AnalyticsManager with one platform that collects events. The fetched popup is passed as
 * an argument to a UserCommunicationFragment added to an activity. The test expects one
 * element-show event carrying the element's title, and one close after back is pressed.
 */
package ru.renritec.communicationpopup.tv.fragmentstart

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.core.platforms.AnalyticsPlatform
import ru.renritec.app.RtApp
import ru.renritec.communicationpopup.base.domain.UserCommunicationManager
import ru.renritec.communicationpopup.tv.navigation.UserCommunicationRouter
import ru.renritec.communicationpopup.tv.presentation.UserCommunicationFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** The TV popup screen as the Router opens it: its popup argument is shown (and reported), and back closes the screen. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.communicationpopup.tv.fragmentstart"])
class UserCommunicationFragmentFromStartTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // GET requests receive POPUPS and any other method receives an empty JSON object, each
        // with status 200 and a matching length.
        createContext("/") { exchange ->
            val body = (if (exchange.requestMethod == "GET") POPUPS else "{}").toByteArray()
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
    fun theArgumentsPopupIsShownAndBackClosesIt() = runBlocking {
        val koin = GlobalContext.get()
        // commit writes synchronously, so the host is stored before the module is reloaded below.
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Unloading and loading again makes the module's definitions be created anew, after the
        // new host is written.
        koin.unloadModules(listOf(networkClientModule))
        koin.loadModules(listOf(networkClientModule))
        // The TV Router and the app's new analytics manager are bound by modules that stay out.
        var closes = 0
        // Records each closeFullScreenFragment call, which the back press at the end must trigger
        // exactly once.
        koin.declare<UserCommunicationRouter>(object : UserCommunicationRouter { override fun closeFullScreenFragment() { closes++ } })
        val events = mutableListOf<AnalyticsEvent>()
        // A single platform that appends every tracked event; the other calls do nothing.
        koin.declare(AnalyticsManager(listOf(object : AnalyticsPlatform {
            override fun initPlatform() = Unit
            override fun trackEvent(event: AnalyticsEvent, defaultParams: Array<Pair<String, String>>) { events += event }
            override fun trackMediaScopeEvent(eventName: String, params: Map<String, String>) = Unit
        })))
        // single() checks that the one popup in POPUPS comes back for /search.
        val popup = koin.get<UserCommunicationManager>().getCommunicationPopupListBySlug("/search")!!.single()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment gets the fetched popup under this argument key.
        val fragment = UserCommunicationFragment().apply { arguments = bundleOf("UserCommunicationPopupModelArgs" to popup) }
        // commitNow attaches the fragment synchronously, and the idle that follows runs the work
        // it posts on the main looper.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        // Maps each event to its name and its event_element_link parameter. The one expected pair
        // carries "Welcome", the element title from POPUPS.
        assertEquals(listOf("event-element_show-null" to "Welcome"), events.map { it.eventName to it.params.toMap()["event_element_link"] })

        // The back press must reach the router exactly once.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(1, closes)
    }

    private companion object {
        /**
         * One popup, onboardingId 7, of type popup for slug /search on target tv, with one element
         * titled Welcome, one tv picture and one action.
         */
        const val POPUPS = """{"result":[{"onboardingId":7,"type":"popup","slug":["/search"],"target":"tv",
            "campaign":{"campaignName":"c","campaignId":1,"campaignMarks":[]},
            "elements":[{"elementId":10,"title":"Welcome","pictures":[{"type":"tv","url":"http://img/tv"}],
            "actions":[{"actionId":1,"type":"activate_button","title":"Go","sortOrder":0}]}]}]}"""
    }
}
