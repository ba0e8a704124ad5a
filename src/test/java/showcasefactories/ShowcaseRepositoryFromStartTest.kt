/*
 * Serves a showcase page from a local JDK HttpServer and loads it twice through
 * showcaseRepository. The repository's network source takes its client from the Koin graph built
 * by appStartModule. The server answers the first request with a JSON page whose next is page2,
 * and every later request with HTML. The second load can therefore yield page2 only from what the
 * first load kept.
 */
package showcasefactories

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.common.showcase.data.localsource.ShowcaseLocalDataSource
import ru.renritec.common.showcase.data.networksource.ShowcaseNetworkDataSource
import unnamed.appStartModule

/** The tabs screen's showcase repository over the start's network client: a loaded page is kept and given again when its reload fails. */
@RunWith(RobolectricTestRunner::class)
class ShowcaseRepositoryFromStartTest {

    /**
     * Counts requests across the server's handler thread and the test thread.
     */
    private val asked = AtomicInteger()
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            // The first load gets the page, every later one a body that is no page.
            val first = asked.incrementAndGet() == 1
            // results is empty, since the test reads only next.
            val body = (if (first) """{"has_next":true,"next":"page2","page":1,"per_page":20,"results":[]}""" else "<html>down</html>").toByteArray()
            // The HTML body is also labelled as JSON, so the later responses claim to be JSON even
            // though they cannot be parsed as a page.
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
    fun aKeptPageIsGivenWhenItsReloadFails() = runBlocking {
        // appStartModule is given the Android context before its modules are loaded.
        val koin = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appStartModule) }.koin
        val repository = showcaseRepository(ShowcaseLocalDataSource(), ShowcaseNetworkDataSource(koin.get()))
        val url = "http://127.0.0.1:${server.address.port}/api/feeds/main"

        assertEquals("page2", repository.load(url, isSkipCache = true).getOrThrow().next)
        // isSkipCache = true on the second call as well, so the network is asked again, and the
        // kept page must come back after that reload fails.
        assertEquals("page2", repository.load(url, isSkipCache = true).getOrThrow().next)
        // A count of 2 or more proves that the second load reached the server instead of being
        // answered from the cache alone.
        assertEquals(true, asked.get() >= 2)
    }
}
