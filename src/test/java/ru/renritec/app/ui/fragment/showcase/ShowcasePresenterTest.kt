/*
 * Serves the feed from a local JDK HttpServer: its URL goes into the network settings, and the
 * network Koin module is reloaded to read it. The server holds each answer on a latch, so the test
 * can detach and destroy the view while the request is in flight. The view is a dynamic proxy
 * recording every interface call. The main thread's uncaught-exception handler is swapped to catch
 * coroutine failures. After release, the test checks the request went out, nothing was thrown and
 * the view got no call.
 */
package ru.renritec.app.ui.fragment.showcase

import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** The showcase's feed answering after its screen went away (another tab replaced it) shows nothing and throws nothing. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; instrumenting this class alone gives it a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.ui.fragment.showcase.ShowcasePresenterTest"])
class ShowcasePresenterTest {

    /**
     * The server's handler threads write to this list while the test thread reads it, hence a
     * copy-on-write list.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * A single count. The test releases it after the view leaves, and tearDown releases it again
     * so no handler stays blocked.
     */
    private val answer = CountDownLatch(1)
    /**
     * Port 0 takes a free port, read back later through server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestURI.toString()
            // Waits at most 10 seconds, then answers anyway.
            answer.await(10, TimeUnit.SECONDS)
            val body = """{"name":"Главная","results":[]}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length is the UTF-8 byte count, which for the Cyrillic name is larger than the
            // string's length.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        // Frees any handler still waiting on the latch before the server stops.
        answer.countDown()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun feedAnsweringAfterTheViewLeftShowsNothing() {
        val host = "http://127.0.0.1:${server.address.port}/"
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", host).commit()
        // Unloading and loading again makes the module's definitions anew, so they read the host
        // just written.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val calls = mutableListOf<String>()
        // The presenter's coroutines hand their failures to the main thread's handler, not to the test.
        val thrown = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val previousHandler = main.uncaughtExceptionHandler
        // The previous handler is put back once the waits below are over.
        main.setUncaughtExceptionHandler { _, e -> thrown += e }
        // hashCode and equals answer by identity, so the presenter can keep and compare the view
        // without those calls counting. Every other method records its name and returns null.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ShowcaseView::class.java)) { proxy, m, args ->
            when (m.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                else -> { calls += m.name; null }
            }
        } as ShowcaseView
        // The feed URL is on the local server.
        val presenter = ShowcasePresenter("${host}api/feeds/kids/", null, {}, null)

        presenter.attachView(view)
        // Up to 100 rounds, 50 ms apart, idling the main looper until the server has seen a
        // request. This way the view leaves only once the request is in flight.
        repeat(100) { if (asked.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        // The search tab replaces the showcase before its feed answers.
        presenter.detachView(view)
        // The view is destroyed as well as detached.
        presenter.destroyView(view)
        answer.countDown()
        // 40 rounds of about 50 ms let the released answer arrive and the presenter's main-thread
        // work run.
        repeat(40) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        main.setUncaughtExceptionHandler(previousHandler)

        assertTrue(asked.toString(), asked.any { "api/feeds/kids/" in it })
        assertEquals(emptyList<Throwable>(), thrown)
        assertEquals(emptyList<String>(), calls)
        // With no view, the answer is still parsed and kept as currentShowcase.
        assertEquals("Главная", presenter.currentShowcase?.name)
    }
}
