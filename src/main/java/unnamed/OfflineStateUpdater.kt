package unnamed

import kotlinx.coroutines.flow.update

/**
 * Marks the owner's check as in progress, then sets its state to Offline, in that order.
 */
internal class OfflineStateUpdater(private val owner: ServerAvailabilityMonitor) {

    suspend fun run() {
        owner.checkInProgress.update { true }
        owner.state.update { ConnectionState.Offline }
    }
}
