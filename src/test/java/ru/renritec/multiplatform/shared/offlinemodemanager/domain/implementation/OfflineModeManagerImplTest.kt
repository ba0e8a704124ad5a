/*
 * Gives OfflineModeManagerImpl a data source whose every connection check throws IOException. It
 * then waits for the offline flag to turn on with status CONNECTION_LOST.
 */
package ru.renritec.multiplatform.shared.offlinemodemanager.domain.implementation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.multiplatform.shared.offlinemodemanager.data.local.OfflineModeDataSource
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeStatus
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import java.io.IOException

/** A server that cannot be reached turns offline mode on. */
@RunWith(RobolectricTestRunner::class)
class OfflineModeManagerImplTest {

    @Test
    fun unreachableServerTurnsOfflineModeOn() = runBlocking {
        val unreachable = object : OfflineModeDataSource {
            override suspend fun checkServerConnectionAvailability(): NetworkClientResponse = throw IOException("no route")
        }
        val scope = CoroutineScope(Dispatchers.Default)
        // With a 10 000 ms sampling period, the 20 000 ms timeout leaves room for about two
        // periods.
        val manager = OfflineModeManagerImpl(scope, unreachable, { false }, samplePeriodMs = 10_000)

        withTimeout(20_000) { manager.offlineModeEnabledFlow().first { it } }
        // Once the flag is true, status already reads CONNECTION_LOST.
        assertEquals(OfflineModeStatus.CONNECTION_LOST, manager.status.value)
        // Stops the manager's sampling coroutines on Dispatchers.Default.
        scope.cancel()
    }
}
