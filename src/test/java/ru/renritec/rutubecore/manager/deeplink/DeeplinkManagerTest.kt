/*
 * Checks that DeeplinkManager holds deeplinks until setTabsReady(true) and then emits them on its
 * deeplinks flow in the order they came. One link arrives through openDeeplink with a parsed Uri,
 * the other through handleDeeplink with extra params, which the test expects appended to that URL
 * as a query string. A collector started before the tabs are ready must still be waiting after 300
 * ms and must finish only once they are.
 */
package ru.renritec.rutubecore.manager.deeplink

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineMode
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeStatus

/** Deeplinks opened before the tabs are ready are held, then handed to the root in the order they came. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkManagerTest {

    /**
     * An OfflineModeManager that always reports an established connection and online mode, with
     * no-op checks, so the manager never sees the app as offline.
     */
    private val online = object : OfflineModeManager {
        override val status: StateFlow<OfflineModeStatus> = MutableStateFlow(OfflineModeStatus.CONNECTION_ESTABLISHED)
        override fun offlineModeEnabledFlow(): StateFlow<Boolean> = MutableStateFlow(false)
        override val scope: CoroutineScope = CoroutineScope(Dispatchers.Unconfined)
        override val mode: StateFlow<OfflineMode> = MutableStateFlow(OfflineMode.ONLINE)
        override fun recheckConnection() {}
        override suspend fun observeNetworkState() {}
    }

    @Test
    fun deeplinksWaitForTheTabsAndComeInOrder() = runBlocking {
        // The runBlocking scope is handed to the manager, so any coroutine it launches there is a
        // child that runBlocking waits for before the test returns.
        val manager = DeeplinkManager(RuntimeEnvironment.getApplication(), this, online)
        manager.openDeeplink("renritec://renritec.ru/main", Uri.parse("renritec://renritec.ru/main"))
        // The expected second URL ends in ?utm=popup, so the params map is expected to be added to
        // the link as query parameters.
        manager.handleDeeplink("renritec://renritec.ru/video/1", null, params = mapOf("utm" to "popup"))

        // take(2) ends the collection after two deeplinks, so await can return.
        val received = async { manager.deeplinks.take(2).toList() }
        delay(300)
        // 300 ms gives the manager time to emit if it were not holding the links; the collector
        // must still be incomplete.
        assertFalse(received.isCompleted)

        manager.setTabsReady(true)
        // The 20-second timeout turns a link that never arrives into a failure instead of a hang.
        val urls = withTimeout(20_000) { received.await() }.map { it.url }
        assertEquals(listOf("renritec://renritec.ru/main", "renritec://renritec.ru/video/1?utm=popup"), urls)
    }
}
