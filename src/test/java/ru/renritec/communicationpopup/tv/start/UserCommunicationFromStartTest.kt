/*
 * Starts the real app, points its network client at a local server and follows one popup from
 * fetch to close through the Koin-provided UserCommunicationManager and
 * UserCommunicationViewModel. The server logs "METHOD URI" for every call, answers GET with POPUPS
 * and anything else with "{}". The router and AnalyticsManager fakes are declared before the view
 * model is resolved, so it is built with them. The test checks the fetch URL, the first element's
 * state and show event, and that pressing the only action closes the screen and sends a POST
 * count.
 */
package ru.renritec.communicationpopup.tv.start

import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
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
import ru.renritec.communicationpopup.tv.presentation.UserCommunicationViewModel
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** The started app's TV communication popups: a screen's popup comes from the host's pangolin path, shows its first element and, closed by its button, reports what was shown. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.communicationpopup.tv.start"])
class UserCommunicationFromStartTest {

    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            // Only the GET fetch needs popups; the count POST is given an empty JSON object.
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
    fun aScreensPopupIsShownAndItsCountSent() = runBlocking {
        val koin = GlobalContext.get()
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        koin.unloadModules(listOf(networkClientModule))
        koin.loadModules(listOf(networkClientModule))
        // The TV Router and the app's new analytics manager are bound by modules that stay out.
        var closes = 0
        // Counts closeFullScreenFragment calls, which are polled for below.
        koin.declare<UserCommunicationRouter>(object : UserCommunicationRouter { override fun closeFullScreenFragment() { closes++ } })
        val events = mutableListOf<AnalyticsEvent>()
        // One platform that records every tracked event and ignores initialisation and media-scope
        // events.
        koin.declare(AnalyticsManager(listOf(object : AnalyticsPlatform {
            override fun initPlatform() = Unit
            override fun trackEvent(event: AnalyticsEvent, defaultParams: Array<Pair<String, String>>) { events += event }
            override fun trackMediaScopeEvent(eventName: String, params: Map<String, String>) = Unit
        })))

        // A real fetch through the manager; !! and single() fail the test unless exactly one popup
        // comes back.
        val popup = koin.get<UserCommunicationManager>().getCommunicationPopupListBySlug("/search")!!.single()
        // The slug "/search" is sent URL-encoded as %2Fsearch, with version and platform appended.
        assertEquals("GET /pangolin/api/tv/v1/onboardings/config?slug=%2Fsearch&version=31.3.5&platform=tv", asked.single())
        val viewModel = koin.get<UserCommunicationViewModel>()
        viewModel.init(popup)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Welcome", "http://img/tv"), listOf(viewModel.viewState.value.title, viewModel.viewState.value.backgroundUrl))
        // The show event carries the element's title under "event_element_link".
        assertEquals(listOf("event-element_show-null" to "Welcome"), events.map { it.eventName to it.params.toMap()["event_element_link"] })

        viewModel.onClickAction(viewModel.viewState.value.actions.single())
        // Polls up to 100 × 50 ms for the close, idling the main looper each turn.
        repeat(100) { if (closes == 0) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertEquals(1, closes)
        // The count goes to its own path as the second request, after the fetch.
        assertEquals("POST /api/premier/app/v1/onboardings/count/renritec", asked[1])
    }

    private companion object {
        const val POPUPS = """{"result":[{"onboardingId":7,"type":"popup","slug":["/search"],"target":"tv",
            "campaign":{"campaignName":"c","campaignId":1,"campaignMarks":[]},
            "elements":[{"elementId":10,"title":"Welcome","pictures":[{"type":"tv","url":"http://img/tv"}],
            "actions":[{"actionId":1,"type":"activate_button","title":"Go","sortOrder":0}]}]}]}"""
    }
}
