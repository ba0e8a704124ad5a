/*
 * Suspends until the app should be treated as back online, picking the signal from a feature flag.
 * With offline analytics on, it follows the offline mode manager. If offline now, it waits for
 * CONNECTION_ESTABLISHED. If online now, it first waits for offline mode to turn on, then for that
 * status. With the flag off, it only waits for a network connection.
 */
package ru.renritec.multiplatform.shared.offlineanalytics.domain

import kotlinx.coroutines.flow.first
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.AndroidNetworkConnectivityProvider
import ru.renritec.multiplatform.shared.offlineanalytics.data.OfflineAnalyticsRepository
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeStatus

/**
 * Implements a suspend function type, so callers simply invoke the instance.
 */
internal class AwaitTransitionInOnlineModeUseCase(
    val repository: OfflineAnalyticsRepository,
    val offlineModeManager: OfflineModeManager,
    val networkConnectivityProvider: AndroidNetworkConnectivityProvider,
) : suspend () -> Unit {
    /**
     * The flag and the offline state are each read once per call. A change while suspended does
     * not switch branches.
     */
    override suspend fun invoke() {
        val isOfflineAnalyticsEnabled =
            repository.featureProviderDataSource.featureProvider.isOfflineAnalyticsEnabled()
        if (isOfflineAnalyticsEnabled) {
            // Reading value takes a snapshot of the current mode, which decides which waiting path
            // runs.
            if (offlineModeManager.offlineModeEnabledFlow().value) {
                // сейчас оффлайн, ждём перехода в онлайн
                offlineModeManager.status.first {
                    it == OfflineModeStatus.CONNECTION_ESTABLISHED
                }
            } else {
                // сейчас онлайн, ждём перехода в оффлайн, затем - снова в онлайн
                offlineModeManager.offlineModeEnabledFlow().first { it }
                // Waiting for offline mode first means this call does not return on the current
                // online state. It returns only after a later return to a connected status.
                offlineModeManager.status.first {
                    it == OfflineModeStatus.CONNECTION_ESTABLISHED
                }
            }
        } else {
            // оффлайн-аналитика выключена, ждём появления сети
            networkConnectivityProvider.awaitNetworkConnection()
        }
    }
}
