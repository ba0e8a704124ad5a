package ru.renritec.multiplatform.shared.offlinemodemanager.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface OfflineModeManager {

    /** The server's reachability, sampled periodically. */
    val status: StateFlow<OfflineModeStatus>

    /** True while the app works in offline mode (forced on, or the server unreachable). */
    fun offlineModeEnabledFlow(): StateFlow<Boolean>

    /** The scope the manager's checks run in (the root activity starts [observeNetworkState] in it). */
    val scope: CoroutineScope

    /** The mode the main screen shows: [OfflineMode.OFFLINE] while the server is unreachable. */
    val mode: StateFlow<OfflineMode>

    /** Asks the server again at once, without waiting for the next sample. */
    fun recheckConnection()

    /** Asks the server again on every change of the device's connection; suspends while it follows them. */
    suspend fun observeNetworkState()
}
