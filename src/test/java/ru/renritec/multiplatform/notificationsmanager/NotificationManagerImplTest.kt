/*
 * Runs NotificationManagerImpl against a JDK HttpServer on a free local port. The server answers
 * the notifications path with an empty list and an unread count of 7. The host reaches the manager
 * through the same preference the host provider reads. The status field lets a test switch the
 * server to failing answers partway through, to check how the badge count follows the list and the
 * read-all call.
 */
package ru.renritec.multiplatform.notificationsmanager

import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.core.networkclient.di.SettingsRenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.runtime.NetworkClientConfig
import ru.renritec.mutliplatform.core.networkclient.runtime.NetworkClientImpl

@RunWith(RobolectricTestRunner::class)
class NotificationManagerImplTest {

    /**
     * The handler reads this field for every request, so changing it alters the status of every
     * later response from this context.
     */
    private var status = 200
    /**
     * Port 0 lets the system choose a free port, which is read back through server.address.port
     * when the host is written.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/v2/notifications/") { exchange ->
            val body = """{"results":[],"unread_count":7}""".toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun manager(): NotificationManagerImpl {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Every call builds a new manager with its own IO scope and network client, so the badge
        // count does not carry over between tests.
        return NotificationManagerImpl(CoroutineScope(Dispatchers.IO), NetworkClientImpl(NetworkClientConfig(), Dispatchers.IO), SettingsRenritecHostProvider(app))
    }

    @Test
    fun theBadgeIsTheListsUnreadCountAndReadAllClearsIt() = runBlocking {
        val manager = manager()
        // Fetching the list sets the badge to the response's unread count, 7, and a successful
        // read-all resets it to 0.
        assertEquals(7, manager.getNotifications(null)?.unreadCount)
        assertEquals(7, manager.observeOnUnreadNotificationsCount().value)
        assertTrue(manager.readAllNotifications())
        assertEquals(0, manager.observeOnUnreadNotificationsCount().value)
    }

    @Test
    fun aFailedRequestKeepsTheBadge() = runBlocking {
        val manager = manager()
        manager.getNotifications(null)
        // The first fetch has already set the badge to 7. From here on every request answers 401,
        // so getNotifications gives null and readAllNotifications false, while the badge keeps 7.
        status = 401
        assertNull(manager.getNotifications(null))
        assertFalse(manager.readAllNotifications())
        assertEquals(7, manager.observeOnUnreadNotificationsCount().value)
    }
}
