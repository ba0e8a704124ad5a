/*
 * Publishes a ManagerState by replacing the manager's stateFlow value; StateFlow skips a value
 * equal to the current one.
 */
package ru.renritec.player.downloadmanager.manager.factory

import ru.renritec.player.downloadmanager.manager.VideoDownloadManager.ManagerState

internal class StoreManagerState(private val manager: RenritecVideoDownloadManager) {
    suspend operator fun invoke(
        state: ManagerState,
    ) {
        manager.stateFlow.value = state
    }
}
