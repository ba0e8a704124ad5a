package ru.renritec.multiplatform.shared.offlinemodemanager.domain

import kotlinx.coroutines.flow.StateFlow

interface OfflineModeManager {

    /** The server's reachability, sampled periodically. */
    val status: StateFlow<OfflineModeStatus>

    /** True while the app works in offline mode (forced on, or the server unreachable). */
    fun offlineModeEnabledFlow(): StateFlow<Boolean>
}
