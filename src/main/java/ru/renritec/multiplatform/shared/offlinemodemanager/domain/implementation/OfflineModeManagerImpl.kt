/*
 * Keeps three state flows in step with one server probe. The loop launched at construction,
 * recheckConnection and each device connection change all run sample, which writes the status
 * first and then derives offline mode and the screen mode from it. The loop runs until appScope is
 * cancelled, and observeNetworkState suspends for as long as its caller collects.
 */
package ru.renritec.multiplatform.shared.offlinemodemanager.domain.implementation

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.offlinemodemanager.data.local.OfflineModeDataSource
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.AndroidNetworkConnectivityProvider
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineMode
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeStatus

/**
 * Asks the server every [samplePeriodMs] whether it answers. The connection counts as lost when the
 * request fails or the server answers with a 5xx status. Offline mode is on while the connection is
 * lost or while [offlineModeForcedEnabled] says so (read on every sample).
 */
internal class OfflineModeManagerImpl(
    private val appScope: CoroutineScope,
    private val dataSource: OfflineModeDataSource,
    private val offlineModeForcedEnabled: () -> Boolean,
    private val samplePeriodMs: Long,
) : OfflineModeManager {

    private val statusFlow = MutableStateFlow(OfflineModeStatus.CONNECTION_ESTABLISHED)

    /**
     * Reads the forced flag once at construction, so offline mode can be on before the first
     * sample finishes.
     */
    private val offlineModeEnabled = MutableStateFlow(offlineModeForcedEnabled())

    /**
     * Starts ONLINE to agree with the CONNECTION_ESTABLISHED starting status.
     */
    private val modeFlow = MutableStateFlow(OfflineMode.ONLINE)

    override val status: StateFlow<OfflineModeStatus> = statusFlow.asStateFlow()

    override val scope: CoroutineScope = appScope

    override val mode: StateFlow<OfflineMode> = modeFlow.asStateFlow()

    init {
        appScope.launch {
            while (true) {
                sample()
                // The delay starts after each check ends, so a 2 s check with a 10 s period puts
                // 12 s between check starts.
                delay(samplePeriodMs)
            }
        }
    }

    private suspend fun sample() {
        statusFlow.value = checkConnection()
        // The forced flag turns offline mode on even while the server answers, but the mode on the
        // next line follows only the status.
        offlineModeEnabled.value = offlineModeForcedEnabled() || statusFlow.value.isOffline
        modeFlow.value = if (statusFlow.value.isOffline) OfflineMode.OFFLINE else OfflineMode.ONLINE
    }

    override fun recheckConnection() {
        appScope.launch { sample() }
    }

    override suspend fun observeNetworkState() {
        AndroidNetworkConnectivityProvider.getStateFlow().collect { sample() }
    }

    override fun offlineModeEnabledFlow(): StateFlow<Boolean> = offlineModeEnabled.asStateFlow()

    private suspend fun checkConnection(): OfflineModeStatus =
        try {
            val response = dataSource.checkServerConnectionAvailability()
            // A 404 still counts as established, since the server answered; a 503 counts as lost.
            if (response.status.value < 500) {
                OfflineModeStatus.CONNECTION_ESTABLISHED
            } else {
                OfflineModeStatus.CONNECTION_LOST
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            OfflineModeStatus.CONNECTION_LOST
        }
}
