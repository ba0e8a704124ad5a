/*
 * Starts the real app under Robolectric, points its network client at a local HTTP server and
 * checks that UserCommunicationPopupShowManager opens popups fetched by slug as the active tab
 * changes. The server records each query and answers with a one-element popup titled after the
 * requested slug. After the host preference is rewritten, the network module is unloaded and
 * reloaded so Koin rebuilds the client. The manager then watches a MutableStateFlow of tabs, and
 * awaitOpened idles the main looper while fetches complete on the server's threads.
 */
package ru.renritec.communicationpopup.tv.showstart

import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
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
import ru.renritec.app.RtApp
import ru.renritec.communicationpopup.base.domain.UserCommunicationManager
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.communicationpopup.tv.UserCommunicationPopupShowManager
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.model.tab.Tab

/** The started app's showcase popups: a tab that becomes active gets its slug's popup opened once, another tab its own. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.communicationpopup.tv.showstart"])
class UserCommunicationPopupShowManagerFromStartTest {

    /**
     * Written from the server's threads and read by the test, hence a copy-on-write list.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system choose a free port, which the test reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestURI.query.orEmpty()
            // A query "slug=/kids&..." yields "kids", which becomes the popup's element title.
            val slug = exchange.requestURI.query.orEmpty().substringAfter("slug=/").substringBefore("&")
            val body = popups(slug).toByteArray()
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
    fun theActiveTabsPopupOpens() {
        val koin = GlobalContext.get()
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Reloading the module makes Koin build the network client again, now reading the new host
        // from "network_settings".
        koin.unloadModules(listOf(networkClientModule))
        koin.loadModules(listOf(networkClientModule))
        val opened = CopyOnWriteArrayList<UserCommunication>()
        val activeTab = MutableStateFlow<Tab?>(null)

        UserCommunicationPopupShowManager(koin.get<UserCommunicationManager>()) { opened += it }.observeActiveTab(activeTab)
        activeTab.value = Tab("Kids", id = 1, slug = "/kids")
        awaitOpened(opened, 1)
        // Same id and slug as the tab before: asked.size staying 2 after the Sport switch shows no
        // second request is made for it.
        activeTab.value = Tab("Kids again", id = 1, slug = "/kids")
        activeTab.value = Tab("Sport", id = 2, slug = "/sport")
        awaitOpened(opened, 2)

        // One popup per distinct tab, in activation order.
        assertEquals(listOf("kids", "sport"), opened.map { it.elements.single().title })
        assertEquals(2, asked.size)
    }

    private fun awaitOpened(opened: List<UserCommunication>, count: Int) {
        // Waits at most 400 × 50 ms, about 20 s, idling the main looper each turn; it stops early
        // once count popups are open and otherwise leaves the failure to the assertions.
        repeat(400) { if (opened.size < count) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
    }

    private companion object {
        /**
         * One TV popup whose slug list and element title both carry the requested slug.
         */
        fun popups(slug: String) = """{"result":[{"onboardingId":7,"type":"popup","slug":["/$slug"],"target":"tv",
            "campaign":{"campaignName":"c","campaignId":1,"campaignMarks":[]},
            "elements":[{"elementId":10,"title":"$slug","pictures":[{"type":"tv","url":"http://img/tv"}],
            "actions":[{"actionId":1,"type":"activate_button","title":"Go","sortOrder":0}]}]}]}"""
    }
}
