package ru.renritec.multiplatform.shared.video.progressmanager.remote.domain

import auth.AuthorizationManager
import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.repository.RemoteProgressRepository

internal class GetRemoteVideoHistoryImpl(
    private val repository: RemoteProgressRepository,
    private val authorizationManager: AuthorizationManager,
) : GetRemoteVideoHistory {
    /**
     * Returns null both when signed out and when loading fails, so callers cannot tell these
     * apart.
     */
    override suspend fun invoke(): Map<String, Long>? {
        if (!authorizationManager.isAuthorized(false)) {
            return null
        }

        return repository.loadHistory().getOrNull()
    }
}
