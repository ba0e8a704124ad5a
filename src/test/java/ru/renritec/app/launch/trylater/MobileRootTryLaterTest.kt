package ru.renritec.app.launch.trylater

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.startup.InitializationProvider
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.common.showcase.data.model.RtFeedRequest
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment

/** The root shows its network error block, on the main thread, while a request that got no answer waits to be tried later. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.trylater"])
class MobileRootTryLaterTest {

    private val thrown = CopyOnWriteArrayList<Throwable>()
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = "{}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        server.stop(0)
        stopKoin()
    }

    @Test
    fun unansweredRequestShowsTheNetworkErrorOnTheMainThread() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown += e }
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // The start provider runs its initializers (the token store's among them), as the OS runs it.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.renritec.app.androidx-startup")
        GlobalContext.get().run {
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
        }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val error = activity.findViewById<View>(R.id.atNetworkError)
        // The root settles: the main screen's tabs are loaded and its views laid out (the clock moves on, so frames run).
        repeat(60) {
            val loaded = (activity.supportFragmentManager.findFragmentByTag("MainFragment") as? CoreMainFragment)
                ?.presenter?.isTabsSuccessfullyLoaded?.value == true
            if (!loaded || (error.parent as View).isLayoutRequested) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50)
            }
        }

        // A feed page that gets no answer goes to the executor's try-later list (after its retries), and the root shows
        // its error block. (A Pangolin path without its slash is joined to the endpoint's port, so the request cannot be
        // sent, whatever listens at the start's endpoint.)
        GlobalContext.get().get<RtNetworkExecutor>().execute(RtFeedRequest("pangolin/api/feeds/unsent", null))
        repeat(200) { if (error.visibility != View.VISIBLE && thrown.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(thrown.toString(), thrown.isEmpty())
        assertEquals(View.VISIBLE, error.visibility)
    }
}
