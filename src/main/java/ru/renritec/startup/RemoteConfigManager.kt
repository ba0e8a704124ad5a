package ru.renritec.startup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.api.RemoteConfigStatus

/**
 * The app's remote config between its fetches: [config] replays the config and emits it again after
 * each successful fetch, so a screen that skips the replay reloads only when new values arrive.
 * Fetches run in the manager's own scope, one at a time ([fetchJob]).
 */
class RemoteConfigManager(
    private val remoteConfig: RemoteConfig,
) {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var fetchJob: Deferred<RemoteConfigStatus>? = null

    private val mutableConfig = MutableSharedFlow<RemoteConfig>(replay = 1).apply { tryEmit(remoteConfig) }
    val config: SharedFlow<RemoteConfig> = mutableConfig.asSharedFlow()

    /** Fetches the config past the repeat-time limit; a success is published to [config]. */
    suspend fun fetchConfig(): RemoteConfigStatus {
        val status = remoteConfig.fetch(forceLoad = true)
        if (status.isSuccess) {
            mutableConfig.emit(remoteConfig)
        }
        return status
    }

    /**
     * Starts a new fetch in place of a running one. Its values are read through [config] without a new emission: the
     * main screen refreshes on its reloads and reloads on emissions, so an emission here would reload it without end.
     */
    fun refresh() {
        fetchJob?.cancel()
        fetchJob = scope.async { remoteConfig.fetch(forceLoad = true) }
    }
}
