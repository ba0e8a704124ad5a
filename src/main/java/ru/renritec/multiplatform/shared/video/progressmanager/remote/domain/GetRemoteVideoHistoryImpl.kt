/*
 * Fetches the remote video history from the repository, but only when a user is logged in.
 */
package ru.renritec.multiplatform.shared.video.progressmanager.remote.domain

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.repository.VideoProgressRemoteRepository

internal class GetRemoteVideoHistoryImpl(
    private val repository: VideoProgressRemoteRepository,
    private val authorizationManager: AuthorizationManager,
) : GetRemoteVideoHistory {
    override suspend fun invoke(): Map<String, Long>? {
        if (!authorizationManager.isLoggedIn(false)) {
            return null
        }

        // A failed repository result also becomes null, so callers cannot tell a failed request
        // from a logged-out user.
        return repository.getVideoHistory().getOrNull()
    }
}
